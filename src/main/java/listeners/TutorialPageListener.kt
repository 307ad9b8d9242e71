package listeners

import androidx.viewpager2.widget.ViewPager2
import app.databinding.TutorialBaseBinding
import app.util.ViewUtils
import com.mirorix.photoeditor.photolab.ui.activities.TutorialActivity

class TutorialPageListener(private val activity: TutorialActivity) : ViewPager2.OnPageChangeCallback() {
    /**
     * Runs for each selected page. Skip shows from page 1 on and is hidden on page 0.
     */
    override fun onPageSelected(position: Int) {
        if (position > 0) {
            ViewUtils.makeVisible((activity.binding as TutorialBaseBinding).skipTextView)
        } else {
            ViewUtils.makeGone((activity.binding as TutorialBaseBinding).skipTextView)
        }
        // Without an adapter only the skip rule applies.
        if (activity.tutorialAdapter != null) {
            // On the last page, start replaces next, indicator and skip, overriding the skip shown
            // above.
            if (position == activity.tutorialAdapter!!.itemCount - 1) {
                //last section
                ViewUtils.makeGone((activity.binding as TutorialBaseBinding).nextTextView)
                ViewUtils.makeGone((activity.binding as TutorialBaseBinding).indicator)
                ViewUtils.makeGone((activity.binding as TutorialBaseBinding).skipTextView)
                ViewUtils.makeVisible((activity.binding as TutorialBaseBinding).startTextView)
            } else {
                ViewUtils.makeVisible((activity.binding as TutorialBaseBinding).nextTextView)
                ViewUtils.makeVisible((activity.binding as TutorialBaseBinding).indicator)
                ViewUtils.makeGone((activity.binding as TutorialBaseBinding).startTextView)
            }
        }
    }
}
