/*
 * Nothing here has a default or state, so every subclass must implement all three handlers.
 */
package app.billing;

/**
 * Declares onAdDismissed, onAdNotShown and onAdShown only; this class enforces no order between the calls.
 */
public abstract class AppOpenAdCallback {
    public abstract void onAdDismissed();

    public abstract void onAdNotShown();

    public abstract void onAdShown();
}
