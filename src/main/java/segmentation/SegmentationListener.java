/*
 * Receives the cut-out image, mask and offsets once segmentation finishes.
 */
package segmentation;

import android.graphics.Bitmap;

public interface SegmentationListener {
    void onSegmentationDone(Bitmap croppedBitmap, Bitmap maskBitmap, int offsetX, int offsetY);
}
