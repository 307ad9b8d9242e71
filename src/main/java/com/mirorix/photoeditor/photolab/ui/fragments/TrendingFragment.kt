/*
 * Shows four horizontal rows of trending effects (emoji, fancy, hot magazine, magic neon), each
 * built from numbered file paths and backed by its own TrendingAdapter and listener. setupViews
 * generates the item lists, attaches the adapters and layout managers, fills the adapters and then
 * gives each row a listener that receives this fragment. The companion openChoosePhoto starts
 * ChoosePhotoActivity when storage write permission is held and otherwise requests it through
 * EasyPermissions. Permission results are forwarded to EasyPermissions, which calls back
 * onPermissionsGranted or onPermissionsDenied here.
 */
package com.mirorix.photoeditor.photolab.ui.fragments

import android.Manifest
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirorix.photoeditor.photolab.R
import com.mirorix.photoeditor.photolab.base.BaseFragment
import com.mirorix.photoeditor.photolab.model.effects.TrendingEffectModel
import com.mirorix.photoeditor.photolab.ui.activities.ChoosePhotoActivity
import app.databinding.FourRecyclerBaseBinding
import app.effects.ui.TrendingAdapter
import app.fragments.listeners.TrendingEmojiListener
import app.fragments.listeners.TrendingMagicNeonListener
import app.fragments.listeners.TrendingFancyListener
import app.fragments.listeners.TrendingHotMagazineListener
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

class TrendingFragment :BaseFragment<FourRecyclerBaseBinding>(), EasyPermissions.PermissionCallbacks {

    /**
     * Each list holds one TrendingEffectModel per index from 1 to its matching count below.
     */
    val emojiItems = ArrayList<TrendingEffectModel>()
    val fancyItems = ArrayList<TrendingEffectModel>()

    val magicNeonItems = ArrayList<TrendingEffectModel>()
    val hotMagazineItems = ArrayList<TrendingEffectModel>()
    /**
     * Each count sets the highest file number used for its category; paths are built without
     * checking that a file exists.
     */
    val emojiCount = 8
    val magicNeonCount = 11
    val hotMagazineCount = 8
    val fancyCount = 10

    var emojiAdapter: TrendingAdapter? = null
    var fancyAdapter: TrendingAdapter? = null
    var hotMagazineAdapter: TrendingAdapter? = null
    var magicNeonAdapter: TrendingAdapter? = null
    override fun getLayoutId() = R.layout.fragment_trending

    override fun setupViews() {
        // Each index yields a thumb, a back and a front path in the same category folder; for
        // example, i = 3 gives "trending/emoji/thumb/trending_3.webp" plus the back/ and front/
        // files of the same name, and the last argument is false for every item.
        for (i in 1..emojiCount) {
            emojiItems.add(
                TrendingEffectModel(
                    "trending/emoji/thumb/trending_$i.webp", "trending/emoji/back/trending_$i.webp",
                    "trending/emoji/front/trending_$i.webp", false
                )
            )
        }

        // Produces 10 fancy items; with 8 emoji, 8 hot magazine and 11 magic neon, the screen
        // holds 37 items in all.
        for (i in 1..fancyCount) {
            fancyItems.add(
                TrendingEffectModel(
                    "trending/fancy/thumb/trending_$i.webp", "trending/fancy/back/trending_$i.webp",
                    "trending/fancy/front/trending_$i.webp", false
                )
            )
        }


        for (i in 1..hotMagazineCount) {
            hotMagazineItems.add(
                TrendingEffectModel(
                    "trending/hot_magazine/thumb/trending_$i.webp",
                    "trending/hot_magazine/back/trending_$i.webp",
                    "trending/hot_magazine/front/trending_$i.webp", false
                )
            )
        }

        for (i in 1..magicNeonCount) {
            magicNeonItems.add(
                TrendingEffectModel(
                    "trending/magic_neon/thumb/trending_$i.webp",
                    "trending/magic_neon/back/trending_$i.webp",
                    "trending/magic_neon/front/trending_$i.webp", false
                )
            )
        }



        // All four adapters are built with the same false flag; only their items and listeners
        // differ.
        emojiAdapter = TrendingAdapter(false)
        fancyAdapter = TrendingAdapter(false)
        hotMagazineAdapter = TrendingAdapter(false)
        magicNeonAdapter = TrendingAdapter(false)

        // Each row needs its own layout manager, because a RecyclerView cannot share one instance
        // with another RecyclerView.
        val emojiLayoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        val fancyLayoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        val hotMagazineLayoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        val magicNeonLayoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)

