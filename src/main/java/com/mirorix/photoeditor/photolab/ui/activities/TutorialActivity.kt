/*
 * Four-page onboarding pager that runs only while the IS_FIRST_INSTALL_APP preference is true;
 * otherwise it starts SplashActivity and finishes. Skip, Start, and Next on the last page all call
 * finishTutorial. That method stores the flag as false and opens SplashActivity, so later launches
 * take the redirect. Page changes are reported to a TutorialPageListener built with this activity.
 */
package com.mirorix.photoeditor.photolab.ui.activities

import adapters.TutorialPagerAdapter
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.mirorix.photoeditor.photolab.R
import com.mirorix.photoeditor.photolab.base.BaseActivity
import com.mirorix.photoeditor.photolab.model.TutorialModel
import com.mirorix.photoeditor.photolab.ui.fragments.TutorialFragment
import app.databinding.TutorialBaseBinding
import listeners.TutorialPageListener
import preferences.AppPreferences
import app.touch.OnTouchListener
import app.touch.TouchListenerUtil
class TutorialActivity : BaseActivity<TutorialBaseBinding>(),
    OnTouchListener {

    /**
     * Filled once in initViews with pages 0 to 3; the adapter is built from this list.
     */
    val tutorialModels = ArrayList<TutorialModel>()
    var tutorialAdapter: TutorialPagerAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_tutorial
    }

    override fun setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    override fun initViews() {
        // A missing key defaults to true, so a fresh install is treated as first run.
        if (!AppPreferences.instance.getValue(
                "IS_FIRST_INSTALL_APP", true)
        ) {
            startActivity(Intent(this, SplashActivity::class.java))
            overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit)
            finish()
        }

        // Each page is a TutorialFragment created with its index, in display order.
        tutorialModels.add(TutorialModel(TutorialFragment.newInstance(0)))
        tutorialModels.add(TutorialModel(TutorialFragment.newInstance(1)))
        tutorialModels.add(TutorialModel(TutorialFragment.newInstance(2)))
        tutorialModels.add(TutorialModel(TutorialFragment.newInstance(3)))

        tutorialAdapter = TutorialPagerAdapter(this, tutorialModels)

        mBinding.pager.adapter = tutorialAdapter
        // The indicator is bound after the adapter is set, so it takes its page count from the
        // pager.
        mBinding.indicator.setViewPager(mBinding.pager)
        mBinding.pager.currentItem = 0
        mBinding.pager.registerOnPageChangeCallback(
            TutorialPageListener(this)
        )
    }

    /**
     * The flag is written before SplashActivity starts, so the redirect in initViews applies from
     * the next launch.
     */
    fun finishTutorial() {
        AppPreferences.instance.putValue("IS_FIRST_INSTALL_APP", false)
        startActivity(Intent(this, SplashActivity::class.java))
        overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit)
        finish()
    }

    override fun setClickListeners() {
        TouchListenerUtil.setTouchListener(mBinding.skipTextView, this)
        TouchListenerUtil.setTouchListener(mBinding.startTextView, this)
        TouchListenerUtil.setTouchListener(mBinding.nextTextView, this)
    }

    override fun resizeViews() {}

    override fun onTouch(view: View, event: MotionEvent) {
        // Views are matched by id; each registered view reports here through TouchListenerUtil.
        when (view.id) {
            R.id.tv_skip_tutorial -> {
                finishTutorial()
            }

            R.id.tv_next_tutorial -> {
                tutorialAdapter?.let {
                    // If the adapter reports 4 items, Next on page 3 (4 - 1) ends the tutorial,
                    // while on page 1 it scrolls smoothly to page 2.
                    if (mBinding.pager.currentItem == it.itemCount - 1) {
                        finishTutorial()
                    } else {
                        mBinding.pager.setCurrentItem(
                            mBinding.pager.currentItem + 1, true)
                    }
                }
            }

            R.id.tv_start_tutorial -> {
                finishTutorial()
            }
        }
    }

}
