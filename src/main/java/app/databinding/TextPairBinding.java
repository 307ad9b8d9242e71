package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding exposing two text views. Both fields are final and set once in the constructor, so
 * a new layout needs a new binding.
 */
public abstract class TextPairBinding extends ViewDataBinding {
    @NonNull
    public final TextView textPrimary;
    @NonNull
    public final TextView textSecondary;

    public TextPairBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textPrimary, TextView textPrimary2, TextView textSecondary, TextView textSecondary2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textPrimary = textPrimary;
        this.textSecondary = textSecondary2;
    }

}
