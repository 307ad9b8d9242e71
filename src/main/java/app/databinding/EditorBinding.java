package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.mirorix.photoeditor.photolab.R;
import com.mirorix.photoeditor.photolab.ui.customs.sticker_view.StickerView;

/**
 * The editor screen holds five included layouts (slots 5 to 9), placed inside containers at slots
 * 1 to 4.
 */
public class EditorBinding extends ImageEditorBindingBase   {
    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // 15 slots: the root at 0, containers at 1 to 4, includes at 5 to 9, and id-mapped views
        // at 10 to 14.
        sIncludes = new IncludedLayouts(15);

        // Container slot 1 holds two includes, the toolbar at 5 and the bottom effect at 6. Names,
        // slots and layout ids pair up by position, so the three arrays must stay the same length.
        sIncludes.a(1, new String[]{"layout_toolbar_effect", "layout_bottom_effect"}, new int[]{5, 6}, new int[]{R.layout.layout_toolbar_effect, R.layout.layout_bottom_effect});
        sIncludes.a(2, new String[]{"layout_effect_pix_lab"}, new int[]{7}, new int[]{R.layout.layout_effect_pix_lab});
        sIncludes.a(3, new String[]{"layout_pix_lab_filter"}, new int[]{8}, new int[]{R.layout.layout_pix_lab_filter});
        sIncludes.a(4, new String[]{"layout_effect_sticker"}, new int[]{9}, new int[]{R.layout.layout_effect_sticker});

        sViewsWithIds = new SparseIntArray();
        // These ids start at 10, after the last include slot (9), so no two views share a slot.
        sViewsWithIds.put(R.id.rl_container_view_image, 10);
        sViewsWithIds.put(R.id.iv_set_image, 11);
        sViewsWithIds.put(R.id.iv_set_frame, 12);
        sViewsWithIds.put(R.id.sticker_view, 13);
        sViewsWithIds.put(R.id.container_ad_view, 14);
    }

    public long dirtyFlags = -1L;

    public EditorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.r(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    // Takes the views mapped from the layout; index 0 is the root view.
    private EditorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 5, (RelativeLayout) bindings[14]
                , (EffectsListBaseBinding) bindings[6]
                , (FilterPanelBindingBase) bindings[8]
                , (IconRecyclerBinding) bindings[7]
                , (StickerListBaseBinding) bindings[9]
                , (AbstractToolbarBinding) bindings[5]
                , (ImageView) bindings[12]
                , (ImageView) bindings[11]
                , (RelativeLayout) bindings[3]
                , (RelativeLayout) bindings[2]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[10]
                , (StickerView) bindings[13]);
        // Registers this binding as the container of the included layouts.
        if (this.backgroundBinding != null) {
            this.backgroundBinding.z = this;
        }
        if (this.filterBinding != null) {
            this.filterBinding.z = this;
        }
        if (this.layerBinding != null) {
            this.layerBinding.z = this;
        }
        if (this.stickerBinding != null) {
            this.stickerBinding.z = this;
        }
        if (this.toolbarBinding != null) {
            this.toolbarBinding.z = this;
        }
        ((RelativeLayout) bindings[0]).setTag(null);
        ((RelativeLayout) bindings[1]).setTag(null);
        this.topContainer.setTag(null);
        this.middleContainer.setTag(null);
        this.bottomContainer.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // This runs last because o() calls into every include, and those fields are only set by
        // this point.
        o();
    }


    @Override
    public void o() {
        synchronized (this) {
            // 32 is 1 << 5. o() sets only this bit on the editor itself.
            dirtyFlags = 32;
        }
        // The includes are used here without a null check, as they are in m(), u() and a(). All
        // five must therefore be inflated.
        toolbarBinding.o();
        backgroundBinding.o();
        layerBinding.o();
        filterBinding.o();
        stickerBinding.o();
        t();
    }

    @Override
    public boolean m() {
        synchronized (this) {
            // The editor's own flags are checked first. The includes are polled only when those
            // flags are clear.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Polling stops at the first dirty include, in the order toolbar, background, layer,
        // filter, sticker.
        if (toolbarBinding.m()) {
            return true;
        }
        if (backgroundBinding.m()) {
            return true;
        }
        if (layerBinding.m()) {
            return true;
        }
        if (filterBinding.m()) {
            return true;
        }
        if (stickerBinding.m()) {
            return true;
        }
        return false;
    }


    @Override
    public void u(@Nullable LifecycleOwner lifecycleOwner) {
        // The same owner is handed to each include after the editor itself.
        super.u(lifecycleOwner);
        this.toolbarBinding.u(lifecycleOwner);
        this.backgroundBinding.u(lifecycleOwner);
        this.layerBinding.u(lifecycleOwner);
        this.filterBinding.u(lifecycleOwner);
        this.stickerBinding.u(lifecycleOwner);
    }

    @Override
    public void a() {
        // Only the editor's own flags are cleared under the lock. The b() calls on the includes
        // run outside it.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        this.toolbarBinding.b();
        this.backgroundBinding.b();
        this.layerBinding.b();
        this.filterBinding.b();
        this.stickerBinding.b();
    }

}
