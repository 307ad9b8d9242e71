/*
 * Runnable that changes the visibility of seek-bar views on the erase screen. The mode picks which
 * view is targeted and the value picks the action. A value with no matching branch leaves the
 * views as they are.
 */
package app.erase;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mirorix.photoeditor.photolab.ui.activities.erase.EraseActivity;

import kotlin.jvm.internal.Intrinsics;
import app.util.ViewUtils;

public final class SeekContainerTask implements Runnable {
    public final int mode;
    public final int value;
    public final EraseActivity activity;

    // mode 0: muestra u oculta el contenedor de la barra según value
    // otro valor: oculta la barra de desplazamiento cuando value es 5
    @Override
    public final void run() {
        if (mode == 0) {
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // Only 0 hides and 1 shows the container; any other value does nothing.
            if (value == 0) {
                RelativeLayout relSeekContainer = activity.getBinding().relSeekContainer;
                // This throws, naming the expression in its message, if the binding field is null.
                Intrinsics.checkNotNullExpressionValue(relSeekContainer, "mBinding.relSeekContainer");
                ViewUtils.makeGone(relSeekContainer);
            }
            if (value == 1) {
                RelativeLayout relSeekContainer = activity.getBinding().relSeekContainer;
                Intrinsics.checkNotNullExpressionValue(relSeekContainer, "mBinding.relSeekContainer");
                ViewUtils.makeVisible(relSeekContainer);
            }
        } else {
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // In this mode any value other than 5 does nothing, and this task never shows the bar
            // again.
            if (value == 5) {
                LinearLayout offsetSeekbarLay = activity.getBinding().offsetSeekbarLay;
                Intrinsics.checkNotNullExpressionValue(offsetSeekbarLay, "mBinding.offsetSeekbarLay");
                ViewUtils.makeGone(offsetSeekbarLay);
            }
        }
    }

    public SeekContainerTask(int value, EraseActivity activity, int mode) {
        this.mode = mode;
        this.value = value;
        this.activity = activity;
    }
}
