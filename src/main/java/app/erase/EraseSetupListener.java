/*
 * Runs when the loading dialog closes. On an import error it shows a message and finishes the
 * activity. Otherwise it builds the erase screen from the static bitmaps that EraseLoadTask left
 * on EraseActivity. It creates the cursor overlay, an erase canvas showing eraseBitmap, and an
 * image view with a green-tinted preview. It also stores a repeating shader of the untinted
 * original in EraseActivity.patternShader, resets three seek bars, places the views in the
 * binding's containers and attaches the undo/redo and action listeners. The bitmaps use the same
 * 42 dp padding as EraseLoadTask.
 */
package app.erase;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.mirorix.photoeditor.photolab.R;
import com.mirorix.photoeditor.photolab.ui.activities.erase.EraseActivity;

import app.erase.view.EraseCanvasView;
import app.erase.view.EraseOverlayView;
import app.image.BitmapUtils;
import app.units.DensityUtils;
import app.databinding.AbstractEffectMainBinding;

import kotlin.jvm.internal.Intrinsics;

// Prepara las vistas de borrado cuando se cierra el diálogo de carga
public final class EraseSetupListener implements android.content.DialogInterface.OnDismissListener {
    public final EraseActivity eraseActivity;


    @Override
    public final void onDismiss(android.content.DialogInterface dialogInterface) {
        EraseActivity activity = this.eraseActivity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // EraseLoadTask sets importError when the source bitmap is missing or loading throws.
        if (activity.importError) {
            Toast.makeText(activity, activity.getResources().getString(R.string.text_import_error), Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            // The overlay view fills its parent. It is passed to the canvas view below and added
            // to mainRelParent.
            activity.cursorView = new EraseOverlayView(activity);
            activity.cursorView.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            activity.eraseView = new EraseCanvasView(activity);
            activity.overlayImageView = new ImageView(activity);
            EraseCanvasView eraseView = activity.eraseView;
            if (eraseView != null) {
                eraseView.setImageBitmap(EraseActivity.eraseBitmap);
                // The canvas view starts with touch disabled and mode 0 before it is given the
                // overlay and added to the layout.
                eraseView.setTouchEnabled(false);
                eraseView.setMode(0);
                eraseView.invalidate();
                eraseView.setCursorView(activity.cursorView);
            }
            ImageView overlayView = activity.overlayImageView;
            if (overlayView != null) {
                Bitmap source = EraseActivity.eraseBitmap;
                Bitmap preview = null;
                // If eraseBitmap is null, no preview or shader is built, and the image view gets a
                // null bitmap.
                if (source != null) {
                    Paint paint = new Paint();
                    paint.setColor(Color.GREEN);
                    paint.setAlpha(80);
                    int padding = DensityUtils.dpToPx(42);
                    // Imagen original con un velo verde semitransparente encima
                    Bitmap tinted = Bitmap.createBitmap(activity.bitmapWidth + padding + padding,
                            activity.bitmapHeight + padding + padding, source.getConfig());
                    // The canvas size comes from bitmapWidth and bitmapHeight, the unscaled source
                    // size, plus the border on each side, even if eraseBitmap was scaled. Only the
                    // bitmap config is taken from eraseBitmap.
                    Canvas canvas = new Canvas(tinted);
                    canvas.drawColor(0);
                    float offset = padding;
                    Bitmap original = EraseActivity.originalBitmap;
                    if (original != null) {
                        canvas.drawBitmap(original, offset, offset, null);
                    }
                    // The green layer at alpha 80 of 255 covers only the image area and leaves the
                    // border untinted. For example, a 500x400 image with 100 px padding is tinted
                    // from 100,100 to 600,500.
                    canvas.drawRect(offset, offset, activity.bitmapWidth + padding, activity.bitmapHeight + padding, paint);
                    // Imagen original sin velo, usada como patrón del shader
                    Bitmap patternSource = Bitmap.createBitmap(activity.bitmapWidth + padding + padding,
                            activity.bitmapHeight + padding + padding, source.getConfig());
                    Canvas patternCanvas = new Canvas(patternSource);
                    patternCanvas.drawColor(0);
                    Bitmap originalForPattern = EraseActivity.originalBitmap;
                    if (originalForPattern != null) {
                        patternCanvas.drawBitmap(originalForPattern, offset, offset, null);
                    }
                    // checkNotNull throws if scaling returns null, so the shader never wraps a
                    // null bitmap.
                    Bitmap pattern = BitmapUtils.scaleToFit(patternSource, activity.targetWidth, activity.targetHeight);
                    Intrinsics.checkNotNull(pattern);
                    // REPEAT on both axes tiles the pattern beyond its edges.
                    Shader.TileMode mode = Shader.TileMode.REPEAT;
                    EraseActivity.patternShader = new BitmapShader(pattern, mode, mode);
                    preview = BitmapUtils.scaleToFit(tinted, activity.targetWidth, activity.targetHeight);
                }
                overlayView.setImageBitmap(preview);
            }
            AbstractEffectMainBinding binding = (AbstractEffectMainBinding) activity.getBinding();
            // The threshold, offset and radius bars are reset to these fixed starting values each
            // time setup runs.
            binding.thresholdSeekbar.setProgress(225);
            binding.offsetSeekbar.setProgress(18);
            binding.radiusSeekbar.setProgress(20);
            // The parent's layout params are read before the cursor view is added and set back
            // afterwards.
            ViewGroup.LayoutParams layoutParams = binding.mainRelParent.getLayoutParams();
            binding.mainRelParent.addView(activity.cursorView);
            binding.mainRel.removeAllViews();
            binding.mainRel.setScaleX(1.0F);
            binding.mainRel.setScaleY(1.0F);
            // The preview is added before the erase view, so the erase view is drawn above it. The
            // preview is then hidden with GONE.
            binding.mainRel.addView(activity.overlayImageView);
            binding.mainRel.addView(activity.eraseView);
            binding.mainRelParent.setLayoutParams(layoutParams);
            ImageView eraseImage = activity.eraseView;
            if (eraseImage != null) {
                eraseImage.invalidate();
            }
            ImageView hiddenOverlay = activity.overlayImageView;
            if (hiddenOverlay != null) {
                hiddenOverlay.setVisibility(View.GONE);
            }
            EraseCanvasView undoTarget = activity.eraseView;
            if (undoTarget != null) {
                undoTarget.setUndoRedoListener(new EraseHistoryListener(activity));
            }
            Bitmap loaded = EraseActivity.eraseBitmap;
            if (loaded != null) {
                loaded.recycle();
            }
            EraseCanvasView actionTarget = activity.eraseView;
            if (actionTarget != null) {
                actionTarget.setActionListener(new EraseProgressListener(activity));
            }
        }
    }

    public EraseSetupListener(EraseActivity eraseActivity) {
        this.eraseActivity = eraseActivity;
    }
}
