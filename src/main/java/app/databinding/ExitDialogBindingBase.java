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
 * example, arrowImage comes from the first view argument and rootLayout from the third.
 */
public abstract class ExitDialogBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView sizeText;

    public ExitDialogBindingBase(Object bindingComponent, View root, int localFieldCount
            , ImageView arrowAlbum
            , LinearLayout llAds
            , RelativeLayout rlContainerAds
            , TextView text
            , TextView nameText
            , TextView sizeText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.arrowImage = arrowAlbum;
        this.rootLayout = rlContainerAds;
        this.nameText = nameText;
        this.sizeText = sizeText;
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
