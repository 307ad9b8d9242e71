package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding that keeps final references to the views of one effect screen. A subclass supplies
 * every view through the constructor, so callers reach the views without looking them up.
 */
public abstract class AbstractEffectMainBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout containerAdView;
    /**
     * This field holds a nested binding, not a view. Its dirty state and lifecycle owner are
     * separate from this binding's; EraseEffectBindingImpl forwards executeBindings(),
     * hasPendingBindings(), invalidateAll() and the owner to it.
     */
    @NonNull
    public final AbstractToolbarBinding toolbarEffect;
    @NonNull
    public final TextView titleText;
    /**
     * Ten icons, fifteen rows and ten labels are separate fields, not arrays. Adding one means
     * adding a field, a constructor parameter and an assignment together.
     */
    @NonNull
    public final ImageView iconPrimary;
    @NonNull
    public final ImageView iconSecondary;
    @NonNull
    public final ImageView iconTertiary;
    @NonNull
    public final ImageView iconQuaternary;
    @NonNull
    public final ImageView iconQuinary;
    @NonNull
    public final ImageView iconSenary;
    @NonNull
    public final ImageView iconSeptenary;
    @NonNull
    public final ImageView iconOctonary;
    @NonNull
    public final ImageView iconNonary;
    @NonNull
    public final ImageView iconDecimal;
    @NonNull
    public final LinearLayout rowFirst;
    @NonNull
    public final LinearLayout rowSecond;
    @NonNull
    public final LinearLayout rowThird;
    @NonNull
    public final LinearLayout rowFourth;
    @NonNull
    public final LinearLayout rowFifth;
    @NonNull
    public final LinearLayout rowSixth;
    @NonNull
    public final LinearLayout rowSeventh;
    @NonNull
    public final LinearLayout rowEighth;
    @NonNull
    public final LinearLayout rowNinth;
    @NonNull
    public final LinearLayout rowTenth;
    @NonNull
    public final LinearLayout rowEleventh;
    @NonNull
    public final LinearLayout rowTwelfth;
    @NonNull
    public final LinearLayout rowThirteenth;
    @NonNull
    public final LinearLayout rowFourteenth;
    @NonNull
    public final LinearLayout rowFifteenth;
    @NonNull
    public final RelativeLayout panelTop;
    @NonNull
    public final RelativeLayout overlayContainer;
    @NonNull
    public final SeekBar seekBarOffset;
    @NonNull
    public final SeekBar seekBarRadius;
    @NonNull
    public final SeekBar seekBarExtract;
    @NonNull
    public final LinearLayout layoutSeekBarLay;
    @NonNull
    public final TextView textOffset;
    @NonNull
    public final SeekBar seekBarThreshold;
    @NonNull
    public final RelativeLayout relSeekContainer;
    @NonNull
    public final ImageView imageFace;
    @NonNull
    public final SeekBar seekBarOpacity;
    @NonNull
    public final TextView textLabel1;
    @NonNull
    public final TextView textLabel2;
    @NonNull
    public final TextView textLabel3;
    @NonNull
    public final TextView textLabel4;
    @NonNull
    public final TextView textLabel5;
    @NonNull
    public final TextView textLabel6;
    @NonNull
    public final TextView textLabel7;
    @NonNull
    public final TextView textLabel8;
    @NonNull
    public final TextView textLabel9;
    @NonNull
    public final TextView textLabel10;

    /**
     * Arguments are matched by position only. Many neighbours share a type, so swapping two
     * ImageView, LinearLayout or TextView arguments still compiles but wires a field to the wrong
     * view. Keep every caller's argument order in step with this list.
     */
    public AbstractEffectMainBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout containerAdView, AbstractToolbarBinding toolbarEffect, TextView titleText, ImageView iconPrimary, ImageView iconSecondary, ImageView iconTertiary, ImageView iconQuaternary, ImageView iconQuinary, ImageView iconSenary, ImageView iconSeptenary, ImageView iconOctonary, ImageView iconNonary, ImageView iconDecimal, LinearLayout rowFirst, LinearLayout rowSecond, LinearLayout rowThird, LinearLayout rowFourth, LinearLayout rowFifth, LinearLayout rowSixth, LinearLayout rowSeventh, LinearLayout rowEighth, LinearLayout rowNinth, LinearLayout rowTenth, LinearLayout rowEleventh, LinearLayout rowTwelfth, LinearLayout rowThirteenth, LinearLayout rowFourteenth, LinearLayout rowFifteenth, RelativeLayout panelTop, RelativeLayout panelBottom, SeekBar seekBarOffset, SeekBar seekBarRadius, SeekBar seekBarOffset1, LinearLayout layoutSeekBarLay, TextView textOffset, SeekBar seekBarThreshold, RelativeLayout panelMain, RelativeLayout panelExtra, ImageView imageFace, SeekBar seekBarOpacity, TextView textLabel1, TextView textLabel2, TextView textLabel3, TextView textLabel4, TextView textLabel5, TextView textLabel6, TextView textLabel7, TextView textLabel8, TextView textLabel9, TextView textLabel10, TextView textExtra1, TextView textExtra2, TextView textExtra3, TextView textExtra4, TextView textExtra5) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is assigned exactly once here. Being final, it cannot be re-pointed later, so
        // views from a freshly inflated layout need a new binding instance.
        this.containerAdView = containerAdView;
        this.toolbarEffect = toolbarEffect;
        this.titleText = titleText;
        this.iconPrimary = iconPrimary;
        this.iconSecondary = iconSecondary;
        this.iconTertiary = iconTertiary;
        this.iconQuaternary = iconQuaternary;
        this.iconQuinary = iconQuinary;
        this.iconSenary = iconSenary;
        this.iconSeptenary = iconSeptenary;
        this.iconOctonary = iconOctonary;
        this.iconNonary = iconNonary;
        this.iconDecimal = iconDecimal;
        this.rowFirst = rowFirst;
        this.rowSecond = rowSecond;
        this.rowThird = rowThird;
        this.rowFourth = rowFourth;
        this.rowFifth = rowFifth;
        this.rowSixth = rowSixth;
        this.rowSeventh = rowSeventh;
        this.rowEighth = rowEighth;
        this.rowNinth = rowNinth;
        this.rowTenth = rowTenth;
        this.rowEleventh = rowEleventh;
        this.rowTwelfth = rowTwelfth;
        this.rowThirteenth = rowThirteenth;
        this.rowFourteenth = rowFourteenth;
        this.rowFifteenth = rowFifteenth;
        this.panelTop = panelTop;
        this.overlayContainer = panelBottom;
        this.seekBarOffset = seekBarOffset;
        this.seekBarRadius = seekBarRadius;
        this.seekBarExtract = seekBarOffset1;
        this.layoutSeekBarLay = layoutSeekBarLay;
        this.textOffset = textOffset;
        this.seekBarThreshold = seekBarThreshold;
        this.relSeekContainer = panelMain;
        this.imageFace = imageFace;
        this.seekBarOpacity = seekBarOpacity;
        this.textLabel1 = textLabel1;
        this.textLabel2 = textLabel2;
        this.textLabel3 = textLabel3;
        this.textLabel4 = textLabel4;
        this.textLabel5 = textLabel5;
        this.textLabel6 = textLabel6;
        this.textLabel7 = textLabel7;
        this.textLabel8 = textLabel8;
        this.textLabel9 = textLabel9;
        this.textLabel10 = textLabel10;
    }

}