        binding.rvTrendingEmoji.apply {
            setHasFixedSize(true)
            layoutManager = emojiLayoutManager
            adapter = emojiAdapter
        }
        binding.rvTrendingFancy.apply {
            setHasFixedSize(true)
            layoutManager = fancyLayoutManager
            adapter = fancyAdapter
        }
        binding.rvTrendingHotMagazine.apply {
            setHasFixedSize(true)
            layoutManager = hotMagazineLayoutManager
            adapter = hotMagazineAdapter
        }
        binding.rvTrendingMagicNeon.apply {
            setHasFixedSize(true)
            layoutManager = magicNeonLayoutManager
            adapter = magicNeonAdapter
        }
        // Items are set after the adapters have been attached to their RecyclerViews.
        emojiAdapter?.setItems(emojiItems)
        fancyAdapter?.setItems(fancyItems)
        hotMagazineAdapter?.setItems(hotMagazineItems)
        magicNeonAdapter?.setItems(magicNeonItems)

        // Each row gets a different listener class, so a tap is handled according to its category.
        emojiAdapter?.listener = TrendingEmojiListener(this)
        fancyAdapter?.listener = TrendingFancyListener(this)
        hotMagazineAdapter?.listener = TrendingHotMagazineListener(this)
        magicNeonAdapter?.listener = TrendingMagicNeonListener(this)



    }

    override fun setupListeners() {

    }

    override fun setupData() {

    }

    companion object {
        /**
         * Passes the tapped model, the whole row list and the tapped position under three extras,
         * so ChoosePhotoActivity receives both the selection and the rest of its row.
         */
        fun openChoosePhoto(
            fragment: TrendingFragment,
            list: ArrayList<TrendingEffectModel>, trendingEffectModel: TrendingEffectModel,
            position: Int
        ) {
            if (fragment.hasStoragePermission()) {
                val intent = Intent(fragment.activity, ChoosePhotoActivity::class.java)
                intent.putExtra("KEY_TRENDING_MODEL", trendingEffectModel)
                intent.putExtra("KEY_LIST_TRENDING", list)
                intent.putExtra("KEY_POSITION_TRENDING", position)
                fragment.startActivity(intent)
                fragment.activity?.overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit)
            } else if (!fragment.hasStoragePermission()) {
                // Requests WRITE_EXTERNAL_STORAGE with request code 1 and the rationale text; the
                // tapped item is not kept, and onPermissionsGranted is empty, so a grant does not
                // reopen it.
                EasyPermissions.requestPermissions(
                    fragment,
                    "This app needs access to your storage to save your modified picture on gallery.",
                    1,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        }
    }

    /**
     * Returns false when detached, so openChoosePhoto then takes the request branch.
     */
    fun hasStoragePermission(): Boolean {
        if (activity == null) {
            return false
        }
        return EasyPermissions.hasPermissions(activity!!, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {

    }

    /**
     * Only a permanently denied permission opens the app settings dialog; an ordinary denial is
     * ignored.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        activity?.let {
            if (EasyPermissions.somePermissionPermanentlyDenied(this@TrendingFragment, perms)) {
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
        // EasyPermissions splits the raw result into granted and denied lists and calls the two
        // callbacks above on this fragment.
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults, this@TrendingFragment
        )
    }
}
