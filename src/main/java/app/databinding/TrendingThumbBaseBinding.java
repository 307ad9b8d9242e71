/*
 * Abstract base for a thumbnail item binding that keeps one view, the RelativeLayout layoutRoot,
 * and leaves the rest of construction to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TrendingThumbBaseBinding extends ViewDataBinding {


    @NonNull
    public final RelativeLayout layoutRoot;


    /**
     * Only layoutRoot is stored. The two image views are taken for argument order alone.
     */
    public TrendingThumbBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
                                     , ImageView ivLoadingParam
                                     , ImageView ivThumbTrendingParam
                                     , RelativeLayout layoutRootParam
                                    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // layoutRoot is the third view argument, so a subclass must pass it after the two
        // ImageViews.
        this.layoutRoot = layoutRootParam;
    }

}
