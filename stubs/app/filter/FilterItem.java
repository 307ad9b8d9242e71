// Stand-in for the photo-filter library's Filter class (zomato AndroidPhotoFilters): a named list of
// sub-filters applied in the order they were added. With no sub-filters it leaves the image as it
// is (the "original" entry).
package app.filter;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import app.effect.SubFilter;

public class FilterItem {
    public String name;
    public final List<SubFilter> subFilters = new ArrayList<>();

    public FilterItem() {
    }

    public FilterItem(String name) {
        this.name = name;
    }

    /**
     * Applies every sub-filter to the image and returns the result: the image itself when it is a
     * mutable ARGB_8888 bitmap (changed in place), otherwise a filtered copy. Null gives null.
     */
    public Bitmap processFilter(Bitmap image) {
        if (image == null) {
            return null;
        }
        Bitmap result = image;
        if (!subFilters.isEmpty() && (!image.isMutable() || image.getConfig() != Bitmap.Config.ARGB_8888)) {
            result = image.copy(Bitmap.Config.ARGB_8888, true);
        }
        for (SubFilter subFilter : subFilters) {
            result = subFilter.process(result);
        }
        return result;
    }
}
