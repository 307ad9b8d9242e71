/*
 * Binds the effect-create layout. mapBindings fills a two-slot array, and the image view in slot 1
 * is handed to EffectCreateBindingBase. The LinearLayout root in slot 0 has its tag cleared, and
 * this object is stored on root as its binding. The constructor ends with invalidateAll, so a
 * rebind is pending from the start. executeBindings only resets dirtyFlags, because no variable or
 * observed field is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirorix.photoeditor.photolab.R;

public class EffectCreateBinding extends EffectCreateBindingBase {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // iv_effect_create takes slot 1, and slot 0 stays reserved for the root layout.
        viewIdMap.put(R.id.iv_effect_create, 1);
    }

    public long dirtyFlags;

    public EffectCreateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and iv_effect_create at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }

    private EffectCreateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
        );
        this.dirtyFlags = -1L;

        LinearLayout imageHolder = (LinearLayout) bindings[0];
        imageHolder.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the monitor so that hasPendingBindings and executeBindings, which lock the
            // same object, see the new value.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        // Returns true for any id, so every variable is reported as handled even though nothing is
        // stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
