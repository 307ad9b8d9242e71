/*
 * Concrete binding for the rating layout, built on AbstractRateBinding. It maps eight view ids to
 * slots 1 to 8 and gathers those views plus the root from the inflated tree. It then passes them
 * in the superclass's parameter order rather than slot order. The layout has no variables, so
 * after construction only bookkeeping remains: invalidateAll sets dirtyFlags to 1 and asks for a
 * rebind, and executeBindings sets it back to 0 without touching any view.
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
import androidx.databinding.ViewDataBinding;

import com.mirorix.photoeditor.photolab.R;

public class RateBinding extends AbstractRateBinding {

    /**
     * Slot numbers follow this map, not the superclass parameters: for example, ll_face is slot 4
     * but the fifth view argument, and iv_rate_sad is slot 5 but the fourth.
     */
    @Nullable
    public static final SparseIntArray rateIds = new SparseIntArray();

    static {
        rateIds.put(R.id.iv_close_rate, 1);
        rateIds.put(R.id.tv_title_rate, 2);
        rateIds.put(R.id.tv_detail_rate, 3);
        rateIds.put(R.id.ll_face, 4);
        rateIds.put(R.id.iv_rate_sad, 5);
        rateIds.put(R.id.iv_rate_happy, 6);
        rateIds.put(R.id.iv_rate_love, 7);
        rateIds.put(R.id.tv_rate_now, 8);
    }


    /**
     * Starts with every bit set. The constructor's invalidateAll() resets it to 1.
     */
    public long dirtyFlags = -1L;

    public RateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 plus the eight mapped views; an id missing from the layout
        // leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, rateIds));
    }

    // Takes the views mapped from the layout; index 0 is the root view.
    private RateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The icons go in as slots 1, 6, 7, 5 (close, happy, love, sad). tvRateNow receives slot 8,
        // tv_rate_now, and the tvTitleRate parameter receives slot 2, tv_title_rate.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[6]
                , (ImageView) bindings[7]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[8]
                , (TextView) bindings[2]);
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Leaves hasPendingBindings true until the rebind it schedules runs executeBindings.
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
