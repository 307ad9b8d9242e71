/*
 * Concrete binding for a layout of twelve share icons under a LinearLayout root, built on
 * IconGridBindingBase. A static map gives each icon id a slot from 1 to 12, and mapBindings fills
 * a thirteen-entry array from the inflated tree. The constructor hands the twelve image views to
 * the base class, tags the root and calls invalidateAll. With no variables in the layout, the
 * dirty-flag methods only track whether the scheduled rebind has run.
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

public class ShareIconsBinding extends IconGridBindingBase {

    /**
     * Slot order here is independent of the argument order used in the constructor. Adding an icon
     * means updating the map, the array size of 13 and the argument list together.
     */
    @Nullable
    public static final SparseIntArray shareIconIds = new SparseIntArray();

    static {
        shareIconIds.put(R.id.iv_share_instagram, 1);
        shareIconIds.put(R.id.iv_share_fb, 2);
        shareIconIds.put(R.id.iv_share_skype, 3);
        shareIconIds.put(R.id.iv_share_message, 4);
        shareIconIds.put(R.id.iv_share_youtube, 5);
        shareIconIds.put(R.id.iv_share_pinterest, 6);
        shareIconIds.put(R.id.iv_share_twitter, 7);
        shareIconIds.put(R.id.iv_share_spotify, 8);
        shareIconIds.put(R.id.iv_share_viber, 9);
        shareIconIds.put(R.id.iv_share_tiktok, 10);
        shareIconIds.put(R.id.iv_share_zalo, 11);
        shareIconIds.put(R.id.iv_share_more, 12);
    }


    /**
     * Starts with every bit set. The invalidateAll() call at the end of the constructor narrows it
     * to 1.
     */
    public long dirtyFlags = -1L;

    public ShareIconsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, shareIconIds));
    }

    // Takes the views mapped from the layout; index 0 is the root view.
    private ShareIconsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Arguments are ordered alphabetically by id suffix (fb, instagram, message, more,
        // pinterest, skype, spotify, tiktok, twitter, viber, youtube, zalo), so slot 2 comes first
        // and slot 11 last.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]
                , (ImageView) bindings[4]
                , (ImageView) bindings[12]
                , (ImageView) bindings[6]
                , (ImageView) bindings[3]
                , (ImageView) bindings[8]
                , (ImageView) bindings[10]
                , (ImageView) bindings[7]
                , (ImageView) bindings[9]
                , (ImageView) bindings[5]
                , (ImageView) bindings[11]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Registers this binding on the root under the dataBinding key, where
        // DataBindingUtil.getBinding looks it up.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
