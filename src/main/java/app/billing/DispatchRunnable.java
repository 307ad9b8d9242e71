/*
 * Wraps a target object and a kind code so that one Runnable type can carry five deferred jobs: a
 * purchase query, three image-effect setups and one undo step on the erase canvas. Each
 * constructor fixes the kind and the target, and run casts the target back to the type that kind
 * implies. Cases 1, 2 and 4 share one flow: fit the screen's static source bitmap into the image
 * view's current size, size the container to match, and show a filtered preview. They then open a
 * RemoveBackgroundDialog, reveal the progress UI, start a timer, and start a segmentation task
 * whose callback also receives the dialog. Case 3 steps the canvas history back and reports undo
 * and redo counts through the canvas callback.
 */
package app.billing;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.databinding.StickerEditorBindingBase;
import app.dialog.RemoveBackgroundDialog;
import app.effects.callbacks.FrameEffectFinishAction;
import app.effects.callbacks.FrameMergeHandler;
import app.effects.callbacks.FrameProgressTimer;
import app.effects.callbacks.NeonFinishAction;
import app.effects.callbacks.NeonMaskBlendCallback;
import app.effects.callbacks.NeonProgressTimer;
import app.effects.callbacks.WingsFinishAction;
import app.effects.callbacks.WingsMergeHandler;
import app.effects.callbacks.WingsProgressTimer;
import kotlin.jvm.internal.Intrinsics;
import app.util.ViewUtils;


import com.mirorix.photoeditor.photolab.ui.activities.effects.FrameEffectActivity;
import com.mirorix.photoeditor.photolab.ui.activities.effects.NeonEffectActivity;
import com.mirorix.photoeditor.photolab.ui.activities.effects.WingsEffectActivity;
import com.mirorix.photoeditor.photolab.ui.activities.erase.EraseActivity;

import app.erase.view.EraseCanvasView;




import segmentation.ImageSegmentTask;

