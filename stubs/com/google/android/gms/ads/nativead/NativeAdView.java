// Stand-in for the Google Mobile Ads SDK class NativeAdView: a FrameLayout that holds the views
// registered for a native ad's assets. setNativeAd() tracks no clicks or impressions here.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private MediaView mediaView;
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View iconView;
    private View advertiserView;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    /**
     * These setters only store the view, unlike the SDK, which also registers each asset view for
     * the ad's click handling.
     */
    public void setMediaView(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setHeadlineView(View headlineView) {
        this.headlineView = headlineView;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setBodyView(View bodyView) {
        this.bodyView = bodyView;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setCallToActionView(View callToActionView) {
        this.callToActionView = callToActionView;
    }

    public View getIconView() {
        return iconView;
    }

    public void setIconView(View iconView) {
        this.iconView = iconView;
    }

    public View getAdvertiserView() {
        return advertiserView;
    }

    public void setAdvertiserView(View advertiserView) {
        this.advertiserView = advertiserView;
    }

    public void setNativeAd(NativeAd nativeAd) {
    }
}
