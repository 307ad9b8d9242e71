/*
 * Binds the filter panel layout. mapBindings fills four slots, and the close icon, top bar and
 * filter list are passed to FilterPanelBindingBase, which keeps the icon and the list as fields.
 * The LinearLayout root in slot 0 has its tag cleared, and this object is stored on root as its
 * binding. The constructor finishes with invalidateAll. After that, each rebind pass only resets
 * dirtyFlags to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mirorix.photoeditor.photolab.R;

public class FilterPanelBinding extends FilterPanelBindingBase {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // rl_top is at slot 1, iv_close_filter at 2 and rv_filter at 3. Slot 0 belongs to the
        // root.
        viewIdMap.put(R.id.rl_top, 1);
        viewIdMap.put(R.id.iv_close_filter, 2);
        viewIdMap.put(R.id.rv_filter, 3);
    }

    public long dirtyFlags;

    public FilterPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 is the highest mapped slot, 3, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private FilterPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Through the base class, closePanel becomes iv_close_filter and filterList becomes
        // rv_filter.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (RelativeLayout) bindings[1]
                , (RecyclerView) bindings[3]
        );
        // -1 sets every flag bit. invalidateAll, called at the end of this constructor, replaces
        // it with 1.
        this.dirtyFlags = -1L;

        // bindings[0] must be a LinearLayout, or this cast throws ClassCastException.
        LinearLayout containerLayout = (LinearLayout) bindings[0];
        containerLayout.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding stale, then requests a pass that ends in executeBindings.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // true from construction until the first executeBindings.
            if (dirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Resets the pending state only. No view is updated here.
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
