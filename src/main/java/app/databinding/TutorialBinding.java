/*
 * Binds a layout of a root RelativeLayout holding a ViewPager2, a CircleIndicator3, and skip, next
 * and start TextViews, with no data variables. mapBindings fills a six-slot array by id. The
 * private constructor hands the cast views to TutorialBaseBinding, tags the root with this binding
 * and calls invalidateAll. The rebind that this requests only clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.mirorix.photoeditor.photolab.R;

import me.relex.circleindicator.CircleIndicator3;

public class TutorialBinding extends TutorialBaseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.view_pager_tutorial, 1);
        sViewsWithIds.put(R.id.tv_skip_tutorial, 2);
        sViewsWithIds.put(R.id.circle_indicator, 3);
        sViewsWithIds.put(R.id.tv_next_tutorial, 4);
        sViewsWithIds.put(R.id.tv_start_tutorial, 5);
    }

    /**
     * Guarded by the instance lock: -1 until invalidateAll sets it to 1 in the constructor, then 0
     * after each executeBindings.
     */
    public long mDirtyFlags = -1L;

    public TutorialBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private TutorialBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {

        // Six slots: the root plus the five ids above.
        // The base takes indicator, next, skip, start, pager, so slots 3, 4, 2, 5, 1 are passed in
        // that order.
        super(bindingComponent, root, 0,
                (CircleIndicator3) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[2],
                (TextView) bindings[5],
                (ViewPager2) bindings[1]);

        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * True while mDirtyFlags is nonzero, that is, from construction until the requested rebind
     * runs executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Returns false for every change, since the constructor declares zero local fields to observe.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
