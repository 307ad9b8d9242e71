/*
 * Keeps a close ImageView and a RecyclerView as public final fields on top of ViewDataBinding; the
 * constructor also takes a RelativeLayout and a TextView but stores neither.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ImageListBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivCloseEffect;

    @NonNull
    public final RecyclerView rvDripEffect;

    public ImageListBaseBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            ImageView imageView,
            RelativeLayout topLayout,
            RecyclerView listView,
            TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        // The parameter names differ from the fields: imageView is stored as ivCloseEffect and
        // listView as rvDripEffect.
        this.ivCloseEffect = imageView;
        this.rvDripEffect = listView;
    }
}
