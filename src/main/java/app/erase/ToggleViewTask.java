/*
 * Runnable that applies one enabled flag to both the layout and its icon, so after it runs the two
 * share the same state.
 */
package app.erase;

import android.widget.ImageView;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

// Activa o desactiva una herramienta y actualiza su icono
public final class ToggleViewTask implements Runnable {
    public final LinearLayout linearLayout;
    public final boolean enabled;
    public final ImageView imageView;
    public final int imageResId;

    @Override
    public final void run() {
        // Both views must be non-null; checkNotNullParameter throws otherwise.
        Intrinsics.checkNotNullParameter(linearLayout, "$linearLayout");
        Intrinsics.checkNotNullParameter(imageView, "$imageView");
        linearLayout.setEnabled(enabled);
        // The image is set whatever enabled is, so the caller must pass the resource that matches
        // the state.
        imageView.setImageResource(imageResId);
        imageView.setEnabled(enabled);
    }

    public ToggleViewTask(LinearLayout linearLayout, boolean enabled, ImageView imageView, int imageResId) {
        this.linearLayout = linearLayout;
        this.enabled = enabled;
        this.imageView = imageView;
        this.imageResId = imageResId;
    }
}
