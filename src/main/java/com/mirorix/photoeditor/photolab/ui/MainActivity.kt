package com.mirorix.photoeditor.photolab.ui

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import app.databinding.MainBaseBinding
import app.dialog.ExitDialog
import app.touch.OnTouchListener
import app.touch.TouchListenerUtil
import com.mirorix.photoeditor.photolab.R
import com.mirorix.photoeditor.photolab.base.BaseActivity
import com.mirorix.photoeditor.photolab.ui.activities.SettingActivity
import com.mirorix.photoeditor.photolab.ui.fragments.CreateNewFragment
import com.mirorix.photoeditor.photolab.ui.fragments.MyGalleryFragment
import com.mirorix.photoeditor.photolab.ui.fragments.TrendingFragment

/**
 * Home screen: the bottom navigation switches the Create, Trending and My gallery tabs into
 * fl_root_main; the toolbar opens Settings; back asks with the exit dialog.
 */
class MainActivity : BaseActivity<MainBaseBinding>(), OnTouchListener {

    override fun getLayoutId() = R.layout.activity_main

    override fun initViews() {
        mBinding.bottomNavigation.setOnItemSelectedListener { item ->
            showTab(item.itemId)
            true
        }
        showTab(mBinding.bottomNavigation.selectedItemId)
    }

    /** A new fragment each time, so a tab always shows fresh content. */
    fun showTab(itemId: Int) {
        val fragment: Fragment = when (itemId) {
            R.id.nav_trending -> TrendingFragment()
            R.id.nav_my_gallery -> MyGalleryFragment()
            else -> CreateNewFragment()
        }
        supportFragmentManager.beginTransaction().replace(R.id.fl_root_main, fragment).commit()
    }

    override fun resizeViews() {}

    override fun setClickListeners() {
        TouchListenerUtil.setTouchListener(mBinding.toolbarMain.ivSetting, this)
        TouchListenerUtil.setTouchListener(mBinding.toolbarMain.ivPremium, this)
    }

    override fun onTouch(view: View, event: MotionEvent) {
        when (view.id) {
            R.id.iv_setting -> {
                startActivity(Intent(this, SettingActivity::class.java))
                overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit)
            }
            // The premium entry offers what Settings' VIP row offers.
            R.id.iv_premium -> showToast(resources.getString(R.string.text_coming_soon))
        }
    }

    override fun onBackPressed() {
        ExitDialog(this) { finish() }.show()
    }

    /** ViewPhoto (started from My gallery with request 1) answers RESULT_OK after a delete. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == RESULT_OK &&
            mBinding.bottomNavigation.selectedItemId == R.id.nav_my_gallery
        ) {
            showTab(R.id.nav_my_gallery)
        }
    }
}
