// Stand-in for the photo-filter library's ThumbnailItem (zomato AndroidPhotoFilters): one entry of
// the filter list, a thumbnail image and the filter it shows. A new entry holds an empty filter.
package app.thumb;

import android.graphics.Bitmap;

import app.filter.FilterItem;

public class FilterModel {
    public Bitmap image;
    public FilterItem filter = new FilterItem();
}
