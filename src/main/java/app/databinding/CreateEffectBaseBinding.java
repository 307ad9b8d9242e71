/*
 * Holds the single RecyclerView of a list layout on top of ViewDataBinding, set once by the
 * constructor and exposed as a public final field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CreateEffectBaseBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView effectRecyclerView;

    public CreateEffectBaseBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            RecyclerView effectRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.effectRecyclerView = effectRecyclerView;
    }
}
