/*
 * Abstract data binding base that holds the four views of an error layout: an error image, a
 * progress bar, a content text and an OK text. A subclass resolves the views and passes them to
 * the constructor. The constructor first hands the binding component, root and local field count
 * to ViewDataBinding, then stores each view in a public final field so callers can read it
 * directly from the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractErrorBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivError;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvOk;


    public AbstractErrorBinding(Object _bindingComponent, View _root, int _localFieldCount
                                     , ImageView ivErrorParam
                                     , ProgressBar progressBarParam
                                     , TextView tvContentParam
                                     , TextView tvOkParam
                                    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivError = ivErrorParam;
        this.progressBar = progressBarParam;
        this.tvContent = tvContentParam;
        this.tvOk = tvOkParam;
    }

}
