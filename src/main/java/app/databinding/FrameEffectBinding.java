/*
 * Binds the frame-effect layout to the fields of FrameEffectBaseBinding. mapBindings walks the
 * root view and fills a twelve-slot array, using sViewsWithIds for slots 1 to 11 and the root's
 * binding tag for slot 0. The private constructor casts each slot to the type the base constructor
 * expects, tags the root with this binding and calls invalidateAll(). With no variables or
 * observed fields, the binding's only state is dirtyFlags, which is set to 1 on invalidation and
 * cleared by executeBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.mirorix.photoeditor.photolab.R;

public class FrameEffectBinding extends FrameEffectBaseBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id's value is its slot in the bindings array. Rows and their dividers alternate, so
        // ll_frame_basic is at slot 6 and divider_frame_basic at slot 7.
        sViewsWithIds.put(R.id.rl_top, 1);
        sViewsWithIds.put(R.id.iv_close_effect, 2);
        sViewsWithIds.put(R.id.tv_name_effect, 3);
        sViewsWithIds.put(R.id.sb_frame_opacity, 4);
        sViewsWithIds.put(R.id.rv_frame_effect, 5);
        sViewsWithIds.put(R.id.ll_frame_basic, 6);
        sViewsWithIds.put(R.id.divider_frame_basic, 7);
        sViewsWithIds.put(R.id.ll_frame_creative, 8);
        sViewsWithIds.put(R.id.divider_frame_creative, 9);
        sViewsWithIds.put(R.id.ll_frame_frames, 10);
        sViewsWithIds.put(R.id.divider_frame_frames, 11);
    }

    public long dirtyFlags = -1L;

    public FrameEffectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private FrameEffectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base's parameter order with the dividers first, so the slots run 7,
        // 9, 11, then 2, 6, 8, 10, 1, 5, 4, 3. A swapped index would either store the wrong view
        // or throw ClassCastException.
        super(bindingComponent, root, 0
            , (View) bindings[7]
            , (View) bindings[9]
            , (View) bindings[11]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[10]
            , (RelativeLayout) bindings[1]
            , (RecyclerView) bindings[5]
            , (SeekBar) bindings[4]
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
