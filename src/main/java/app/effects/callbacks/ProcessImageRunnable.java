/*
 * Prepares one of three screens once its image is available, chosen by the constructor that built
 * it. For the drip and trending screens, it scales the static source bitmap and shows a
 * background-removal dialog. It then starts a progress timer and runs ImageSegmentTask with a
 * screen-specific callback that also receives the dialog. For the erase screen, it sets a tiled
 * background and a circle bitmap from one drawable. It then shows a non-cancellable progress
 * dialog and loads on a new thread, with EraseSetupListener attached for dismissal. Drip and
 * trending do nothing when their source bitmap is null.
 */
package app.effects.callbacks;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.mirorix.photoeditor.photolab.R;
import com.mirorix.photoeditor.photolab.ui.activities.effects.DripEffectActivity;
import com.mirorix.photoeditor.photolab.ui.activities.effects.TrendingEffectActivity;
import com.mirorix.photoeditor.photolab.ui.activities.erase.EraseActivity;

import app.dialog.RemoveBackgroundDialog;
import app.erase.EraseLoadTask;
import app.erase.EraseSetupListener;
import app.image.BitmapUtils;
import segmentation.ImageSegmentTask;
import app.util.ViewUtils;

import java.io.IOException;
import java.io.InputStream;

public final class ProcessImageRunnable implements Runnable {
    public final int mode;
    public final Object activity;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                {
                    DripEffectActivity activity = (DripEffectActivity) this.activity;
                    Bitmap source = DripEffectActivity.bitmap;
                    if (source != null) {
                        int width = source.getWidth();
                        int height = source.getHeight();
                        // Scale so that the longer side becomes 1024 px
                        int newWidth = 1024;
                        int newHeight;
                        if (width >= height) {
                            newHeight = height * 1024 / width;
                            if (newHeight > 1024) {
                                newWidth = 1048576 / newHeight;
                                newHeight = 1024;
                            }
                        } else {
                            int scaledWidth = width * 1024 / height;
                            if (scaledWidth > 1024) {
                                newHeight = 1048576 / scaledWidth;
                            } else {
                                newWidth = scaledWidth;
                                newHeight = 1024;
                            }
                        }
                        activity.scaledBitmap = Bitmap.createScaledBitmap(source, newWidth, newHeight, true);
                        Bitmap drip = null;
                        Bitmap white = null;
                        // An IOException is swallowed and white stays null, which skips all setup
                        // below, including the dialog and segmentation.
                        try (InputStream in = activity.getAssets().open("drip/white.png")) {
                            white = BitmapFactory.decodeStream(in);
                        } catch (IOException e) {}
                        Bitmap scaled = activity.scaledBitmap;
                        if (scaled != null && white != null) {
                            // The white asset is stretched to the scaled image's size and stored
                            // as both whiteBitmap and coloredBitmap, so both fields hold one
                            // object until a swatch tap replaces coloredBitmap with a tinted copy.
                            activity.coloredBitmap = activity.whiteBitmap = Bitmap.createScaledBitmap(white,
                                    scaled.getWidth(), scaled.getHeight(), true);
                            // If the overlay asset fails to load, drip stays null and the drip
                            // view is given a null bitmap.
                            try (InputStream in = activity.getAssets().open("drip/effect/drip_1.webp")) {
                                drip = BitmapFactory.decodeStream(in);
                            } catch (IOException e) {}
                            activity.getBinding().dripView.setImageBitmap(drip);
                            activity.getBinding().frameFrontView.setImageBitmap(activity.scaledBitmap);
                            // The dialog gets DripFinishBlock, and the segmentation callback gets
                            // both the activity and this dialog instance.
                            RemoveBackgroundDialog dialog = new RemoveBackgroundDialog(activity,
                                    new DripFinishBlock(activity));
                            // The dialog is shown before segmentation starts. DripProgressTimer
                            // and ImageSegmentTask receive the same cropProgressBar.
                            dialog.show();
                            activity.getBinding().progressContainer.setVisibility(View.VISIBLE);
                            ProgressBar bar = activity.getBinding().cropProgressBar;
                            new DripProgressTimer(activity, bar).start();
                            new ImageSegmentTask(new DripMaskBlendCallback(activity, dialog), activity,
                                    activity.getBinding().cropProgressBar).execute(new Void[0]);
                        }
                    }
                    return;
                }
            case 1:
                {
                    TrendingEffectActivity activity = (TrendingEffectActivity) this.activity;
                    Bitmap source = TrendingEffectActivity.sourceBitmap;
                    if (source != null) {
                        // Uses the container's laid-out size, so this must run after layout has
                        // given it a non-zero size; otherwise the computed width or height is 0,
                        // which createScaledBitmap rejects.
                        int width = activity.getBinding().rlContainerViewImage.getWidth();
                        int height = activity.getBinding().rlContainerViewImage.getHeight();
                        int bitmapWidth = source.getWidth();
                        int bitmapHeight = source.getHeight();
                        // Fit the bitmap into the container, keeping its aspect ratio
                        if (bitmapWidth >= bitmapHeight) {
                            int fitHeight = bitmapHeight * width / bitmapWidth;
                            if (fitHeight > height) {
                                width = width * height / fitHeight;
                            } else {
                                height = fitHeight;
                            }
                        } else {
                            int fitWidth = bitmapWidth * height / bitmapHeight;
                            if (fitWidth > width) {
                                height = height * width / fitWidth;
                            } else {
                                width = fitWidth;
                            }
                        }
                        activity.baseBitmap = Bitmap.createScaledBitmap(source, width, height, true);
                        // As in the drip branch, the dialog is shown before segmentation starts,
                        // and the callback receives this dialog together with the activity.
                        RemoveBackgroundDialog dialog = new RemoveBackgroundDialog(activity,
                                new TrendingFinishBlock(activity));
                        dialog.show();
                        RelativeLayout layout = activity.getBinding().rlContainerProgress;
                        ViewUtils.makeVisible(layout);
                        // Both TrendingProgressTimer and ImageSegmentTask are given this same
                        // progressBar.
                        ProgressBar bar = activity.getBinding().progressBar;
                        new TrendingProgressTimer(activity, bar).start();
                        new ImageSegmentTask(new TrendingMaskBlendCallback(activity, dialog), activity,
                                activity.getBinding().progressBar).execute(new Void[0]);
                    }
                    return;
                }
            default:
                {
                    EraseActivity activity = (EraseActivity) this.activity;
                    // The tiled image is sized to targetWidth by targetHeight, so those fields
                    // must already be set.
                    activity.getBinding().tbgImg.setImageBitmap(
                            BitmapUtils.createTiledBitmap(activity, R.drawable.tbg, activity.targetWidth, activity.targetHeight));
                    EraseActivity.backgroundBitmap = BitmapUtils.createCircleBitmap(activity, R.drawable.tbg);
                    // imageLoaded is reset before the load thread starts.
                    activity.imageLoaded = false;
                    ProgressDialog dialog = ProgressDialog.show(activity, "",
                            activity.getResources().getString(R.string.text_importing_image), true);
                    // setCancelable(false) stops the back button from cancelling the dialog.
                    dialog.setCancelable(false);
                    // EraseLoadTask is given the activity, the dialog and the value 1, and runs on
                    // its own thread rather than the caller's.
                    new Thread(new EraseLoadTask(activity, dialog, 1)).start();
                    dialog.setOnDismissListener(new EraseSetupListener(activity));
                    return;
                }
        }
    }

    public ProcessImageRunnable(DripEffectActivity dripEffectActivity) {
        this.mode = 0;
        this.activity = dripEffectActivity;
    }

    public ProcessImageRunnable(TrendingEffectActivity trendingEffectActivity) {
        this.mode = 1;
        this.activity = trendingEffectActivity;
    }

    /**
     * Mode 2 reaches the default branch; the other two constructors select modes 0 and 1.
     */
    public ProcessImageRunnable(EraseActivity eraseActivity) {
        this.mode = 2;
        this.activity = eraseActivity;
    }
}
