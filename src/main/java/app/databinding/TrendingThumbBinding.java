/*
 * Concrete binding for a trending thumbnail item with a thumbnail image and a loading image inside
 * a RelativeLayout root, built on TrendingThumbBaseBinding. Unlike the other bindings here, it
 * passes the root itself to the base constructor along with the two images. It then clears the tag
 * on layoutRoot, tags the root with the binding and calls invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirorix.photoeditor.photolab.R;

public class TrendingThumbBinding extends TrendingThumbBaseBinding {

    @Nullable
    public static final SparseIntArray trendingIds = new SparseIntArray();

    static {
        trendingIds.put(R.id.iv_thumb_trending, 1);
        trendingIds.put(R.id.iv_loading, 2);
    }


    public long dirtyFlags = -1L;

    public TrendingThumbBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, iv_thumb_trending at 1 and iv_loading at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, trendingIds));
    }

    // Takes the views mapped from the layout; index 0 is the root view.
    private TrendingThumbBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Argument order is slot 2, slot 1, slot 0: loading image, thumbnail image, root.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]
                , (RelativeLayout) bindings[0]);
        // layoutRoot is read after super returns; if it is null here, setTag throws a
        // NullPointerException.
        this.layoutRoot.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0L);
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