/**
 * Runs one of several deferred actions; {@link #kind} selects which one.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Set once by the constructor: 0 billing, 1 frame effect, 2 wings effect, 3 erase undo, 4
     * neon effect.
     */
    public final int kind;
    /**
     * The object the job acts on. Its runtime type must match kind, because run casts it without
     * checking, and a mismatch throws ClassCastException. Only the constructors set it, so each
     * pairing is fixed.
     */
    public final Object target;

    @Override
    public final void run() {
        // Floor for the seek bar reading: a progress of 0 is replaced by 1 before it is passed as
        // the filter's third argument.
        int minProgress = 1;
        switch(kind) {
            case 0: {
                BillingManager billingManager = (BillingManager) this.target;
                BillingClient client = billingManager.getBillingClient();
                // The query is skipped when the manager has no client yet, and no retry is made.
                if (client != null) {
                    // Asks for in-app purchases asynchronously; the results go to a
                    // PurchaseResultHandler built around the same manager.
                    client.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchaseResultHandler(billingManager));
                }
                return;
            }
            case 1: {
                FrameEffectActivity frameEffectActivity = (FrameEffectActivity) this.target;
                // Throws if the activity reference is null, before any view is touched.
                Intrinsics.checkNotNullParameter(frameEffectActivity, "this$0");
                Bitmap source = FrameEffectActivity.sourceBitmap;
                // With no source bitmap the whole job is skipped: no preview, no dialog and no
                // segmentation task.
                if (source != null) {
                    int width = frameEffectActivity.getBinding().ivSetImage.getWidth();
                    int height = frameEffectActivity.getBinding().ivSetImage.getHeight();
                    int bitmapWidth = source.getWidth();
                    int bitmapHeight = source.getHeight();
                    // Fit the bitmap into the container while keeping its aspect ratio
                    if (bitmapWidth >= bitmapHeight) {
                        int scaledHeight = (bitmapHeight * width) / bitmapWidth;
                        if (scaledHeight > height) {
                            width = (width * height) / scaledHeight;
                        } else {
                            height = scaledHeight;
                        }
                    } else {
                        int scaledWidth = (bitmapWidth * height) / bitmapHeight;
                        if (scaledWidth > width) {
                            height = (height * width) / scaledWidth;
                        } else {
                            width = scaledWidth;
                        }
                    }
                    // The scaled bitmap is stored on the activity, not kept as a local, so later
                    // steps and the activity's callbacks read this copy.
                    frameEffectActivity.originalBitmap = Bitmap.createScaledBitmap(source, width, height, true);
                    Bitmap scaled = frameEffectActivity.originalBitmap;
                    if (scaled != null) {
                        // The container is sized exactly to the scaled bitmap and centered
                        // horizontally, so the layers inside it share the image's bounds.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(scaled.getWidth(), scaled.getHeight());
                        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        frameEffectActivity.getBinding().rlContainerViewImage.setLayoutParams(layoutParams);
                        int progress = frameEffectActivity.getBinding().containerFrameBackground.seekBarBackground.getProgress() != 0 ? frameEffectActivity.getBinding().containerFrameBackground.seekBarBackground.getProgress() : minProgress;
                        app.filters.BitmapFilter bitmapFilter = new app.filters.BitmapFilter();
                        frameEffectActivity.getBinding().ivFace.setImageBitmap(bitmapFilter.apply(frameEffectActivity.originalBitmap, 1.0F, progress));
                    }
                    // The dialog is created before the segmentation task because the merge handler
                    // is given this dialog instance.
                    RemoveBackgroundDialog removeBackgroundDialog = new RemoveBackgroundDialog(frameEffectActivity, new FrameEffectFinishAction(frameEffectActivity));
                    removeBackgroundDialog.show();
                    RelativeLayout relativeLayout = frameEffectActivity.getBinding().rlContainerProgress;
                    Intrinsics.checkNotNullExpressionValue(relativeLayout, "mBinding.rlContainerProgress");
                    ViewUtils.makeVisible(relativeLayout);
                    ProgressBar progressBar = frameEffectActivity.getBinding().progressBar;
                    Intrinsics.checkNotNullExpressionValue(progressBar, "mBinding.cropProgressBar");
                    // The timer is started on the same progress bar that the segmentation task
                    // receives.
                    new FrameProgressTimer(frameEffectActivity, progressBar).start();
                    ImageSegmentTask imageSegmentTask = new ImageSegmentTask(new FrameMergeHandler(frameEffectActivity, removeBackgroundDialog), frameEffectActivity, frameEffectActivity.getBinding().progressBar);
                    // Starts the segmentation task with no arguments; its result reaches
                    // FrameMergeHandler.
                    imageSegmentTask.execute(new Void[0]);
                }
                return;
            }
            // Same steps as case 1, using WingsEffectActivity.sharedBitmap, baseBitmap and the
            // wings seek bar and callbacks.
            case 2: {
                WingsEffectActivity wingsEffectActivity = (WingsEffectActivity) this.target;
                Intrinsics.checkNotNullParameter(wingsEffectActivity, "this$0");
                Bitmap source = WingsEffectActivity.sharedBitmap;
                if (source != null) {
                    // Size comes from ivSetImage as it is laid out now; a zero size fails in
                    // createScaledBitmap.
                    int width = wingsEffectActivity.getBinding().ivSetImage.getWidth();
                    int height = wingsEffectActivity.getBinding().ivSetImage.getHeight();
                    int bitmapWidth = source.getWidth();
                    int bitmapHeight = source.getHeight();
                    // Fit the bitmap into the container while keeping its aspect ratio
                    if (bitmapWidth >= bitmapHeight) {
                        int scaledHeight = (bitmapHeight * width) / bitmapWidth;
                        if (scaledHeight > height) {
                            width = (width * height) / scaledHeight;
                        } else {
                            height = scaledHeight;
                        }
                    } else {
                        int scaledWidth = (bitmapWidth * height) / bitmapHeight;
                        if (scaledWidth > width) {
                            height = (height * width) / scaledWidth;
                        } else {
                            width = scaledWidth;
                        }
                    }
                    // Same fitting arithmetic as case 1, so the same truncation applies.
                    wingsEffectActivity.baseBitmap = Bitmap.createScaledBitmap(source, width, height, true);
                    Bitmap scaled = wingsEffectActivity.baseBitmap;
                    if (scaled != null) {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(scaled.getWidth(), scaled.getHeight());
                        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        wingsEffectActivity.getBinding().rlContainerViewImage.setLayoutParams(layoutParams);
                        int progress = wingsEffectActivity.getBinding().containerWingsBackground.seekBarBackground.getProgress() != 0 ? wingsEffectActivity.getBinding().containerWingsBackground.seekBarBackground.getProgress() : minProgress;
                        app.filters.BitmapFilter bitmapFilter = new app.filters.BitmapFilter();
                        wingsEffectActivity.getBinding().ivFace.setImageBitmap(bitmapFilter.apply(wingsEffectActivity.baseBitmap, 1.0F, progress));
                    }
                    RemoveBackgroundDialog removeBackgroundDialog = new RemoveBackgroundDialog(wingsEffectActivity, new WingsFinishAction(wingsEffectActivity));
                    removeBackgroundDialog.show();
                    RelativeLayout relativeLayout = wingsEffectActivity.getBinding().rlContainerProgress;
                    Intrinsics.checkNotNullExpressionValue(relativeLayout, "mBinding.rlContainerProgress");
                    ViewUtils.makeVisible(relativeLayout);
                    ProgressBar progressBar = wingsEffectActivity.getBinding().progressBar;
                    Intrinsics.checkNotNullExpressionValue(progressBar, "mBinding.cropProgressBar");
                    new WingsProgressTimer(wingsEffectActivity, progressBar).start();
                    ImageSegmentTask imageSegmentTask = new ImageSegmentTask(new WingsMergeHandler(wingsEffectActivity, removeBackgroundDialog), wingsEffectActivity, wingsEffectActivity.getBinding().progressBar);
                    imageSegmentTask.execute(new Void[0]);
                }
                return;
            }
            // Undo one step on the erase canvas. The image is reset to the base bitmap and the
            // history is replayed up to the new index.
            case 3: {
                EraseActivity eraseActivity = (EraseActivity) this.target;
                Intrinsics.checkNotNullParameter(eraseActivity, "this$0");
                EraseCanvasView eraseCanvasView = eraseActivity.eraseView;
                if (eraseCanvasView != null) {
                    // Clears the drawing flag before the image is replaced, so the reset is not
                    // treated as an ongoing stroke.
                    eraseCanvasView.isDrawing = false;
                    eraseCanvasView.setImageBitmap(eraseCanvasView.baseBitmap);
                    eraseCanvasView.paths.size();
                    int index = eraseCanvasView.historyIndex;
                    // An index of -1 means nothing is left to undo, and the canvas is then only
                    // reset to its base bitmap.
                    if (index >= 0) {
                        // Example: index 2 becomes 1, so undo reports 2 available steps (index +
                        // 1). With 4 history entries, redo reports 4 - 2 = 2.
                        eraseCanvasView.historyIndex = index - 1;
                        eraseCanvasView.redrawHistory();
                        eraseCanvasView.paths.size();
                        EraseCanvasView.EraseHistoryCallback callback = eraseCanvasView.historyCallback;
                        if (callback != null) {
                            callback.onUndoStateChanged(true, eraseCanvasView.historyIndex + 1);
                            eraseCanvasView.historyCallback.onRedoStateChanged(true, eraseCanvasView.history.size() - (eraseCanvasView.historyIndex + 1));
                        }
                        int currentIndex = eraseCanvasView.historyIndex;
                        // After undoing the last step the index is -1, and this second call
                        // reports undo as unavailable with a count of 0. It comes after the call
                        // above, so it is the last undo state sent.
                        if (currentIndex < 0) {
                            EraseCanvasView.EraseHistoryCallback undoCallback = eraseCanvasView.historyCallback;
                            if (undoCallback != null) {
                                undoCallback.onUndoStateChanged(false, currentIndex + 1);
                            }
                        }
                    }
                }
                return;
            }
            case 4: {
                // Same flow as case 1 for the neon screen, with NeonEffectActivity.sourceBitmap
                // fitted into setImage's size.
                NeonEffectActivity neonEffectActivity = (NeonEffectActivity) this.target;
                StickerEditorBindingBase binding = neonEffectActivity.getBinding();
                Bitmap source = NeonEffectActivity.sourceBitmap;
                if (source != null) {
                    // Example: a 1000x800 view and a 2000x1000 bitmap give min(0.5, 0.8) = 0.5, so
                    // the result is 1000x500. Sizes here are rounded, while cases 1 and 2
                    // truncate.
                    float scale = Math.min((float) binding.setImage.getWidth() / source.getWidth(), (float) binding.setImage.getHeight() / source.getHeight());
                    Bitmap scaled = Bitmap.createScaledBitmap(source, Math.round(source.getWidth() * scale), Math.round(source.getHeight() * scale), true);
                    // Stored through the setter, unlike cases 1 and 2, which assign the field
                    // directly.
                    neonEffectActivity.setOriginalBitmap(scaled);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(scaled.getWidth(), scaled.getHeight());
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    binding.rlContainerViewImage.setLayoutParams(layoutParams);
                    // Math.max gives the same floor as the zero check in cases 1 and 2 for any
                    // progress of 0 or more.
                    binding.faceImage.setImageBitmap(new app.filters.BitmapFilter().apply(scaled, 1.0F, Math.max(binding.containerNeonBackground.seekBarBackground.getProgress(), minProgress)));
                    RemoveBackgroundDialog dialog = new RemoveBackgroundDialog(neonEffectActivity, new NeonFinishAction(neonEffectActivity));
                    dialog.show();
                    ViewUtils.makeVisible(binding.progressContainer);
                    new NeonProgressTimer(neonEffectActivity, binding.cropProgressBar).start();
                    // Starts segmentation with no arguments; NeonMaskBlendCallback receives the
                    // result along with the dialog.
                    new ImageSegmentTask(new NeonMaskBlendCallback(neonEffectActivity, dialog), neonEffectActivity, binding.cropProgressBar).execute();
                }
                return;
            }
        }
    }

    /**
     * Kind 1: fit and segment the frame screen's source bitmap.
     */
    public DispatchRunnable(FrameEffectActivity frameEffectActivity) {
        this.kind = 1;
        this.target = frameEffectActivity;
    }

    /**
     * Kind 2: fit and segment the wings screen's shared bitmap.
     */
    public DispatchRunnable(WingsEffectActivity wingsEffectActivity) {
        this.kind = 2;
        this.target = wingsEffectActivity;
    }

    /**
     * Kind 4: fit and segment the neon screen's source bitmap.
     */
    public DispatchRunnable(NeonEffectActivity neonEffectActivity) {
        this.kind = 4;
        this.target = neonEffectActivity;
    }

    /**
     * Kind 3: one undo step on the activity's erase canvas.
     */
    public DispatchRunnable(EraseActivity eraseActivity) {
        this.kind = 3;
        this.target = eraseActivity;
    }

    /**
     * Kind 0: query in-app purchases through the manager's client.
     */
    public DispatchRunnable(BillingManager billingManager) {
        this.kind = 0;
        this.target = billingManager;
    }
}
