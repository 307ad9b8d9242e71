/*
 * Cuts the foreground out of a stored original image in the background, using a TensorFlow
 * segmentation graph, and hands the result, the mask and the mask offsets to a listener on the UI
 * thread. doInBackground first tries the cached cropped image and mask in BitmapStore and returns
 * early if either exists. Otherwise it scales the original so its longer side is 513, feeds its
 * RGB bytes to the graph, and turns the per-pixel classes into a transparent-or-black mask. That
 * mask is fitted back to the original size, its offsets and the mask are cached, and the image is
 * composited through it. onPreExecute and onPostExecute bracket the work with progress toggles.
 */
package segmentation;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.widget.ProgressBar;

import java.io.File;

import app.image.BitmapUtils;
import ui.ProgressToggle;

import org.tensorflow.contrib.android.TensorFlowInferenceInterface;

public class ImageSegmentTask extends AsyncTask<Void, Void, Void> {

    public final SegmentationListener listener;
    public final Activity activity;
    public final ProgressBar progressBar;

    /**
     * These result fields are written in doInBackground and read in onPostExecute after it
     * returns, so the listener sees whatever the worker left here, including nulls.
     */
    public Bitmap croppedBitmap;
    public Bitmap maskBitmap;
    public int offsetX;
    public int offsetY;

