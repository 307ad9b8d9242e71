/*
 * Maps a 21-slot view tree for a settings screen (root, toolbar, VIP section, eight feature icons
 * and rate, explore and share rows), passes the slots to SettingsProBaseBinding by position,
 * registers itself on the root and schedules a first pass. Only one dirty bit is tracked, since no
 * variable or observed field feeds any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mirorix.photoeditor.photolab.R;

public class SettingsProBinding extends SettingsProBaseBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots follow the order of this table, not the constructor's argument order; for example
        // iv_explore_more_app is slot 18 but is passed second, right after iv_back_toolbar in slot
        // 2, so it lands in exploreIcon.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_toolbar, 1);
        sViewsWithIds.put(R.id.iv_back_toolbar, 2);
        sViewsWithIds.put(R.id.tv_title_toolbar, 3);
        sViewsWithIds.put(R.id.ll_vip, 4);
        sViewsWithIds.put(R.id.iv_logo_pro, 5);
        sViewsWithIds.put(R.id.iv_setting_pro_1, 6);
        sViewsWithIds.put(R.id.iv_setting_pro_2, 7);
        sViewsWithIds.put(R.id.iv_setting_pro_3, 8);
        sViewsWithIds.put(R.id.iv_setting_pro_4, 9);
        sViewsWithIds.put(R.id.iv_setting_pro_5, 10);
        sViewsWithIds.put(R.id.iv_setting_pro_6, 11);
        sViewsWithIds.put(R.id.iv_setting_pro_7, 12);
        sViewsWithIds.put(R.id.iv_setting_pro_8, 13);
        sViewsWithIds.put(R.id.tv_become_a_vip_member, 14);
        sViewsWithIds.put(R.id.ll_rate, 15);
        sViewsWithIds.put(R.id.iv_rate, 16);
        sViewsWithIds.put(R.id.ll_explore_more_app, 17);
        sViewsWithIds.put(R.id.iv_explore_more_app, 18);
        sViewsWithIds.put(R.id.ll_share_app, 19);
        sViewsWithIds.put(R.id.iv_share_app, 20);
    }

    public SettingsProBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 covers the twenty id-bearing views plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }
    private SettingsProBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so invalidateAll marks the whole binding with bit 0.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        // Makes this instance retrievable from the root view under the dataBinding tag id.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is pending; executeBindings only clears the flags because
            // nothing is bound.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without storing it and reports true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
