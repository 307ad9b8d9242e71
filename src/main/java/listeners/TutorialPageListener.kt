/*
 * Updates the tutorial controls on each page change. Skip shows after the first page, and the last
 * page swaps next and indicator for start.
 */
package listeners

import androidx.viewpager2.widget.ViewPager2
import app.util.ViewUtils
import com.mirorix.photoeditor.photolab.ui.activities.TutorialActivity

class TutorialPageListener(private val activity: TutorialActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        if (position > 0) {
            ViewUtils.makeVisible(activity.binding.skipTextView)
        } else {
            ViewUtils.makeGone(activity.binding.skipTextView)
        }
        // With a null adapter, only the skip visibility changes.
        if (activity.tutorialAdapter != null) {
            // For example, with itemCount 3, page 2 hides next, indicator and skip and shows
            // start; page 1 shows next and indicator while skip stays visible.
            if (position == activity.tutorialAdapter!!.itemCount - 1) {
                //last section
                ViewUtils.makeGone(activity.binding.nextTextView)
                ViewUtils.makeGone(activity.binding.indicator)
                ViewUtils.makeGone(activity.binding.skipTextView)
                ViewUtils.makeVisible(activity.binding.startTextView)
            } else {
                ViewUtils.makeVisible(activity.binding.nextTextView)
                ViewUtils.makeVisible(activity.binding.indicator)
                ViewUtils.makeGone(activity.binding.startTextView)
            }
        }
    }
}
