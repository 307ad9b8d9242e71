/*
 * Stores final references to four effect entries, each an icon, a row layout and a label, supplied
 * by a subclass from its mapped views. Nothing is read or changed after assignment.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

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
     * There are four icons, four layouts and four labels. The order is all icons, then all
     * layouts, then all texts.
     */
    public EffectsListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivEffect1, ImageView ivEffect2, ImageView ivEffect3, ImageView ivEffect4,
        LinearLayout llEffect1, LinearLayout llEffect2, LinearLayout llEffect3,
        LinearLayout llEffect4, TextView tvEffect1, TextView tvEffect2, TextView tvEffect3,
        TextView tvEffect4) {
      super(_bindingComponent, _root, _localFieldCount);
      // Position n of each group must belong to entry n; EffectsListBinding meets this by passing
      // slots 2, 5, 8, 11 for icons, 1, 4, 7, 10 for layouts and 3, 6, 9, 12 for labels.
      this.ivEffect1 = ivEffect1;
      this.ivEffect2 = ivEffect2;
      this.ivEffect3 = ivEffect3;
      this.ivEffect4 = ivEffect4;
      this.llEffect1 = llEffect1;
      this.llEffect2 = llEffect2;
      this.llEffect3 = llEffect3;
      this.llEffect4 = llEffect4;
      this.tvEffect1 = tvEffect1;
      this.tvEffect2 = tvEffect2;
      this.tvEffect3 = tvEffect3;
      this.tvEffect4 = tvEffect4;
    }
}
