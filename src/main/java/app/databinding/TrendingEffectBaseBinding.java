/*
 * Abstract base for the trending-effect screen's binding that stores sixteen views as public final
 * fields. A subclass maps the layout into an array, casts each slot and passes the views here in
 * parameter order. The constructor hands the component, root and local field count to
 * ViewDataBinding and then assigns the fields; rlBackground, rlBottom, rlToolbar and
 * tvTitleToolbar are the parameters with no field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mirorix.photoeditor.photolab.ui.customs.CollageView;

/**
 * Holds the trending effect screen's views as final fields. It declares no variables of its own.
 */
public abstract class TrendingEffectBaseBinding extends ViewDataBinding {

    /**
     * Filled from the first view parameter; TrendingEffectBinding passes slot 20,
     * container_ad_view, here.
     */
    @NonNull
    public final RelativeLayout adContainer;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView chooseColorButton;

    @NonNull
    public final ImageView eraseButton;

    /**
     * The four CollageView fields are set in parameter order: face, back, front, image.
     * TrendingEffectBinding passes slots 7, 8, 10 and 9, so setFrontView gets iv_set_front and
     * setImageView gets iv_set_image.
     */
    @NonNull
    public final CollageView faceView;

    @NonNull
    public final CollageView setBackView;

    @NonNull
    public final CollageView setFrontView;

    @NonNull
    public final CollageView setImageView;

    /**
     * Takes the first LinearLayout argument; the second one, rlBackground, is not kept.
     */
    @NonNull
    public final LinearLayout colorListLayout;

    @NonNull
    public final RelativeLayout rlContainerProgress;

    @NonNull
    public final RelativeLayout rlContainerViewImage;

    @NonNull
    public final RelativeLayout rlRemoveBackground;

    @NonNull
    public final RelativeLayout rlReplaceObject;

    @NonNull
    public final RecyclerView effectRecyclerView;

    @NonNull
    public final TextView buttonTextView;

    /**
     * Parameters are positional, and long runs share a type: four CollageViews, then two
     * LinearLayouts, then six RelativeLayouts. A swapped argument still compiles but wires the
     * wrong view. Not every parameter is kept as a field.
     */
    public TrendingEffectBaseBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            RelativeLayout adContainer,
            ProgressBar progressBar,
            ImageView backButton,
            ImageView chooseColorButton,
            ImageView eraseButton,
            CollageView faceView,
            CollageView setBackView,
            CollageView setFrontView,
            CollageView setImageView,
            LinearLayout colorListLayout,
            LinearLayout rlBackground,
            RelativeLayout rlBottom,
            RelativeLayout rlContainerProgress,
            RelativeLayout rlContainerViewImage,
            RelativeLayout rlRemoveBackground,
            RelativeLayout rlReplaceObject,
            RelativeLayout rlToolbar,
            RecyclerView effectRecyclerView,
            TextView buttonTextView,
            TextView tvTitleToolbar) {
        // super() must run first, so the fields are assigned only after ViewDataBinding holds the
        // root; no argument is checked for null here.
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.progressBar = progressBar;
        this.backButton = backButton;
        this.chooseColorButton = chooseColorButton;
        this.eraseButton = eraseButton;
        this.faceView = faceView;
        this.setBackView = setBackView;
        this.setFrontView = setFrontView;
        this.setImageView = setImageView;
        this.colorListLayout = colorListLayout;
        this.rlContainerProgress = rlContainerProgress;
        this.rlContainerViewImage = rlContainerViewImage;
        this.rlRemoveBackground = rlRemoveBackground;
        this.rlReplaceObject = rlReplaceObject;
        this.effectRecyclerView = effectRecyclerView;
        this.buttonTextView = buttonTextView;
    }
}
