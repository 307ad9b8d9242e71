/*
 * Runnable whose mode picks one of two jobs. Mode 0 posts an EraseRedoTask to the UI thread, waits
 * half a second and dismisses the dialog. Any other mode copies the static source bitmap and draws
 * it into eraseBitmap with a transparent 42 dp border on every side. It then scales the result to
 * the activity's target size when needed. A missing source or any caught failure sets importError,
 * and the dialog is dismissed in every branch.
 */
package app.erase;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.mirorix.photoeditor.photolab.ui.activities.erase.EraseActivity;

import kotlin.jvm.internal.Intrinsics;

import app.image.BitmapUtils;
import app.units.DensityUtils;

public final class EraseLoadTask implements Runnable {
    public final int mode;
    public final EraseActivity activity;
    public final ProgressDialog progressDialog;

    // mode 0: lanza una tarea en el hilo de UI y cierra el diálogo
    // otro valor: prepara el bitmap de borrado con margen y cierra el diálogo
    @Override
    public final void run() {
        if (mode == 0) {
            Intrinsics.checkNotNullParameter(activity, "this$0");
            try {
                activity.runOnUiThread(new EraseRedoTask(activity));
                Thread.sleep(500L);
            } catch (Exception e) {
                e.printStackTrace();
            }
            progressDialog.dismiss();
        } else {
            Intrinsics.checkNotNullParameter(activity, "this$0");
            try {
                Bitmap source = EraseActivity.sourceBitmap;
                if (source == null) {
                    activity.importError = true;
                } else {
                    // This untouched copy is what EraseSetupListener later draws its tinted
                    // preview and shader pattern from.
                    EraseActivity.originalBitmap = source.copy(source.getConfig(), true);
                    int padding = DensityUtils.dpToPx(42);
                    // The unpadded source size is stored here; EraseSetupListener rebuilds its
                    // padded bitmaps from these values.
                    activity.bitmapWidth = source.getWidth();
                    activity.bitmapHeight = source.getHeight();
                    Bitmap padded = Bitmap.createBitmap(source.getWidth() + padding + padding,
                            source.getHeight() + padding + padding, source.getConfig());
                    Canvas canvas = new Canvas(padded);
                    // Color 0 is fully transparent, so the border stays clear around the drawn
                    // image.
                    canvas.drawColor(0);
                    float offset = padding;
                    canvas.drawBitmap(source, offset, offset, null);
                    EraseActivity.eraseBitmap = padded;
                    // Scaling happens when the padded bitmap is larger than the target in either
                    // dimension, or smaller in both. For example, a 1000x1400 padded bitmap with a
                    // 1080x1400 target is narrower, but its height is equal, not smaller, so it is
                    // kept unscaled.
                    if (padded.getWidth() > activity.targetWidth || padded.getHeight() > activity.targetHeight
                            || padded.getWidth() < activity.targetWidth && padded.getHeight() < activity.targetHeight) {
                        EraseActivity.eraseBitmap = BitmapUtils.scaleToFit(padded, activity.targetWidth, activity.targetHeight);
                    }
                }
                Thread.sleep(1000L);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                activity.importError = true;
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                activity.importError = true;
                progressDialog.dismiss();
            }
            progressDialog.dismiss();
        }
    }

    public EraseLoadTask(EraseActivity activity, ProgressDialog progressDialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.progressDialog = progressDialog;
    }
}
