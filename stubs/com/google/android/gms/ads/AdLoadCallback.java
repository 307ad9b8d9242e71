// Stand-in for the Google Mobile Ads SDK class AdLoadCallback: the result of a full-screen ad
// load, each a no-op until overridden.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
