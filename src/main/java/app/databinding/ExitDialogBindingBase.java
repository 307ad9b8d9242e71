package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for the exit dialog binding. Fields take their views by constructor position; for
 * example, ivExit comes from the first view argument and rlContainerAds from the third.
 */
public abstract class ExitDialogBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView ivExit;

    @NonNull
    public final RelativeLayout rlContainerAds;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvExit;

    public ExitDialogBindingBase(Object bindingComponent, View root, int localFieldCount
            , ImageView ivExit
            , LinearLayout llAds
            , RelativeLayout rlContainerAds
            , TextView text
            , TextView tvCancel
            , TextView tvExit
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivExit = ivExit;
        this.rlContainerAds = rlContainerAds;
        this.tvCancel = tvCancel;
        this.tvExit = tvExit;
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
