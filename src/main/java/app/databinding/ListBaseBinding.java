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
    public final View bottomDivider;
    @NonNull
    public final View middleDivider;
    @NonNull
    public final View topDivider;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final LinearLayout middleLayout;
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final RecyclerView itemList;

    /**
     * layoutTitle is accepted to keep the argument order but is not stored. The dividers are typed
     * as plain View, so any view type fits them.
     */
    public ListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View bottomDivider, View middleDivider, View topDivider, ImageView closeIcon,
        LinearLayout bottomLayout, LinearLayout middleLayout, LinearLayout topLayout,
        RelativeLayout layoutTitle, RecyclerView itemList) {
      super(_bindingComponent, _root, _localFieldCount);
      this.bottomDivider = bottomDivider;
      this.middleDivider = middleDivider;
      this.topDivider = topDivider;
      this.closeIcon = closeIcon;
      this.bottomLayout = bottomLayout;
      this.middleLayout = middleLayout;
      this.topLayout = topLayout;
      this.itemList = itemList;
    }
}
