/*
 * Binds one album row: the public constructor collects the layout's views into a five-slot array.
 * The private constructor passes four of those views to ImageTextBaseBinding, clears the root
 * layout's tag and stores this object on root as its binding. dirtyFlags, guarded by this object's
 * monitor, is the only state. invalidateAll sets it, hasPendingBindings reads it, and
 * executeBindings clears it without changing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirorix.photoeditor.photolab.R;

public class AlbumItemBinding extends ImageTextBaseBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slots 1 to 4 are used,
     * which leaves slot 0 for the root layout read later as bindings[0].
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.iv_thumbnail_album, 1);
        viewIdMap.put(R.id.tv_name_album, 2);
        viewIdMap.put(R.id.tv_size_album, 3);
        viewIdMap.put(R.id.iv_arrow_album, 4);
    }

    public long dirtyFlags;

    public AlbumItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 is the highest mapped slot, 4, plus one. null means no included layouts are
        // resolved.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private AlbumItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Argument order is not slot order: iv_arrow_album from slot 4 comes first, then
        // iv_thumbnail_album (1), tv_name_album (2) and tv_size_album (3).
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        this.dirtyFlags = -1L;

        RelativeLayout heartBg = (RelativeLayout) bindings[0];
        heartBg.setTag(null);

        // Stores this binding under the library's dataBinding tag key, so the library's lookup
        // from the root view returns this object.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Schedules a rebind pass that ends in executeBindings, which sets the flags back to 0.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending. Once executeBindings has run, the value is 0
            // and this returns false.
            if (dirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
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
