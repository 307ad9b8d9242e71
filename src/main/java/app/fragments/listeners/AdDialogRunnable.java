/*
 * Deferred task that shows an interstitial ad and routes its outcome to a callback chosen by kind.
 * Kinds 0 and 1 build a callback bound to a CreateNewFragment, while the photo constructor fixes
 * kind 2 for a ChoosePhotoActivity and PhotoModel. Every branch skips the ad when
 * AdHolder.bannerLoaded is set. Otherwise it stores the callback in AdHolder.fullScreenListener
 * and shows AdHolder.interstitialAd if one is present.
 */
package app.fragments.listeners;

import androidx.fragment.app.FragmentActivity;

import app.ads.AdHolder;
import app.dialog.ShowAdsDialog;
import kotlin.jvm.internal.Intrinsics;
import com.mirorix.photoeditor.photolab.model.PhotoModel;
import com.mirorix.photoeditor.photolab.ui.activities.ChoosePhotoActivity;
import com.mirorix.photoeditor.photolab.ui.fragments.CreateNewFragment;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import listeners.PhotoLoadCallback;

public final class AdDialogRunnable implements Runnable {
    public final Object host;
    public final Object subject;
    public final ShowAdsDialog dialog;
    /**
     * Selects the branch in run; any value other than 0 or 1 takes the photo branch, which casts
     * host to ChoosePhotoActivity and subject to PhotoModel.
     */
    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                FragmentActivity activity = (FragmentActivity) this.host;
                CreateNewFragment fragment = (CreateNewFragment) this.subject;
                ShowAdsDialog showAdsDialog = this.dialog;
                Intrinsics.checkNotNullParameter(activity, "\u0024it");
                Intrinsics.checkNotNullParameter(fragment, "this\u00240");
                Intrinsics.checkNotNullParameter(showAdsDialog, "\u0024showAdsDialog");
                BwAdCallback callback = new BwAdCallback(fragment, activity, showAdsDialog);
                if (!AdHolder.bannerLoaded) {
                    // The listener is stored before show so it is already registered when the ad
                    // reports its events; with no ad present nothing is shown, yet the stored
                    // callback stays in place.
                    AdHolder.fullScreenListener = callback;
                    InterstitialAd interstitialAd = AdHolder.interstitialAd;
                    if (interstitialAd != null) {
                        interstitialAd.show(activity);
                    }
                }
                return;
            }
            case 1: {
                FragmentActivity activity = (FragmentActivity) this.host;
                CreateNewFragment fragment = (CreateNewFragment) this.subject;
                ShowAdsDialog showAdsDialog = this.dialog;
                Intrinsics.checkNotNullParameter(activity, "\u0024it");
                Intrinsics.checkNotNullParameter(fragment, "this\u00240");
                Intrinsics.checkNotNullParameter(showAdsDialog, "\u0024showAdsDialog");
                BlurAdCallback callback = new BlurAdCallback(fragment, activity, showAdsDialog);
                if (!AdHolder.bannerLoaded) {
                    AdHolder.fullScreenListener = callback;
                    InterstitialAd interstitialAd = AdHolder.interstitialAd;
                    if (interstitialAd != null) {
                        interstitialAd.show(activity);
                    }
                }
                return;
            }
        }
        // Reached for kind 2 and for any other value besides 0 or 1, because both of those cases
        // return early.
        ChoosePhotoActivity activity = (ChoosePhotoActivity) this.host;
        PhotoModel photoModel = (PhotoModel) this.subject;
        ShowAdsDialog showAdsDialog = this.dialog;
        Intrinsics.checkNotNullParameter(activity, "this\u00240");
        Intrinsics.checkNotNullParameter(photoModel, "\u0024photoModel");
        Intrinsics.checkNotNullParameter(showAdsDialog, "\u0024showAdsDialog");
        PhotoLoadCallback callback = new PhotoLoadCallback(activity, photoModel, showAdsDialog);
        if (!AdHolder.bannerLoaded) {
            AdHolder.fullScreenListener = callback;
            InterstitialAd interstitialAd = AdHolder.interstitialAd;
            if (interstitialAd != null) {
                interstitialAd.show(activity);
            }
        }
    }

    /**
     * Kind 0 yields a BwAdCallback and kind 1 a BlurAdCallback; both expect host and subject to be
     * non-null.
     */
    public AdDialogRunnable(FragmentActivity host, CreateNewFragment subject, ShowAdsDialog dialog, int kind) {
        this.kind = kind;
        this.host = host;
        this.subject = subject;
        this.dialog = dialog;
    }

    public AdDialogRunnable(ChoosePhotoActivity host, PhotoModel subject, ShowAdsDialog dialog) {
        this.kind = 2;
        this.host = host;
        this.subject = subject;
        this.dialog = dialog;
    }
}
