/*
 * Stores the cancel and yes views as final fields for subclasses. The constructor takes four text
 * views in the order cancel, content, title, yes, and BlurConfirmDialogBinding fills cancel and
 * yes from slots 3 and 4.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding exposing two text views. Both fields are final and set once in the constructor, so
 * a new layout needs a new binding.
 */
public abstract class BlurConfirmDialogBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvYes;

    public BlurConfirmDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvCancel, TextView tvContent, TextView tvTitle, TextView tvYes) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCancel = tvCancel;
        this.tvYes = tvYes;
    }

}
