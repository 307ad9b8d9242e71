// Stand-in for the Google Mobile Ads SDK class NativeAd: a loaded native ad's texts. Ads here
// have no icon and no media, so getIcon() and getMediaContent() return null.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

public class NativeAd {
    private final String headline;
    private final String body;
    private final String callToAction;
    private final String advertiser;

    /**
     * Public constructor, unlike the SDK, where NativeAd is abstract and only a loader creates it.
     */
    public NativeAd(String headline, String body, String callToAction, String advertiser) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.advertiser = advertiser;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public Image getIcon() {
        return null;
    }

    public MediaContent getMediaContent() {
        return null;
    }

    // Holds nothing that needs releasing here.
    public void destroy() {
    }

    // Receives each ad an AdLoader loads.
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    // An image asset of a native ad, such as its icon.
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
