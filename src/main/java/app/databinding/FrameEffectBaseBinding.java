/*
 * Holds final, non-null references to a frame-effect panel's views: three category rows with their
 * dividers, a close button, an effect list and a seek bar. A concrete binding maps the layout,
 * casts each view and passes them here in the constructor's parameter order. Calling code then
 * reads the fields directly. No binding logic is defined, so dirty tracking and rebinding belong
 * to the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FrameEffectBaseBinding extends ViewDataBinding {
    @NonNull
    public final View dividerFrameBasic;
    @NonNull
    public final View dividerFrameCreative;
    @NonNull
    public final View dividerFrameFrames;
    @NonNull
    public final ImageView ivCloseEffect;
    @NonNull
    public final LinearLayout llFrameBasic;
    @NonNull
    public final LinearLayout llFrameCreative;
    @NonNull
    public final LinearLayout llFrameFrames;
    @NonNull
    public final RecyclerView rvFrameEffect;
    @NonNull
    public final SeekBar sbFrameEffect;

    public FrameEffectBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View dividerFrameBasic
        , View dividerFrameCreative
        , View dividerFrameFrames
        , ImageView ivCloseEffect
        , LinearLayout llFrameBasic
        , LinearLayout llFrameCreative
        , LinearLayout llFrameFrames
        , RelativeLayout rlTop
        , RecyclerView rvFrameEffect
        , SeekBar sbFrameOpacity
        , TextView tvNameEffect
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerFrameBasic = dividerFrameBasic;
        this.dividerFrameCreative = dividerFrameCreative;
        this.dividerFrameFrames = dividerFrameFrames;
        this.ivCloseEffect = ivCloseEffect;
        this.llFrameBasic = llFrameBasic;
        this.llFrameCreative = llFrameCreative;
        this.llFrameFrames = llFrameFrames;
        this.rvFrameEffect = rvFrameEffect;
        // The seek bar arrives as sbFrameOpacity and is stored under sbFrameEffect, so callers
        // reach it only through that field name.
        this.sbFrameEffect = sbFrameOpacity;
    }

}
