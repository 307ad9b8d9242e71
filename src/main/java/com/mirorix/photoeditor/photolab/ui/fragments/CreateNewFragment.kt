/*
 * Shows a two-column staggered grid of effect tiles with one ad slot, and routes a tapped effect
 * either to a dedicated editor screen or to the photo picker. setupViews pairs the icon and type
 * arrays into models, fills the adapter list, inserts an AdsModel, binds the grid and hands clicks
 * to an EffectCreateListener that receives this fragment. In openEffect, the BW and blur types
 * first check AdHolder.interstitialLoaded; when it is true they show a ShowAdsDialog and post an
 * AdDialogRunnable one second later instead of opening their screen directly. Permission results
 * are forwarded to EasyPermissions, which calls back into onPermissionsGranted or
 * onPermissionsDenied.
 */
package com.mirorix.photoeditor.photolab.ui.fragments

import android.Manifest
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import adapters.EffectCreateAdapter
import app.ads.AdHolder
import app.ads.InterstitialLoadCallback
import com.mirorix.photoeditor.photolab.R
import com.mirorix.photoeditor.photolab.base.BaseFragment
import com.mirorix.photoeditor.photolab.model.AdsModel
import com.mirorix.photoeditor.photolab.model.EffectCreateModel
import com.mirorix.photoeditor.photolab.model.enum_.ETypeEffectCreate
import com.mirorix.photoeditor.photolab.ui.activities.ChoosePhotoActivity
import com.mirorix.photoeditor.photolab.ui.activities.effects.BWEffectActivity
import com.mirorix.photoeditor.photolab.ui.activities.effects.BlurEffectActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.databinding.CreateEffectBaseBinding
import app.dialog.ShowAdsDialog
import app.fragments.listeners.AdDialogRunnable
import app.fragments.listeners.EffectCreateListener
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

class CreateNewFragment : BaseFragment<CreateEffectBaseBinding>(), EasyPermissions.PermissionCallbacks {

    /**
     * Filled by setupViews from the two parallel arrays below and then copied into the adapter
     * list, so it holds only effect models and never the ad slot.
     */
    val effectModels = ArrayList<EffectCreateModel>()
    /**
     * Parallel to effectTypes: the icon at index i belongs to the type at index i, so both arrays
     * must keep the same order and length.
     */
    val effectIcons = intArrayOf(
        R.drawable.img_create_neon,
        R.drawable.img_create_wings,
        R.drawable.img_create_frame,
        R.drawable.img_create_pix_lab,
        R.drawable.img_create_bw_fx,
        R.drawable.img_create_drip_fx,
        R.drawable.img_create_motion,
        R.drawable.img_create_blur,
        R.drawable.img_create_rate,
    )

    val effectTypes = arrayOf(
        ETypeEffectCreate.NEON_FX,
        ETypeEffectCreate.WINGS_FX,
        ETypeEffectCreate.FRAME,
        ETypeEffectCreate.PIX_LAB,
        ETypeEffectCreate.BW_FX,
        ETypeEffectCreate.DRIP_FX,
        ETypeEffectCreate.MOTION_FX,
        ETypeEffectCreate.BLUR_FX,
        ETypeEffectCreate.RATE
    )
    var adapter: EffectCreateAdapter? = null
    var pendingEffect: EffectCreateModel? = null
    override fun getLayoutId() = R.layout.fragment_create_new

    override fun setupViews() {
        // The loop runs over effectIcons' indices, so effectTypes needs at least as many entries
        // or the indexing throws; with 9 entries each, 9 models are built.
        for (index in effectIcons.indices) {
            effectModels.add(EffectCreateModel(effectIcons[index], effectTypes[index]))
        }

        adapter = EffectCreateAdapter()
        adapter!!.displayList = ArrayList()
        adapter!!.displayList.clear()
        adapter!!.displayList.addAll(effectModels)
        // An ad slot is placed at the third position of the grid
        if (adapter!!.displayList.size >= 2) {
            // With 9 models the list becomes 10 items: NEON_FX, WINGS_FX, the ad, FRAME and so on;
            // the guard skips the insert when there are fewer than two models, where add(2, …)
            // would be out of range.
            adapter!!.displayList.add(2, AdsModel())
        }
        // Two vertical columns whose items may have differing heights.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

        with(binding.effectRecyclerView) {
            setHasFixedSize(true)
            this.layoutManager = layoutManager
            // The qualified this@CreateNewFragment is needed because inside with(...) a plain
            // adapter resolves to the RecyclerView's own property.
            adapter = this@CreateNewFragment.adapter
        }

        adapter?.clickListener = EffectCreateListener(this@CreateNewFragment)

        activity?.let {
            // An interstitial load is requested only while AdHolder.bannerLoaded is false, and its
            // result goes to InterstitialLoadCallback rather than to this fragment.
            if (!AdHolder.bannerLoaded) {
                val adRequest = AdRequest.Builder().build()
                InterstitialAd.load(
                    it,
                    it.resources.getString(R.string.id_admob_full),
                    adRequest,
                    InterstitialLoadCallback()
                )
            }
        }
    }

