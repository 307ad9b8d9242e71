package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding with two images and two text views. All four fields are final and assigned once
 * from positional arguments, where two arguments share each type, so order matters.
 */
public abstract class IconTextBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageStart;
    @NonNull
    public final ImageView imageEnd;
    @NonNull
    public final TextView textPrimary;
    @NonNull
    public final TextView textSecondary;

    public IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageStart, ImageView imageEnd, RelativeLayout layoutSecondary, TextView textPrimary, TextView textSecondary) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageStart = imageStart;
        this.imageEnd = imageEnd;
        this.textPrimary = textPrimary;
        this.textSecondary = textSecondary;
    }

}
