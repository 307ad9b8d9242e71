package app.erase;

import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.mirorix.photoeditor.photolab.ui.activities.erase.EraseActivity;

import kotlin.jvm.internal.Intrinsics;
import app.util.ViewUtils;

public final class EraseBindingHelper {

    /**
     * Throws if linearLayoutPageOnLevel is null, with ROLE naming it in the error. Otherwise it
     * hides linearLayoutSeekBg and returns the activity binding.
     */
    public static ViewDataBinding bindEraseLayout(LinearLayout linearLayoutPageOnLevel, String ROLE, LinearLayout linearLayoutSeekBg, EraseActivity eraseActivity) {
        Intrinsics.checkNotNullExpressionValue(linearLayoutPageOnLevel, ROLE);
        ViewUtils.makeGone(linearLayoutSeekBg);
        return eraseActivity.getBinding();
    }
}
