package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.mirorix.photoeditor.photolab.ui.customs.CollageView;

/**
 * Base for the collage editor. bottomEffect, dripBackground, effectDrip and toolbarEffect are
 * included-layout bindings. The four CollageView fields hold the drip, frame back, frame front and
 * post image views.
 */
public abstract class EditorBaseBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout adContainer;
    @NonNull
    public final EffectsListBaseBinding bottomEffect;
    @NonNull
    public final ListBaseBinding dripBackground;
    @NonNull
    public final ImageListBaseBinding effectDrip;
    @NonNull
    public final CollageView ivDrip;
    @NonNull
    public final CollageView ivFrameBack;
    @NonNull
    public final CollageView ivFrameFront;
    @NonNull
    public final CollageView ivPostImage;
    @NonNull
    public final ImageView ivCloseFrameColor;
    @NonNull
    public final LinearLayout llFrameColor;
    @NonNull
    public final RelativeLayout rlContainerDripBackground;
    @NonNull
    public final RelativeLayout rlContainerEffectDrip;
    @NonNull
    public final RelativeLayout rlContainerDripFrameColor;
    @NonNull
    public final RelativeLayout rlContainerProgress;
    @NonNull
    public final RelativeLayout rlContainerViewImage;
    @NonNull
    public final FrameLayout frameMain;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AbstractToolbarBinding toolbarEffect;

    /**
     * Parameter order differs from field order: toolbarEffect and progressBar come ahead of the
     * CollageViews. Subclass casts must follow these parameters, since same-typed views swapped by
     * mistake still compile.
     */
    public EditorBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout adContainer
        , EffectsListBaseBinding bottomEffect
        , ListBaseBinding dripBackground
        , ImageListBaseBinding effectDrip
        , AbstractToolbarBinding toolbarEffect
        , ProgressBar progressBar
        , CollageView ivDrip
        , CollageView ivFrameBack
        , CollageView ivFrameFront
        , FrameLayout frameMain
        , HorizontalScrollView horizontalScrollFrameColor
        , CollageView ivPostImage
        , ImageView ivCloseFrameColor
        , LinearLayout llFrameColor
        , ConstraintLayout nestedScrollView
        , RelativeLayout rlContainerDripBackground
        , RelativeLayout rlContainerEffectDrip
        , RelativeLayout rlContainerDripFrameColor
        , RelativeLayout rlContainerProgress
        , RelativeLayout rlContainerViewImage
        , RelativeLayout rlTop
    ) {
        // Every stored field is @NonNull, so each include and view must exist in a subclass
        // layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.bottomEffect = bottomEffect;
        this.dripBackground = dripBackground;
        this.effectDrip = effectDrip;
        this.toolbarEffect = toolbarEffect;
        this.progressBar = progressBar;
        this.ivDrip = ivDrip;
        this.ivFrameBack = ivFrameBack;
        this.ivFrameFront = ivFrameFront;
        this.frameMain = frameMain;
        this.ivPostImage = ivPostImage;
        this.ivCloseFrameColor = ivCloseFrameColor;
        this.llFrameColor = llFrameColor;
        this.rlContainerDripBackground = rlContainerDripBackground;
        this.rlContainerEffectDrip = rlContainerEffectDrip;
        this.rlContainerDripFrameColor = rlContainerDripFrameColor;
        this.rlContainerProgress = rlContainerProgress;
        this.rlContainerViewImage = rlContainerViewImage;
    }

}
