package app.ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class BannerAdListener : AdListener() {
   override fun onAdClicked() {
      //This listener is not in use
   }

    override fun onAdClosed() {
        // Each event goes to whichever listener AdHolder holds at that moment; with none set, it
        // is dropped.
        AdHolder.bannerListener?.onAdClosed()
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        "onAdFailedToLoad: BANNER: $adError"
        AdHolder.bannerListener?.onAdFailedToLoad()
    }

    override fun onAdLoaded() {
        AdHolder.bannerListener?.onAdLoaded()
    }

    override fun onAdOpened() {
        //This listener is not in use
    }



}
