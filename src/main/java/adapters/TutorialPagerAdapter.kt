/*
 * Feeds a ViewPager2 one page per tutorial, using the fragment held by the TutorialModel at that
 * index. The list is kept by reference, not copied.
 */
package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.mirorix.photoeditor.photolab.model.TutorialModel

class TutorialPagerAdapter(activity: FragmentActivity, arrTutorialModel: ArrayList<TutorialModel>) :
    FragmentStateAdapter(activity) {
    private val tutorials = arrTutorialModel
    override fun getItemCount(): Int {
        return tutorials.size
    }

    override fun createFragment(position: Int): Fragment {
        return tutorials[position].fragment
    }
}
