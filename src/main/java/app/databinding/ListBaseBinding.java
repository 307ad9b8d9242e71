/*
 * Stores references to a list screen's three section layouts with their divider views, a close
 * icon and a RecyclerView; the RelativeLayout argument layoutTitle is accepted but not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBaseBinding extends ViewDataBinding {
    @NonNull
    public final View dividerBackgroundCircle;
    @NonNull
    public final View dividerBackgroundColorful;
    @NonNull
    public final View dividerBackgroundGraphic;
    @NonNull
    public final ImageView ivCloseDripBackground;
    @NonNull
    public final LinearLayout llBackgroundCircle;
    @NonNull
    public final LinearLayout llBackgroundColorful;
    @NonNull
    public final LinearLayout llBackgroundGraphic;
    @NonNull
    public final RecyclerView rvDripBackground;

    public ListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View bottomDivider, View middleDivider, View topDivider, ImageView closeIcon,
        LinearLayout bottomLayout, LinearLayout middleLayout, LinearLayout topLayout,
        RelativeLayout layoutTitle, RecyclerView itemList) {
      super(_bindingComponent, _root, _localFieldCount);
      // Parameters are named by position: bottom arguments go to the Circle fields, middle to
      // Colorful and top to Graphic, for both the dividers and the layouts, so swapping two
      // same-typed arguments compiles but crosses the sections.
      this.dividerBackgroundCircle = bottomDivider;
      this.dividerBackgroundColorful = middleDivider;
      this.dividerBackgroundGraphic = topDivider;
      this.ivCloseDripBackground = closeIcon;
      this.llBackgroundCircle = bottomLayout;
      this.llBackgroundColorful = middleLayout;
      this.llBackgroundGraphic = topLayout;
      this.rvDripBackground = itemList;
    }
}
