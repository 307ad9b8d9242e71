/*
 * Holds a page indicator, next, skip and start TextViews, and a ViewPager2 as public final fields
 * on top of ViewDataBinding, each set once by the constructor. The parameters are positional and
 * the three TextViews share one type, so a caller that swaps them still compiles but wires the
 * wrong labels.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import me.relex.circleindicator.CircleIndicator3;

public abstract class TutorialBaseBinding extends ViewDataBinding {

    @NonNull
    public final CircleIndicator3 indicator;

    @NonNull
    public final TextView nextTextView;

    @NonNull
    public final TextView skipTextView;

    @NonNull
    public final TextView startTextView;

    @NonNull
    public final ViewPager2 pager;

    public TutorialBaseBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            CircleIndicator3 indicator,
            TextView nextTextView,
            TextView skipTextView,
            TextView startTextView,
            ViewPager2 pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicator = indicator;
        this.nextTextView = nextTextView;
        this.skipTextView = skipTextView;
        this.startTextView = startTextView;
        this.pager = pager;
    }
}
