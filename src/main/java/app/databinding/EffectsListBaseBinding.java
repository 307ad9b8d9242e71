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
    public final ImageView ivEffect1;
    @NonNull
    public final ImageView ivEffect2;
    @NonNull
    public final ImageView ivEffect3;
    @NonNull
    public final ImageView ivEffect4;
    @NonNull
    public final LinearLayout llEffect1;
    @NonNull
    public final LinearLayout llEffect2;
    @NonNull
    public final LinearLayout llEffect3;
    @NonNull
    public final LinearLayout llEffect4;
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
     * argument is stored as llEffect4. The order is all icons, then all layouts, then all texts.
     */
    public EffectsListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView effectIcon1, ImageView effectIcon2, ImageView effectIcon3, ImageView effectIcon4,
        LinearLayout effectLayout1, LinearLayout effectLayout2, LinearLayout effectLayout3,
        LinearLayout layoutList, TextView tvEffect1, TextView tvEffect2, TextView tvEffect3,
        TextView tvEffect4) {
      super(_bindingComponent, _root, _localFieldCount);
      this.ivEffect1 = effectIcon1;
      this.ivEffect2 = effectIcon2;
      this.ivEffect3 = effectIcon3;
      this.ivEffect4 = effectIcon4;
      this.llEffect1 = effectLayout1;
      this.llEffect2 = effectLayout2;
      this.llEffect3 = effectLayout3;
      this.llEffect4 = layoutList;
      this.tvEffect1 = tvEffect1;
      this.tvEffect2 = tvEffect2;
      this.tvEffect3 = tvEffect3;
      this.tvEffect4 = tvEffect4;
    }
}
