// Stand-in for the photo-filter library's ThumbnailsManager (zomato AndroidPhotoFilters): the shared
// lists of filter thumbnails waiting to be processed and already processed.
package app.thumb;

import java.util.ArrayList;
import java.util.List;

public final class ThumbnailCache {
    public static List<FilterModel> thumbs = new ArrayList<>();
    public static List<FilterModel> processedThumbs = new ArrayList<>();

    private ThumbnailCache() {
    }
}
