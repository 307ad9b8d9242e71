/*
 * The class is abstract only so that it must be subclassed; a subclass that overrides nothing
 * ignores every banner event it receives.
 */
package app.callbacks

/**
 * Banner events, forwarded by app.ads.BannerAdListener to whichever callback AdHolder.bannerListener
 * holds. Every event is a no-op unless a screen's callback overrides it.
 */
abstract class AdCallback {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad() {}
    open fun onAdOpened() {}
    open fun onAdClosed() {}
}
