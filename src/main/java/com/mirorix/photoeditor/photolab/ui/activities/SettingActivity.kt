/*
 * Settings screen that sizes its icons and maps touches to five actions: finish, a coming-soon
 * toast, a rating dialog, a web link to a developer store page, and a plain-text share of this
 * app's store link. Nothing is loaded in initData or initViews. resizeViews and setClickListeners
 * prepare the views, and onTouch dispatches by view id.
 */
package com.mirorix.photoeditor.photolab.ui.activities

import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import com.mirorix.photoeditor.photolab.R
import com.mirorix.photoeditor.photolab.base.BaseActivity
import app.dialog.RateDialog
import app.databinding.SettingsProBaseBinding
import app.util.ViewUtils
import app.touch.OnTouchListener
import app.touch.TouchListenerUtil
class SettingActivity : BaseActivity<SettingsProBaseBinding>(), OnTouchListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_settings
    }

    override fun resizeViews() {
        ViewUtils.resizeViewOrDefault(getBinding().backIcon, 64)
        // The logo gets 571 by 81, and each of the eight feature icons gets 191 by 205.
        ViewUtils.resizeView(getBinding().logoProIcon, 571, 81)
        ViewUtils.resizeView(getBinding().settingProIcon1, 191, 205)
        ViewUtils.resizeView(getBinding().settingProIcon2, 191, 205)
        ViewUtils.resizeView(getBinding().settingProIcon3, 191, 205)
        ViewUtils.resizeView(getBinding().settingProIcon4, 191, 205)
        ViewUtils.resizeView(getBinding().settingProIcon5, 191, 205)
        ViewUtils.resizeView(getBinding().settingProIcon6, 191, 205)
        ViewUtils.resizeView(getBinding().settingProIcon7, 191, 205)
        ViewUtils.resizeView(getBinding().settingProIcon8, 191, 205)

        ViewUtils.resizeViewOrDefault(getBinding().rateIcon, 64)
        ViewUtils.resizeViewOrDefault(getBinding().exploreIcon, 64)
        ViewUtils.resizeViewOrDefault(getBinding().shareIcon, 64)
    }

    override fun initData() {}

    override fun initViews() {
    }

    override fun setClickListeners() {
        TouchListenerUtil.setTouchListener(getBinding().backIcon, this)
        // The onTouch branch for becomeVipText matches on tv_become_a_vip_member.
        TouchListenerUtil.setTouchListener(getBinding().becomeVipText, this)
        // Touches are taken on the ll_ rows, not on the icons resized above, so onTouch
        // matches the row ids.
        TouchListenerUtil.setTouchListener(getBinding().rateLayout, this)
        TouchListenerUtil.setTouchListener(getBinding().exploreLayout, this)
        TouchListenerUtil.setTouchListener(getBinding().shareLayout, this)
    }

    override fun onTouch(
        view: View,
        event: MotionEvent
    ) {
        when (view.id) {
            R.id.iv_back_toolbar -> {
                finish()
            }
            R.id.tv_become_a_vip_member -> {
                showToast(resources.getString(R.string.text_coming_soon))
            }
            R.id.ll_rate -> {
                // A new RateDialog is built and shown on each handled touch.
                val dialog = RateDialog(this)
                dialog.show()
            }
            R.id.ll_explore_more_app -> {
                var exploreUrl = "https://play.google.com/store/apps/developer?id=Example+Studio"
                if (!exploreUrl.startsWith("http://") && !exploreUrl.startsWith("https://"))
                    exploreUrl = "https://$exploreUrl"
                val intent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(exploreUrl))
                // If no browser can open the link, the exception is printed and otherwise ignored.
                try {
                    startActivity(intent)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            R.id.ll_share_app -> {
                // Shares this app's store page as text, for example package x gives a link ending
                // in details?id=x.
                val source = "https://play.google.com/store/apps/details?id=$packageName"
                val shareIntent: Intent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_TEXT, source)
                startActivity(Intent.createChooser(shareIntent, getString(R.string.text_share_via)))
            }
        }
    }
}
