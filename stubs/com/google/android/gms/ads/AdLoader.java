// Stand-in for the Google Mobile Ads SDK class AdLoader: loads one native ad. loadAd() reports,
// posted to the main looper, "no fill" to the AdListener (or, with MobileAdsTestSwitch.fillAds,
// a NativeAd with plain texts and no icon or media to the OnNativeAdLoadedListener).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;
    private final AdListener adListener;

    private AdLoader(NativeAd.OnNativeAdLoadedListener nativeAdListener, AdListener adListener) {
        this.nativeAdListener = nativeAdListener;
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        final boolean fill = MobileAdsTestSwitch.fillAds;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    if (nativeAdListener != null) {
                        nativeAdListener.onNativeAdLoaded(
                                new NativeAd("Ad headline", "Ad body", "Open", "Advertiser"));
                    }
                } else if (adListener != null) {
                    adListener.onAdFailedToLoad(new LoadAdError(3, "No fill.", "stand-in"));
                }
            }
        }, MobileAdsTestSwitch.ANSWER_DELAY_MILLIS);
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;

        /**
         * Both arguments are ignored here; the SDK's builder keeps the context and ad unit id for
         * the load.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        /**
         * The options are dropped, unlike the SDK, which applies them to the native ads it loads.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(nativeAdListener, adListener);
        }
    }
}
