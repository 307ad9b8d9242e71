// Stand-in for the photo-filter library's SubFilter interface (zomato AndroidPhotoFilters): one step
// of a filter, changing the pixels of a mutable ARGB_8888 bitmap in place and returning it.
package app.effect;

import android.graphics.Bitmap;

public interface SubFilter {
    Bitmap process(Bitmap bitmap);
}
