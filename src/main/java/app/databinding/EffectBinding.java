/*
 * Binds the effect-list layout to the typed fields of ImageListBaseBinding. mapBindings fills a
 * five-slot array from sViewsWithIds and from the root LinearLayout's binding tag, and the private
 * constructor casts slots 1 to 4 and passes them on. The layout has no variables or expressions,
 * so the binding only flips dirtyFlags between 1 after invalidateAll() and 0 after
 * executeBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.mirorix.photoeditor.photolab.R;

public class EffectBinding extends ImageListBaseBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root LinearLayout, which is found by its binding tag; the ids listed here
        // fill slots 1 to 4.
        sViewsWithIds.put(R.id.rl_top, 1);
        sViewsWithIds.put(R.id.iv_close_effect, 2);
        sViewsWithIds.put(R.id.tv_name_effect, 3);
        sViewsWithIds.put(R.id.rv_effect, 4);
    }

    public long dirtyFlags = -1L;

    public EffectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private EffectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the close button, top bar, list and title in that order, so the slots go
        // 2, 1, 4, 3 rather than in index order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[1]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[3]
            );
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        linearLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // With a local field count of 0, 1L is the only bit used.
            dirtyFlags = 1L;
        }
        requestRebind();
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