    override fun setupListeners() {

    }

    override fun setupData() {

    }

    /**
     * BW_FX and BLUR_FX do nothing when the fragment has no activity; every other type, RATE
     * included, is sent to ChoosePhotoActivity with the model under "KEY_EFFECT_CREATE".
     */
    fun openEffect(effect: EffectCreateModel) {
        when (effect.eTypeEffectCreate) {
            ETypeEffectCreate.BW_FX -> {
                val hostActivity = activity ?: return
                if (AdHolder.interstitialLoaded) {
                    // Show the ad dialog first, then continue after a short delay
                    val showAdsDialog = ShowAdsDialog(hostActivity)
                    showAdsDialog.show()
                    // The last argument is the only one that differs from the blur branch: 0 here,
                    // 1 there.
                    val runnable = AdDialogRunnable(hostActivity, this@CreateNewFragment, showAdsDialog, 0)
                    // Posted to the main looper, so the runnable runs on the UI thread about 1000
                    // ms after the dialog is shown.
                    Handler(Looper.getMainLooper()).postDelayed(runnable, 1000)
                } else {
                    openBwEffect()
                }
            }

            ETypeEffectCreate.BLUR_FX -> {
                val hostActivity = activity ?: return
                if (AdHolder.interstitialLoaded) {
                    val showAdsDialog = ShowAdsDialog(hostActivity)
                    showAdsDialog.show()
                    val runnable = AdDialogRunnable(hostActivity, this@CreateNewFragment, showAdsDialog, 1)
                    Handler(Looper.getMainLooper()).postDelayed(runnable, 1000)
                } else {
                    openBlurEffect()
                }
            }

            else -> {
                val intent = Intent(activity, ChoosePhotoActivity::class.java)
                intent.putExtra("KEY_EFFECT_CREATE", effect)
                startActivity(intent)
                // overridePendingTransition must follow startActivity directly to apply these
                // animations to that transition; it is skipped when the fragment is detached.
                activity?.overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit)
            }
        }
    }

    /**
     * Opens the BW screen with no extras; openEffect calls it when no interstitial is loaded.
     */
    fun openBwEffect() {
        startActivity(Intent(activity, BWEffectActivity::class.java))
        activity?.overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit)
    }

    fun openBlurEffect() {
        startActivity(Intent(activity, BlurEffectActivity::class.java))
        activity?.overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit)
    }


    override fun onDestroyView() {
        // The native ad kept in the shared AdHolder is destroyed together with this view, before
        // the superclass teardown runs.
        AdHolder.nativeAd?.destroy()
        super.onDestroyView()
    }

    /**
     * Reopens pendingEffect through openEffect once EasyPermissions reports a grant; when
     * pendingEffect is null nothing happens.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        pendingEffect?.let {
            openEffect(it)
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        activity?.let {
            // Only a permanently denied permission leads to the settings dialog, since the system
            // no longer shows its own prompt for it; an ordinary denial is ignored.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                AppSettingsDialog.Builder(it).build().show()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the raw result to EasyPermissions, which splits it into granted and denied lists
        // and calls the two callbacks above on this fragment.
        EasyPermissions.onRequestPermissionsResult(
            requestCode, permissions,
            grantResults, this@CreateNewFragment
        )
    }

    /**
     * Returns false when detached, otherwise whether WRITE_EXTERNAL_STORAGE is currently granted.
     */
    fun hasStoragePermission(): Boolean {
        if (activity == null) {
            return false
        }
        return EasyPermissions.hasPermissions(activity!!, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}
