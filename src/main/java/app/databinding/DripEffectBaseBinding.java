/*
 * Abstract base for the drip editor binding, storing its views and four included bindings in final
 * fields. A subclass maps the layout, casts each slot to the matching constructor parameter and
 * calls this constructor once. Several parameters are stored under other names, so the parameter
 * list, not the field list, sets the order a subclass must follow. Nothing here reads or changes
 * the fields afterwards.
 */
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
 * Base for the drip editor. containerBottomEffect, containerDripBackground, containerDripEffect
 * and containerToolbar are included-layout bindings. The four CollageView fields hold the drip,
 * frame back, frame front and post image views.
 */
public abstract class DripEffectBaseBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout containerAdView;
    @NonNull
    public final EffectsListBaseBinding containerBottomEffect;
    /**
     * Filled from dripBackground, which DripEffectBinding takes from include slot 7.
     */
    @NonNull
    public final ListBaseBinding containerDripBackground;
    @NonNull
    public final ImageListBaseBinding containerDripEffect;
    @NonNull
    public final CollageView dripView;
    /**
     * Filled from the ivFrameBack parameter; DripEffectBinding passes slot 11, the frameBack id.
     */
    @NonNull
    public final CollageView backgroundImage;
    @NonNull
    public final CollageView frameFrontView;
    /**
     * Filled from ivPostImage, which DripEffectBinding takes from slot 12, the imgpost id.
     */
    @NonNull
    public final CollageView postImage;
    @NonNull
    public final ImageView ivCloseFrameColor;
    /**
     * Filled from llFrameColor, slot 21 in DripEffectBinding.
     */
    @NonNull
    public final LinearLayout frameColorLayout;
    @NonNull
    public final RelativeLayout rlContainerDripBackground;
    /**
     * Filled from rlContainerEffectDrip, the include host at slot 2.
     */
    @NonNull
    public final RelativeLayout rlContainerDripEffect;
    @NonNull
    public final RelativeLayout rlContainerDripFrameColor;
    /**
     * Filled from rlContainerProgress, slot 15 in DripEffectBinding.
     */
    @NonNull
    public final RelativeLayout progressContainer;
    /**
     * Filled from rlContainerViewImage, slot 8 in DripEffectBinding.
     */
    @NonNull
    public final RelativeLayout imageContainer;
    @NonNull
    public final FrameLayout frameMain;
    @NonNull
    public final ProgressBar cropProgressBar;
    /**
     * Filled from toolbarEffect, the fifth view parameter, which DripEffectBinding takes from
     * include slot 4.
     */
    @NonNull
    public final AbstractToolbarBinding containerToolbar;

    /**
     * Parameter order differs from field order: containerToolbar and cropProgressBar come ahead of
     * the CollageViews. Subclass casts must follow these parameters, since same-typed views swapped by
     * mistake still compile.
     */
    public DripEffectBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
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
        // Each field is written only here; the fields are final, so a subclass cannot swap a view
        // later.
        this.containerAdView = adContainer;
        this.containerBottomEffect = bottomEffect;
        this.containerDripBackground = dripBackground;
        this.containerDripEffect = effectDrip;
        this.containerToolbar = toolbarEffect;
        this.cropProgressBar = progressBar;
        this.dripView = ivDrip;
        this.backgroundImage = ivFrameBack;
        this.frameFrontView = ivFrameFront;
        this.frameMain = frameMain;
        this.postImage = ivPostImage;
        this.ivCloseFrameColor = ivCloseFrameColor;
        this.frameColorLayout = llFrameColor;
        this.rlContainerDripBackground = rlContainerDripBackground;
        this.rlContainerDripEffect = rlContainerEffectDrip;
        this.rlContainerDripFrameColor = rlContainerDripFrameColor;
        this.progressContainer = rlContainerProgress;
        this.imageContainer = rlContainerViewImage;
    }

}
