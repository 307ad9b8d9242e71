/*
 * Each event has an empty default, so a listener overrides only the events its waiting action
 * needs.
 */
package app.callbacks

/**
 * Interstitial events for the action waiting behind the "loading ad" dialog, held in
 * AdHolder.fullScreenListener: dismissed (go on and load the next ad), failed to load (go on) and
 * shown (close the waiting dialog).
 */
abstract class FullScreenAdListener {
    open fun onAdDismissed() {}
    open fun onAdFailedToLoad() {}
    open fun onAdShowed() {}
}
