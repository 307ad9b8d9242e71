/*
 * Error callback for an RxJava stream: on any failure it reveals the empty-photo image in the
 * gallery fragment's binding, and the throwable is cast but not otherwise used.
 */
package app.fragments.listeners;

import android.widget.ImageView;

import com.mirorix.photoeditor.photolab.ui.fragments.MyGalleryFragment;

import app.util.ViewUtils;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ActionHandler implements Consumer<Object> {
    public final Object target;

    @Override
    public void accept(Object object) {
        MyGalleryFragment galleryFragment = (MyGalleryFragment) this.target;
        Throwable throwable = (Throwable) object;
        // Kotlin null checks fail fast if the fragment or its image view is missing.
        Intrinsics.checkNotNullParameter(galleryFragment, "this\u00240");
        ImageView imageView = galleryFragment.getBinding().ivEmptyPhoto;
        Intrinsics.checkNotNullExpressionValue(imageView, "mBinding.ivEmptyPhoto");
        ViewUtils.makeVisible(imageView);
    }

    public ActionHandler(MyGalleryFragment target) {
        this.target = target;
    }
}
