package app.erase;

import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.mirorix.photoeditor.photolab.ui.activities.erase.EraseActivity;

import kotlin.jvm.internal.Intrinsics;
import app.util.ViewUtils;

public final class EraseBindingHelper {

    /**
     * Throws if checkedLayout is null, with expression naming it in the error. Otherwise it
     * hides layout and returns the activity binding.
     */
    public static ViewDataBinding hideLayout(LinearLayout checkedLayout, String expression, LinearLayout layout, EraseActivity eraseActivity) {
        Intrinsics.checkNotNullExpressionValue(checkedLayout, expression);
        ViewUtils.makeGone(layout);
        return eraseActivity.getBinding();
    }
}