    public ImageSegmentTask (SegmentationListener listener, Activity activity, ProgressBar progressBar) {
        this.listener = listener;
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public Void doInBackground(Void... params) {
        // With skipCache set, both loads are bypassed and inference always runs, though the cached
        // offsets are still copied below.
        croppedBitmap = BitmapStore.skipCache ? null : BitmapStore.loadBitmap(activity, BitmapStore.CROPPED);
        this.offsetX = BitmapStore.cachedOffsetX;
        this.offsetY = BitmapStore.cachedOffsetY;
        maskBitmap = BitmapStore.skipCache ? null : BitmapStore.loadBitmap(activity, BitmapStore.MASK);

        // One cached bitmap is enough to skip inference; the other may be null and is passed to
        // the listener as it is.
        if (croppedBitmap != null || maskBitmap != null) {
            return null;
        }

        new File("file:///android_asset/aa.pb");
        TensorFlowInferenceInterface inference = new TensorFlowInferenceInterface(activity.getApplicationContext().getAssets(),"file:///android_asset/aa.pb");

        // With no original stored, croppedBitmap becomes null and that null is still saved at the
        // end.
        Bitmap inputBitmap = BitmapStore.loadBitmap(activity, BitmapStore.ORIGINAL);
        if (inputBitmap != null) {

            String INPUT_NAME = "ImageTensor";
            String OUTPUT_NAME = "SemanticPredictions";
            int INPUT_SIZE = 513;

            Bitmap resizedBitmap = null;
            Bitmap maskedBitmap = null;
            {
                int originalWidth = inputBitmap.getWidth();
                int originalHeight = inputBitmap.getHeight();

                // The longer side maps to 513 and the aspect ratio is kept: a 1026x770 image gives
                // scale 0.5 and a 513x385 work bitmap.
                float scale = (float) INPUT_SIZE / Math.max(inputBitmap.getWidth(), inputBitmap.getHeight());
                int dstWidth = Math.round( originalWidth * scale);
                int dstHeight = Math.round(originalHeight * scale);
                Bitmap workBitmap = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(workBitmap);
                Rect rSrc = new Rect(0, 0, inputBitmap.getWidth(), inputBitmap.getHeight()),
                        rDst = new Rect(0, 0, dstWidth, dstHeight);
                canvas.drawBitmap(inputBitmap, rSrc, rDst, null);
                resizedBitmap = workBitmap;

                if (resizedBitmap != null) {
                    int[] intValues;
                    int[] intSegmentValues;
                    byte[] flatPixels;

                    int mw = resizedBitmap.getWidth();
                    int mh = resizedBitmap.getHeight();

                    // Split each ARGB pixel into its R, G and B bytes.
                    if (mw <= INPUT_SIZE && mh <= INPUT_SIZE) {
                        // For 513x385 that is 197505 pixels and 592515 input bytes, one per
                        // channel.
                        intValues = new int[mw * mh];
                        flatPixels = new byte[mw * mh * 3];
                        intSegmentValues = new int[mw * mh];

                        resizedBitmap.getPixels(intValues, 0, mw, 0, 0, mw, mh);
                        for (int i = 0; i < intValues.length; ++i) {
                            int p = intValues[i];
                            // Alpha is dropped; the casts keep each 0 to 255 channel's bit
                            // pattern, which the graph reads as unsigned bytes.
                            flatPixels[i * 3 + 0] = (byte) ((p >> 16) & 0xFF);
                            flatPixels[i * 3 + 1] = (byte) ((p >> 8) & 0xFF);
                            flatPixels[i * 3 + 2] = (byte) (p & 0xFF);
                        }

                        long startTime = System.currentTimeMillis();

                        // Build a UINT8 input tensor of shape [1, mh, mw, 3] from the pixel bytes
                        inference.feed(INPUT_NAME, flatPixels, 1, mh, mw, 3);

                        // Register the output to fetch
                        String[] outputNames = {OUTPUT_NAME};
                        // Run the graph with stats collection
                        inference.run(outputNames, true);

                        // Read the INT32 segmentation output
                        inference.fetch(OUTPUT_NAME, intSegmentValues);
                        long endTime = System.currentTimeMillis();

                        // Class 0 becomes fully transparent and any other class opaque black; only
                        // this alpha matters when the mask is composited later.
                        Bitmap segmentMask = Bitmap.createBitmap(mw, mh, Bitmap.Config.ARGB_8888);
                        for (int m = 0; m < mh; m++) {
                            for (int n = 0; n < mw; n++) {
                                // Row-major index matching the order getPixels filled intValues
                                // in, with n as the column and m as the row.
                                int i = m * mw + n;
                                segmentMask.setPixel(n, m, intSegmentValues[i] == 0 ? 0x00000000 : 0xFF000000);
                            }
                        }

                        maskedBitmap = segmentMask;
                    }
                }
            }
            // Left null when the size guard failed or no work bitmap was built, which skips all
            // mask processing below.
            this.maskBitmap = maskedBitmap;

            if (maskedBitmap != null) {
                // The mask was built at the work bitmap's size, so both offsets compute to 0 and
                // the crop spans the whole mask.
                maskBitmap = BitmapUtils.cropBitmap(maskBitmap, (maskBitmap.getWidth() - resizedBitmap.getWidth()) / 2, (maskBitmap.getHeight() - resizedBitmap.getHeight()) / 2, resizedBitmap.getWidth(), resizedBitmap.getHeight());

                // Brings the mask back to the original's size: a 513x385 mask against a 1026x770
                // original is stretched to 1026x770.
                maskBitmap = fitBitmap(maskBitmap, inputBitmap.getWidth(), inputBitmap.getHeight());

                // Half the size difference between fitted mask and original; 0 whenever fitBitmap
                // returned exactly the requested size.
                offsetX = (maskBitmap.getWidth() - inputBitmap.getWidth()) / 2;
                offsetY = (maskBitmap.getHeight() - inputBitmap.getHeight()) / 2;

                // Stored so a later run that takes the cache path reads the same offsets.
                BitmapStore.cachedOffsetX = offsetX;
                BitmapStore.cachedOffsetY = offsetY;

                BitmapStore.saveMaskBitmap(activity, maskBitmap);

                // crop image by using mask
                croppedBitmap = cropBitmapByMask(inputBitmap, maskBitmap);
            }
        } else {
            croppedBitmap = null;
        }
        inference.close();

        // May save null when there was no original or no mask was produced.
        BitmapStore.saveCroppedBitmap(activity, croppedBitmap);

        return null;
    }

    /**
     * Returns null for a null mask and the mask unchanged when either target side is not positive
     * or when it already matches.
     */
    private Bitmap fitBitmap(Bitmap maskBitmap, int width, int height) {
        if (maskBitmap == null) {
            return null;
        }
        Bitmap resultBitmap = maskBitmap;

        if (width > 0 && height > 0) {
            int currWidth = maskBitmap.getWidth();
            int currHeight = maskBitmap.getHeight();

            if (currWidth > width || currHeight > height) {
                if (currWidth > width) {
                    // Both sides too large: scaling by the larger factor makes one side match and
                    // the other overflow, which is then center-cropped. For 1000x800 into 600x400
                    // the factors are 0.6 and 0.5, giving 600x480 cropped at y = 40.
                    if (currHeight > height) {
                        float widthScalingFactor = width / (float) currWidth;
                        float heightScalingFactor = height / (float) currHeight;

                        if (widthScalingFactor > heightScalingFactor) { // Scale to the width, crop vertically
                            Matrix resizeMatrix = new Matrix();
                            resizeMatrix.postScale(widthScalingFactor, widthScalingFactor);
                            Bitmap upResizedBitmap = Bitmap.createBitmap(maskBitmap, 0, 0, currWidth, currHeight, resizeMatrix, true);
                            if (upResizedBitmap != null) {
                                return BitmapUtils.cropBitmap(upResizedBitmap, 0, (upResizedBitmap.getHeight() - height) / 2, width, height);
                            }
                        }

                        // Scale to the height, crop horizontally
                        Matrix resizeMatrix = new Matrix();
                        resizeMatrix.postScale(heightScalingFactor, heightScalingFactor);
                        Bitmap upResizedBitmap = Bitmap.createBitmap(maskBitmap, 0, 0, currWidth, currHeight, resizeMatrix, true);
                        if (upResizedBitmap != null) {
                            resultBitmap = BitmapUtils.cropBitmap(upResizedBitmap, (upResizedBitmap.getWidth() - width) / 2, 0, width, height);
                        } else {
                            resultBitmap = null;
                        }
                    } else { // Only wider: crop horizontally
                        // Only the width is trimmed, centered; the height stays at currHeight,
                        // which may be below the target.
                        resultBitmap = BitmapUtils.cropBitmap(maskBitmap, (maskBitmap.getWidth() - width) / 2, 0, width, currHeight);
                    }
                } else if (currHeight > height) { // Only taller: crop vertically
                    resultBitmap = BitmapUtils.cropBitmap(maskBitmap, 0, (maskBitmap.getHeight() - height) / 2, currWidth, height);
                }
            } else { // Neither side larger: stretch to the target size
                // Stretches each axis independently, so the aspect ratio is not preserved.
                Bitmap resizedBitmap = Bitmap.createBitmap(width, height, maskBitmap.getConfig());
                Canvas canvas = new Canvas(resizedBitmap);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

                Rect rSrc = new Rect(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight()),
                        rDst = new Rect(0, 0, width, height);

                canvas.drawBitmap(maskBitmap, rSrc, rDst, paint);
                resultBitmap = resizedBitmap;
            }
        }

        return resultBitmap;
    }

    /**
     * Keeps the image's pixels only where the mask is opaque, weighted by mask alpha; the mask is
     * drawn at the origin with no offset, so any part beyond the image's bounds is clipped.
     */
    private Bitmap cropBitmapByMask(Bitmap inputBitmap, Bitmap mask) {
        int w = inputBitmap.getWidth(), h = inputBitmap.getHeight();
        // Guards createBitmap, which needs positive dimensions.
        if (w <= 0 || h <= 0) return null;

        Bitmap bitmapNew = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvasNew = new Canvas(bitmapNew);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // DST_IN keeps the image only where the mask is opaque
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // Draw image first

        canvasNew.drawBitmap(inputBitmap, 0, 0, null);
        // And the mask next
        canvasNew.drawBitmap(mask, 0, 0, paint);

        paint.setXfermode(null);

        return bitmapNew;
    }

    @Override
    public void onPostExecute(Void result) {
        if (activity != null) {
            // Called on the UI thread after doInBackground; posts a ProgressToggle with false
            // before the listener gets the results.
            activity.runOnUiThread(new ProgressToggle(this, false));
        }
        listener.onSegmentationDone(croppedBitmap, maskBitmap, offsetX, offsetY);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (activity != null) {
            // Posts the matching ProgressToggle with true before the background work starts.
            activity.runOnUiThread(new ProgressToggle(this, true));
        }
    }
}
