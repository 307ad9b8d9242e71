/*
 * Abstract data binding base for a rating layout that takes eight views from a subclass and keeps
 * five of them in public final fields: a close icon, three face icons and a rate-now text. All
 * parameters are positional and three of them share the TextView type. A subclass that swaps two
 * text arguments therefore still compiles but wires the wrong view to tvRateNow.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractRateBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivCloseRate;

    @NonNull
    public final ImageView ivRateHappy;

    @NonNull
    public final ImageView ivRateLove;

    @NonNull
    public final ImageView ivRateSad;

    @NonNull
    public final TextView tvRateNow;


    /**
     * llFace, tvDetail and tvTitleRate are taken but not stored. Subclasses must still pass all
     * eight views in this order.
     */
    public AbstractRateBinding(Object _bindingComponent, View _root, int _localFieldCount
                                     , ImageView ivCloseRateParam
                                     , ImageView ivRateHappyParam
                                     , ImageView ivRateLoveParam
                                     , ImageView ivRateSadParam
                                     , LinearLayout llFaceParam
                                     , TextView tvDetailParam
                                     , TextView tvRateNowParam
                                     , TextView tvTitleRateParam) {
        // ViewDataBinding receives the binding component, root and local field count before any
        // view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCloseRate = ivCloseRateParam;
        this.ivRateHappy = ivRateHappyParam;
        this.ivRateLove = ivRateLoveParam;
        this.ivRateSad = ivRateSadParam;
        // tvRateNow takes whatever view the subclass passes in that position.
        this.tvRateNow = tvRateNowParam;
    }

}
