package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for a list layout with three divider views, three layouts and a RecyclerView.
 */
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

    /**
     * layoutTitle is accepted to keep the argument order but is not stored. The dividers are typed
     * as plain View, so any view type fits them.
     */
    public ListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View dividerBackgroundCircle, View dividerBackgroundColorful, View dividerBackgroundGraphic, ImageView ivCloseDripBackground,
        LinearLayout llBackgroundCircle, LinearLayout llBackgroundColorful, LinearLayout llBackgroundGraphic,
        RelativeLayout layoutTitle, RecyclerView rvDripBackground) {
      super(_bindingComponent, _root, _localFieldCount);
      this.dividerBackgroundCircle = dividerBackgroundCircle;
      this.dividerBackgroundColorful = dividerBackgroundColorful;
      this.dividerBackgroundGraphic = dividerBackgroundGraphic;
      this.ivCloseDripBackground = ivCloseDripBackground;
      this.llBackgroundCircle = llBackgroundCircle;
      this.llBackgroundColorful = llBackgroundColorful;
      this.llBackgroundGraphic = llBackgroundGraphic;
      this.rvDripBackground = rvDripBackground;
    }
}
