package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the effects list, which has four entries. Subclasses supply the views positionally.
 */
public abstract class EffectsListBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView effectIcon1;
    @NonNull
    public final ImageView effectIcon2;
    @NonNull
    public final ImageView effectIcon3;
    @NonNull
    public final ImageView effectIcon4;
    @NonNull
    public final LinearLayout effectLayout1;
    @NonNull
    public final LinearLayout effectLayout2;
    @NonNull
    public final LinearLayout effectLayout3;
    @NonNull
    public final LinearLayout layoutList;
    @NonNull
    public final TextView tvEffect1;
    @NonNull
    public final TextView tvEffect2;
    @NonNull
    public final TextView tvEffect3;
    @NonNull
    public final TextView tvEffect4;

    /**
     * There are four icons and four labels but only three effectLayout fields. The fourth layout
     * argument is stored as layoutList. The order is all icons, then all layouts, then all texts.
     */
    public EffectsListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView effectIcon1, ImageView effectIcon2, ImageView effectIcon3, ImageView effectIcon4,
        LinearLayout effectLayout1, LinearLayout effectLayout2, LinearLayout effectLayout3,
        LinearLayout layoutList, TextView tvEffect1, TextView tvEffect2, TextView tvEffect3,
        TextView tvEffect4) {
      super(_bindingComponent, _root, _localFieldCount);
      this.effectIcon1 = effectIcon1;
      this.effectIcon2 = effectIcon2;
      this.effectIcon3 = effectIcon3;
      this.effectIcon4 = effectIcon4;
      this.effectLayout1 = effectLayout1;
      this.effectLayout2 = effectLayout2;
      this.effectLayout3 = effectLayout3;
      this.layoutList = layoutList;
      this.tvEffect1 = tvEffect1;
      this.tvEffect2 = tvEffect2;
      this.tvEffect3 = tvEffect3;
      this.tvEffect4 = tvEffect4;
    }
}
