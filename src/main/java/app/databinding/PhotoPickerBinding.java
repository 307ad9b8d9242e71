/*
 * Binds a layout with a root RelativeLayout, a toolbar, back, folder and camera controls, a photo
 * list, an album container, an album list and an ad container, with no data variables. mapBindings
 * collects the eleven ids into a twelve-slot array. The private constructor casts each slot and
 * passes it to PhotoPickerBaseBinding, then tags the root and calls invalidateAll so a first
 * rebind is requested. Rebinds only clear mDirtyFlags.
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
import androidx.recyclerview.widget.RecyclerView;

import com.mirorix.photoeditor.photolab.R;

public class PhotoPickerBinding extends PhotoPickerBaseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 11 are each used once, and the array size of 12 must stay one above the
        // highest slot. Slot 11, the ad container, is the first view argument in the constructor
        // because the base takes containerAdView first.
        sViewsWithIds.put(R.id.rl_toolbar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.ll_choose_folder, 3);
        sViewsWithIds.put(R.id.tv_folder_name, 4);
        sViewsWithIds.put(R.id.iv_arrow, 5);
        sViewsWithIds.put(R.id.ll_choose_photo_from_camera, 6);
        sViewsWithIds.put(R.id.iv_camera, 7);
        sViewsWithIds.put(R.id.rv_photo, 8);
        sViewsWithIds.put(R.id.rl_container_album, 9);
        sViewsWithIds.put(R.id.rv_album_photo, 10);
        sViewsWithIds.put(R.id.container_ad_view, 11);
    }

    /**
     * Holds -1 until the constructor's invalidateAll sets it to 1, and 0 after each
     * executeBindings; it is read and written under the instance lock.
     */
    public long mDirtyFlags = -1L;

    public PhotoPickerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    /**
     * Maps slots to base parameters: 11 ad container, 5 arrow, 2 back, 7 camera, 3 folder row, 6
     * camera row, 9 album container, 1 toolbar, then the two lists, and 4 the folder name.
     */
    private PhotoPickerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {

        // Size 12 covers slots 0 through 11.
        // Slot 10 is the album list and slot 8 the photo list. They are passed in that order
        // because the base takes albumRecyclerView before photoRecyclerView.
        super(bindingComponent, root, 0,
                (RelativeLayout) bindings[11],
                (ImageView) bindings[5],
                (ImageView) bindings[2],
                (ImageView) bindings[7],
                (LinearLayout) bindings[3],
                (LinearLayout) bindings[6],
                (RelativeLayout) bindings[9],
                (RelativeLayout) bindings[1],
                (RecyclerView) bindings[10],
                (RecyclerView) bindings[8],
                (TextView) bindings[4]);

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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
