package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the rate layout. It keeps four icons and one label as fields.
 */
public abstract class AbstractRateBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivIconOne;

    @NonNull
    public final ImageView ivIconTwo;

    @NonNull
    public final ImageView ivIconThree;

    @NonNull
    public final ImageView ivIconFour;

    @NonNull
    public final TextView tvLabel;


    /**
     * llFace, tvDetail and tvNow are taken but not stored. Subclasses must still pass all eight
     * views in this order.
     */
    public AbstractRateBinding(Object _bindingComponent, View _root, int _localFieldCount
                                     , ImageView ivIconOneParam
                                     , ImageView ivIconTwoParam
                                     , ImageView ivIconThreeParam
                                     , ImageView ivIconFourParam
                                     , LinearLayout llFaceParam
                                     , TextView tvDetailParam
                                     , TextView tvLabelParam
                                     , TextView tvNowParam) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIconOne = ivIconOneParam;
        this.ivIconTwo = ivIconTwoParam;
        this.ivIconThree = ivIconThreeParam;
        this.ivIconFour = ivIconFourParam;
        // tvLabel takes whatever view the subclass passes in that position.
        this.tvLabel = tvLabelParam;
    }

}
