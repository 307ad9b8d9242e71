/*
 * Binds one effect list item. mapBindings fills a four-slot array, and slots 1 to 3 (iv_none,
 * iv_thumbnail_effect, rl_selected_border) go to EffectItemBindingBase in slot order. The
 * RelativeLayout at slot 0 has its tag cleared. The object then registers itself on root and
 * requests a rebind. With no variables or observed fields, each later executeBindings only sets
 * dirtyFlags back to 0.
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

public class EffectItemBinding extends EffectItemBindingBase {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.iv_none, 1);
        viewIdMap.put(R.id.iv_thumbnail_effect, 2);
        viewIdMap.put(R.id.rl_selected_border, 3);
    }

    public long dirtyFlags;

    public EffectItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 is the highest mapped slot, 3, plus the root's slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private EffectItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (RelativeLayout) bindings[3]
        );
        this.dirtyFlags = -1L;

        RelativeLayout clEffect = (RelativeLayout) bindings[0];
        // Clears the plain view tag of the root layout. The binding itself is kept under the
        // separate dataBinding tag key set next.
        clEffect.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 marks the binding stale until executeBindings runs.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // true until executeBindings has cleared the flags.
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
        // Accepts any variable id without keeping the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
