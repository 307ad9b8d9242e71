/*
 * Keeps references to a dialog's cancel and yes text views; contentText and titleText are accepted
 * as arguments but not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ConfirmDialogBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final TextView yesText;

    public ConfirmDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView cancelText, TextView contentText, TextView titleText, TextView yesText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.cancelText = cancelText;
      this.yesText = yesText;
    }
}
