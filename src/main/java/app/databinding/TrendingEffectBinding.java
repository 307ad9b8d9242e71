/*
 * Binds the trending-effect screen, which has no includes and no variables. The static table gives
 * twenty view ids slots 1 to 20, the public constructor asks mapBindings for a 21-slot array, and
 * the private constructor casts each slot to the type and position TrendingEffectBaseBinding
 * expects. After that the binding tracks a single dirty bit: the constructor's invalidateAll()
 * sets it and requests a rebind, hasPendingBindings() reports it and executeBindings() clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mirorix.photoeditor.photolab.R;
import com.mirorix.photoeditor.photolab.ui.customs.CollageView;

/**
 * Binds the trending effect screen. The layout has no variables, so binding only tracks a dirty
 * flag.
 */
public class TrendingEffectBinding extends TrendingEffectBaseBinding {

    /**
     * Public and static, so one table serves every instance; the static block fills it before any
     * constructor can read it.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers here are the indices read from the bindings array in the constructor. Slot
        // 0 is the layout root, so ids start at 1.
        sViewsWithIds.put(R.id.rl_toolbar, 1);
        // Slot 2 becomes backButton; slot 5 below, tv_button_toolbar, becomes buttonTextView.
        sViewsWithIds.put(R.id.iv_back_toolbar, 2);
        sViewsWithIds.put(R.id.tv_title_toolbar, 3);
        // Slot 4 becomes eraseButton; slot 17, iv_choose_color, becomes chooseColorButton.
        sViewsWithIds.put(R.id.iv_erase, 4);
        sViewsWithIds.put(R.id.tv_button_toolbar, 5);
        sViewsWithIds.put(R.id.rl_container_view_image, 6);
        sViewsWithIds.put(R.id.iv_face, 7);
        sViewsWithIds.put(R.id.iv_set_back, 8);
        sViewsWithIds.put(R.id.iv_set_image, 9);
        sViewsWithIds.put(R.id.iv_set_front, 10);
        sViewsWithIds.put(R.id.rl_container_progress, 11);
        // Slot 12 is cast to ProgressBar and becomes progressBar.
        sViewsWithIds.put(R.id.crop_progress_bar, 12);
        sViewsWithIds.put(R.id.rl_bottom, 13);
        sViewsWithIds.put(R.id.rl_background, 14);
        sViewsWithIds.put(R.id.rl_remove_background, 15);
        sViewsWithIds.put(R.id.rl_replace_object, 16);
        sViewsWithIds.put(R.id.iv_choose_color, 17);
        sViewsWithIds.put(R.id.ll_list_color, 18);
        sViewsWithIds.put(R.id.rv_effect_trending, 19);
        sViewsWithIds.put(R.id.container_ad_view, 20);
    }

    /**
     * All bits are set until the first executeBindings clears them.
     */
    public long mDirtyFlags = -1L;

    public TrendingEffectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The includes argument is null because this layout includes nothing; only the id table
        // places views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }

    private TrendingEffectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {

        // Size 21 covers slots 0 through 20 and must be greater than the highest slot above.
        // Each cast must match the view type in the inflated layout or it throws
        // ClassCastException. The order must follow the base constructor's parameters exactly.
        super(
                bindingComponent,
                root,
                0,
                (RelativeLayout) bindings[20],
                (ProgressBar) bindings[12],
                (ImageView) bindings[2],
                (ImageView) bindings[17],
                (ImageView) bindings[4],
                (CollageView) bindings[7],
                (CollageView) bindings[8],
                (CollageView) bindings[10],
                (CollageView) bindings[9],
                (LinearLayout) bindings[18],
                (LinearLayout) bindings[14],
                (RelativeLayout) bindings[13],
                (RelativeLayout) bindings[11],
                (RelativeLayout) bindings[6],
                (RelativeLayout) bindings[15],
                (RelativeLayout) bindings[16],
                (RelativeLayout) bindings[1],
                (RecyclerView) bindings[19],
                (TextView) bindings[5],
                (TextView) bindings[3]);

        ((RelativeLayout) bindings[0]).setTag(null);
        // Registers this binding on the root so it can be looked up from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Called last, once the base fields and the root tag are in place; it sets the flag to 1
        // and requests the first rebind.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // There are no local fields, so bit 0 alone marks a full rebind.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // With no includes, this binding's own flag alone decides the answer.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so this only clears the pending state.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing, since no variables are declared.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never causes a rebind.
        return false;
    }
}
