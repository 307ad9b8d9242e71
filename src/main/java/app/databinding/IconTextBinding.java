/*
 * Abstract data-binding class that keeps two image views and two text views of a layout, each
 * assigned once by its only constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivContent;
    @NonNull
    public final ImageView ivContentFinal;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvContentFinal;

    /**
     * Parameter names differ from field names: imageStart becomes ivContent, imageEnd becomes
     * ivContentFinal, textPrimary becomes tvContent, and textSecondary becomes tvContentFinal. The
     * argument order is image, image, layout, text, text.
     */
    public IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageStart, ImageView imageEnd, RelativeLayout layoutSecondary, TextView textPrimary, TextView textSecondary) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivContent = imageStart;
        this.ivContentFinal = imageEnd;
        this.tvContent = textPrimary;
        this.tvContentFinal = textSecondary;
    }

}
