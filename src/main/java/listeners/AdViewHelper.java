/*
 * Starts a banner ad load on the given view with a default request, then attaches a
 * BannerAdListener to it.
 */
package listeners;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.ads.BannerAdListener;

public final class AdViewHelper {
    public static void loadAdWithListener(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new BannerAdListener());
    }
}
