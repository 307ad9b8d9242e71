/*
 * Holds one final reference to a logo image view, passed in by a subclass and kept for the
 * binding's life.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SplashBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView splashLogo;

    public SplashBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView splashLogo) {
      super(_bindingComponent, _root, _localFieldCount);
      this.splashLogo = splashLogo;
    }
}
