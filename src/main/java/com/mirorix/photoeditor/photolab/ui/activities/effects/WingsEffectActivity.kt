/*
 * Lets the user lay wing overlays and stickers over a photo, erase parts of it in a separate
 * screen, and save the composed view as a JPEG. initViews builds asset-path lists for three wing
 * categories and three sticker categories, each starting with one empty entry, and gives one list
 * of each kind to its adapter. onTouch handles every control: it swaps the adapter lists, slides
 * the bottom panels in and out, opens the erase screen or starts a save. Bitmaps move between
 * screens through static companion fields rather than intent extras. Saving runs SaveImageTask,
 * which snapshots the image container on the UI thread, writes the JPEG off it, then opens
 * SavePhotoActivity with the saved path and URI.
 */
package com.mirorix.photoeditor.photolab.ui.activities.effects

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.AdHolder
import app.ads.InterstitialLoadCallback
import app.billing.DispatchRunnable
import app.config.PhotoSaveConfig
import app.databinding.StickerEditBaseBinding
import app.dialog.ConfirmActionDialog
import app.dialog.ShowAdsDialog
import app.effects.callbacks.AdViewLoadCallback
import app.effects.callbacks.WingsFaceClick
import app.effects.callbacks.DripWingsClick
import app.effects.callbacks.EffectTask
import app.effects.callbacks.FrameWingsClick
import app.effects.callbacks.FrameWingsPreviewClick
import app.effects.callbacks.OpacitySeekListener
import app.effects.callbacks.WingsStickerListener
import app.effects.callbacks.WingsStickerAddListener
import app.effects.callbacks.WingsIntensityListener
import app.effects.callbacks.WingsItemClickListener
import app.effects.ui.WingsAdapter
import media.MediaScanListener
import app.sticker.Sticker
import app.touch.OnTouchListener
import app.touch.TouchListenerUtil
import app.util.ViewUtils
import adapters.StickerAdapter
import com.bumptech.glide.Glide
import com.mirorix.photoeditor.photolab.R
import com.mirorix.photoeditor.photolab.base.BaseActivity
import com.mirorix.photoeditor.photolab.model.StickerModel
import com.mirorix.photoeditor.photolab.model.effects.WingsEffectModel
import com.mirorix.photoeditor.photolab.ui.activities.SavePhotoActivity
import com.mirorix.photoeditor.photolab.ui.activities.erase.EraseActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import listeners.AdViewHelper
import listeners.DisplayUtils
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

/**
 * Implements OnTouchListener so setClickListeners can send every toolbar, tab and close control to
 * the single onTouch, which dispatches on the view id.
 */
class WingsEffectActivity : BaseActivity<StickerEditBaseBinding>(), OnTouchListener {
    override fun getLayoutId(): Int =
        R.layout.activity_wings_effect
    val tag = "WingsEffectActivity"

    companion object {
        @JvmField
        var resultBitmap: Bitmap? = null
        @JvmField
        var previewImage: ImageView? = null
        @JvmField
        var sharedBitmap: Bitmap? = null
    }

    /**
     * Matched in onActivityResult so only the erase screen's result replaces the image.
     */
    val requestCodeErase = 1
    /**
     * The bitmap sent to EraseActivity and replaced by the bitmap it hands back.
     */
    var currentBitmap: Bitmap? = null
    /**
     * Copied from sharedBitmap in initViews; the companion field is not cleared afterwards.
     */
    @JvmField var baseBitmap: Bitmap? = null
    var effectAdapter: WingsAdapter? = null
    /**
     * Holds fairyNumber + 1 entries once initViews runs (37 with 36), because an empty entry is
     * added first at index 0.
     */
    val fairyEffects: ArrayList<WingsEffectModel> = ArrayList()
    val fairyNumber = 36
    /**
     * Ends with magicNumber + 1 entries, 45 with 44.
     */
    val magicEffects: ArrayList<WingsEffectModel> = ArrayList()
    val magicNumber = 44
    /**
     * Ends with realityNumber + 1 entries, 31 with 30.
     */
    val realityEffects: ArrayList<WingsEffectModel> = ArrayList()
    val realityNumber = 30
    var stickerAdapter: StickerAdapter? = null
    /**
     * Like the wing lists, each sticker list gets an empty entry at index 0 and then count
     * entries, so aethicList ends with 32, crownList with 30 and neonList with 23.
     */
    val aethicList: ArrayList<StickerModel> = ArrayList()
    val aethicCount = 31
    val crownList: ArrayList<StickerModel> = ArrayList()
    val crownCount = 29
    val neonList: ArrayList<StickerModel> = ArrayList()
    val neonCount = 22
    var currentSticker: Sticker? = null
    var progressTicks: Int = 0
    /**
     * savedUri and savedPath are written by SaveImageTask.doInBackground and read in its
     * onPostExecute.
     */
    var savedUri: Uri? = null
    /**
     * Used only on the pre-Q save path: the file last written by this activity is deleted before
     * the next save, so repeated saves leave one file per activity instance.
     */
    var lastFileName: String? = null
    var savedPath: String = ""
    override fun initData() {}
    /**
     * Sets up the banner and interstitial ads, labels the toolbar and the bottom bar, fills every
     * category list, and attaches the adapters and listeners; the adapters stay null until this
     * runs, so earlier ?. calls on them do nothing.
     */
    override fun initViews() {
        val adView = AdView(this)
        binding.containerAdView.addView(adView)
        adView.adUnitId = resources.getString(R.string.id_admob_banner)
        val adContainer = binding.containerAdView
        val displayMetrics = DisplayUtils.getMetrics(windowManager.defaultDisplay)
        val density = displayMetrics.density
        // width is 0 when the container has not been measured yet.
        val adWidthPixels = adContainer.width.toFloat()
        // Falls back to the screen width while the container has not been laid out yet
        val adWidth = if (adWidthPixels == 0f) displayMetrics.widthPixels.toFloat() else adWidthPixels
        // The adaptive banner takes its width in dp, so the pixel width is divided by density:
        // 1080 px at density 2.75 gives 392 dp after truncation.
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (adWidth / density).toInt())
        adView.adSize = adSize
        // Only requests a banner when AdHolder reports none loaded, but the load listener is
        // attached either way.
        if (!AdHolder.bannerLoaded) {
            AdViewHelper.loadAdWithListener(adView)
        }
        AdHolder.bannerListener = AdViewLoadCallback(adView)
        loadInterstitialAd()
        // Publishes the front image view through the static field so code outside this class can
        // reach it.
        previewImage = binding.ivSetFront
        baseBitmap = sharedBitmap
        binding.containerToolbar.tvTitleToolbar.text = resources.getString(R.string.text_wings_fx)
        binding.containerToolbar.tvButtonToolbar.text = resources.getString(R.string.text_save)
        binding.containerBottomEffect.tvEffect1.text = resources.getString(R.string.text_wings_fx)
        binding.containerBottomEffect.tvEffect2.text = resources.getString(R.string.text_sticker)
        binding.containerBottomEffect.tvEffect3.text = resources.getString(R.string.text_erase)
        binding.containerBottomEffect.tvEffect4.text = resources.getString(R.string.text_background)
        binding.containerWingsEffect.tvTitleWings.text = resources.getString(R.string.text_wings_fx)
        Glide.with(this).load(R.drawable.ic_wings_fx).into(binding.containerBottomEffect.ivEffect1)
        Glide.with(this).load(R.drawable.ic_sticker).into(binding.containerBottomEffect.ivEffect2)
        Glide.with(this).load(R.drawable.ic_erase).into(binding.containerBottomEffect.ivEffect3)
        Glide.with(this).load(R.drawable.ic_background).into(binding.containerBottomEffect.ivEffect4)
        // One instance is added at index 0 of all three wing lists, so any change to it shows in
        // each list.
        val wingsEffectModel = WingsEffectModel("", "", false)
        this.fairyEffects.add(wingsEffectModel)
        this.magicEffects.add(wingsEffectModel)
        this.realityEffects.add(wingsEffectModel)
        val fairyNumber = fairyNumber
        // Adds entries 1..fairyNumber inclusive, each with a thumb and an effect asset path, e.g.
        // wings/fairy/thumb/wings_1.webp and wings/fairy/effect/wings_1.webp up to wings_36; the
        // guard skips the loop when the count is below 1.
        if (1 <= fairyNumber) {
            var wingsNumber = 1

            while (true) {
                fairyEffects.add(
                    WingsEffectModel(
                        "wings/fairy/thumb/wings_$wingsNumber.webp",
                        "wings/fairy/effect/wings_$wingsNumber.webp",
                        false
                    )
                )
                if (wingsNumber == fairyNumber) break
                wingsNumber++
            }
        }

        // Same numbering as the fairy loop, under wings/magic/, from 1 to 44.
        val magicNumber = magicNumber
        if (1 <= magicNumber) {
            var wingsNumber = 1

            while (true) {
                magicEffects.add(
                    WingsEffectModel(
                        "wings/magic/thumb/wings_$wingsNumber.webp",
                        "wings/magic/effect/wings_$wingsNumber.webp",
                        false
                    )
                )
                if (wingsNumber == magicNumber) break
                wingsNumber++
            }
        }

        // Same numbering under wings/reality/, from 1 to 30.
        val realityNumber = realityNumber
        if (1 <= realityNumber) {
            var wingsNumber = 1

            while (true) {
                realityEffects.add(
                    WingsEffectModel(
                        "wings/reality/thumb/wings_$wingsNumber.webp",
                        "wings/reality/effect/wings_$wingsNumber.webp",
                        false
                    )
                )
                if (wingsNumber == realityNumber) break
                wingsNumber++
            }
        }

        // The fairy list is shown first; the tab handlers in onTouch swap in the other lists
        // later.
        effectAdapter = WingsAdapter()
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.containerWingsEffect.rvWingsEffect.apply {
            setHasFixedSize(true)
            this.layoutManager = layoutManager
            this.adapter = effectAdapter
        }
        // The adapter is handed the list object itself, not a copy made here.
        effectAdapter?.setItems(fairyEffects)
        effectAdapter?.listener = WingsItemClickListener(this)
        // As with the wings, a single empty StickerModel is shared at index 0 of all three sticker
        // lists.
        val stickerModel = StickerModel("", false)
        this.aethicList.add(stickerModel)
        this.crownList.add(stickerModel)
        this.neonList.add(stickerModel)
        val aethicCount = aethicCount
        // Adds sticker/aethic/sticker_1.webp through sticker_31.webp; the crown and neon loops
        // below repeat this with their own folder and count.
        if (1 <= aethicCount) {
            var stickerNumber = 1

            while (true) {
                aethicList.add(StickerModel("sticker/aethic/sticker_$stickerNumber.webp", false))
                if (stickerNumber == aethicCount) break
                stickerNumber++
            }
        }

        val crownCount = crownCount
        if (1 <= crownCount) {
            var stickerNumber = 1

            while (true) {
                crownList.add(StickerModel("sticker/crown/sticker_$stickerNumber.webp", false))
                if (stickerNumber == crownCount) break
                stickerNumber++
            }
        }

        val neonCount = neonCount
        if (1 <= neonCount) {
            var stickerNumber = 1

            while (true) {
                neonList.add(StickerModel("sticker/neon/sticker_$stickerNumber.webp", false))
                if (stickerNumber == neonCount) break
                stickerNumber++
            }
        }

        // Unlocked and constrained, so placed stickers can be edited until a save locks the view.
        binding.stickerView.apply {
            locked = false
            invalidate()
            constrained = true
            postInvalidate()
        }
        binding.stickerView.stickerListener = WingsStickerListener(this)
        stickerAdapter = StickerAdapter()
        val stickerLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.containerWingsSticker.rvSticker.apply {
            setHasFixedSize(true)
            this.layoutManager = stickerLayoutManager
            this.adapter = stickerAdapter
        }
        // The aethic list is the initial sticker category.
        stickerAdapter?.setStickers(aethicList)
        stickerAdapter?.listener = WingsStickerAddListener(this)
        // The opacity seek bar in the wings panel and the seek bar in the background panel each
        // get a listener holding this activity.
        binding.containerWingsEffect.seekBarOpacity.setOnSeekBarChangeListener(OpacitySeekListener(this))
        binding.containerWingsBackground.seekBarBackground.setOnSeekBarChangeListener(WingsIntensityListener(this))
        // Resets any horizontal flip of the face image to none.
        binding.ivFace.rotationY = 0.0f
        // post queues the runnable on the view's message queue, so it runs after initViews returns
        // and the view is attached, not inline.
        binding.ivSetImage.post(DispatchRunnable(this))
    }

    /**
     * Routes all panel toggles, category tabs, back and save through onTouch; the face image and
     * the three panel containers get ordinary click listeners instead.
     */
    override fun setClickListeners() {
        TouchListenerUtil.setTouchListener(binding.containerToolbar.ivBackToolbar, this)
        TouchListenerUtil.setTouchListener(binding.containerToolbar.tvButtonToolbar, this)
        TouchListenerUtil.setTouchListener(binding.containerBottomEffect.llEffect1, this)
        TouchListenerUtil.setTouchListener(binding.containerBottomEffect.llEffect2, this)
        TouchListenerUtil.setTouchListener(binding.containerBottomEffect.llEffect3, this)
        TouchListenerUtil.setTouchListener(binding.containerBottomEffect.llEffect4, this)
        TouchListenerUtil.setTouchListener(binding.containerWingsEffect.ivCloseEffect, this)
        TouchListenerUtil.setTouchListener(binding.containerWingsBackground.ivCloseBackground, this)
        TouchListenerUtil.setTouchListener(binding.containerWingsSticker.ivCloseSticker, this)
        TouchListenerUtil.setTouchListener(binding.containerWingsEffect.llWingsFairy, this)
        TouchListenerUtil.setTouchListener(binding.containerWingsEffect.llWingsMagic, this)
        TouchListenerUtil.setTouchListener(binding.containerWingsEffect.llWingsReality, this)
        TouchListenerUtil.setTouchListener(binding.containerWingsSticker.llStickerAethic, this)
        TouchListenerUtil.setTouchListener(binding.containerWingsSticker.llStickerCrown, this)
        TouchListenerUtil.setTouchListener(binding.containerWingsSticker.llStickerNeon, this)
        binding.ivFace.setOnClickListener(WingsFaceClick(this))
        binding.rlContainerWingsEffect.setOnClickListener(DripWingsClick.WINGS)
        binding.rlContainerWingsSticker.setOnClickListener(FrameWingsClick.WINGS)
        binding.rlContainerWingsBackground.setOnClickListener(FrameWingsPreviewClick.WINGS)
    }

    /**
     * Gives the back button, the four bottom icons and the three close buttons the same size
     * argument, 64.
     */
    override fun resizeViews() {
        ViewUtils.resizeViewOrDefault(binding.containerToolbar.ivBackToolbar, 64)
        ViewUtils.resizeViewOrDefault(binding.containerBottomEffect.ivEffect1, 64)
        ViewUtils.resizeViewOrDefault(binding.containerBottomEffect.ivEffect2, 64)
        ViewUtils.resizeViewOrDefault(binding.containerBottomEffect.ivEffect3, 64)
        ViewUtils.resizeViewOrDefault(binding.containerBottomEffect.ivEffect4, 64)
        ViewUtils.resizeViewOrDefault(binding.containerWingsEffect.ivCloseEffect, 64)
        ViewUtils.resizeViewOrDefault(binding.containerWingsBackground.ivCloseBackground, 64)
        ViewUtils.resizeViewOrDefault(binding.containerWingsSticker.ivCloseSticker, 64)
    }

    /**
     * Each panel has two controls, its bottom-bar item and its close icon, and both toggle it, so
     * either one opens a hidden panel. Opening a panel does not close the others.
     */
    override fun onTouch(v: View,  event: MotionEvent) {
        when (v.id) {
            R.id.ll_effect_1 -> if (binding.rlContainerWingsEffect.visibility == View.VISIBLE) this.
            slideDown(
                binding.rlContainerWingsEffect
            ) else slideUp(binding.rlContainerWingsEffect)

            R.id.iv_close_effect -> if (binding.rlContainerWingsEffect.visibility == View.VISIBLE) this.
            slideDown(
                binding.rlContainerWingsEffect
            ) else slideUp(binding.rlContainerWingsEffect)

            R.id.ll_effect_2 -> if (binding.rlContainerWingsSticker.visibility == View.VISIBLE) this.
            slideDown(
                binding.rlContainerWingsSticker
            ) else slideUp(binding.rlContainerWingsSticker)

            R.id.iv_close_sticker -> if (binding.rlContainerWingsSticker.visibility == View.VISIBLE) this.
            slideDown(
                binding.rlContainerWingsSticker
            ) else slideUp(binding.rlContainerWingsSticker)

            // The bitmap goes out through EraseActivity's static field and comes back through
            // resultBitmap; the extra tells the erase screen it was opened from here.
            R.id.ll_effect_3 -> {
                EraseActivity.sourceBitmap = currentBitmap
                val intent = Intent(this, EraseActivity::class.java)
                intent.putExtra("KEY_OPEN_FROM", "VALUE_OPEN_FROM_WINGS")
                startActivityForResult(intent, requestCodeErase)
                overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit)
            }

            R.id.ll_effect_4 -> if (binding.rlContainerWingsBackground.visibility == View.VISIBLE) this.
            slideDown(
                binding.rlContainerWingsBackground
            ) else slideUp(binding.rlContainerWingsBackground)

            R.id.iv_close_background -> if (binding.rlContainerWingsBackground.visibility == View.VISIBLE) this.
            slideDown(
                binding.rlContainerWingsBackground
            ) else slideUp(binding.rlContainerWingsBackground)

            // Every tab first hides all three dividers of its group and then shows its own, so
            // only one divider in the group stays visible.
            R.id.ll_wings_fairy -> {
                hideWingsDividers()
                ViewUtils.makeVisible(binding.containerWingsEffect.dividerWingsFairy)
                effectAdapter?.setItems(fairyEffects)
            }

            R.id.ll_wings_magic -> {
                hideWingsDividers()
                ViewUtils.makeVisible(binding.containerWingsEffect.dividerWingsMagic)
                effectAdapter?.setItems(magicEffects)
            }

            R.id.ll_wings_reality -> {
                hideWingsDividers()
                ViewUtils.makeVisible(binding.containerWingsEffect.dividerWingsReality)
                effectAdapter?.setItems(realityEffects)
            }

            R.id.ll_sticker_aethic -> {
                hideStickerDividers()
                ViewUtils.makeVisible(binding.containerWingsSticker.dividerStickerAethic)
                stickerAdapter?.setStickers(aethicList)
            }

            R.id.ll_sticker_crown -> {
                hideStickerDividers()
                ViewUtils.makeVisible(binding.containerWingsSticker.dividerStickerCrown)
                stickerAdapter?.setStickers(crownList)
            }

            R.id.ll_sticker_neon -> {
                hideStickerDividers()
                ViewUtils.makeVisible(binding.containerWingsSticker.dividerStickerNeon)
                stickerAdapter?.setStickers(neonList)
            }

            R.id.iv_back_toolbar -> onBackPressed()
            // With an interstitial ready, a dialog is shown and EffectTask runs with it 1000 ms
            // later on the main thread; otherwise the save starts at once.
            R.id.tv_button_toolbar -> if (AdHolder.interstitialLoaded) {
                val dialog = ShowAdsDialog(this)
                dialog.show()
                Handler(Looper.getMainLooper()).postDelayed(EffectTask(this, dialog), 1000L)
            } else SaveImageTask().execute()
        }
    }

    /**
     * Called before one sticker divider is shown again, so switching tabs never leaves two
     * visible.
     */
    fun hideStickerDividers() {
        ViewUtils.makeGone(binding.containerWingsSticker.dividerStickerNeon)
        ViewUtils.makeGone(binding.containerWingsSticker.dividerStickerAethic)
        ViewUtils.makeGone(binding.containerWingsSticker.dividerStickerCrown)
    }

    fun hideWingsDividers() {
        ViewUtils.makeGone(binding.containerWingsEffect.dividerWingsFairy)
        ViewUtils.makeGone(binding.containerWingsEffect.dividerWingsMagic)
        ViewUtils.makeGone(binding.containerWingsEffect.dividerWingsReality)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == requestCodeErase && resultCode == RESULT_OK && resultBitmap != null) {
            currentBitmap = resultBitmap
            binding.ivSetImage.setImageBitmap(currentBitmap)
        }
    }

    /**
     * Requests a full-screen ad with the id_admob_full unit, guarded by AdHolder.bannerLoaded; the
     * loaded ad goes to InterstitialLoadCallback.
     */
    fun loadInterstitialAd() {
        if (!AdHolder.bannerLoaded) {
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(
                this,
                resources.getString(R.string.id_admob_full),
                adRequest,
                InterstitialLoadCallback()
            )
        }
    }

    /**
     * Visibility is set before the animation starts, so the visibility checks in onTouch and
     * onBackPressed see the new state right away.
     */
    fun slideDown(view: View) {
        ViewUtils.makeGone(view)
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_down))
    }

    /**
     * Mirror of slideDown: the panel is made visible first, so the visibility checks see it as
     * open during the animation.
     */
    fun slideUp(view: View) {
        ViewUtils.makeVisible(view)
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_up))
    }

     /**
      * Back closes at most one panel per press, checking wings, then stickers, then background;
      * only when none is visible does the confirm dialog appear, whose action finishes the
      * activity.
      */
     override fun onBackPressed() {
        if (binding.rlContainerWingsEffect.visibility == View.VISIBLE) this.
        slideDown(
            binding.rlContainerWingsEffect
        ) else if (binding.rlContainerWingsSticker.visibility == View.VISIBLE) this.
        slideDown(
            binding.rlContainerWingsSticker
        ) else if (binding.rlContainerWingsBackground.visibility == View.VISIBLE) this.
        slideDown(
            binding.rlContainerWingsBackground
        ) else ConfirmActionDialog(
            this,
            { finish() },
            0)
            .show()
    }
    /**
     * Returns null on success or the caught exception. onPreExecute draws the view on the UI
     * thread, doInBackground writes the file off it, and onPostExecute acts on the result back on
     * the UI thread.
     */
    inner class SaveImageTask : AsyncTask<String, Void, Exception?>() {
        private var captured: Bitmap? = null

        protected override fun onPreExecute() {
            super.onPreExecute()
            // The sticker view is locked before the snapshot is drawn, and no shown code unlocks
            // it after the save.
            binding.stickerView.locked = true
            binding.stickerView.invalidate()
            binding.rlContainerViewImage.isDrawingCacheEnabled = true
            // The bitmap matches the container's current pixel size; Bitmap.createBitmap throws
            // for a zero width or height, and here that would happen outside the try in
            // doInBackground.
            val bitmap = Bitmap.createBitmap(
                binding.rlContainerViewImage.width,
                binding.rlContainerViewImage.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            binding.rlContainerViewImage.draw(canvas)
            captured = bitmap
        }

        override fun doInBackground(
             vararg params: String?
        ): Exception? {
            // captured is always set in onPreExecute, which runs before doInBackground.
            val bitmap = captured!!
            // The name is the configured prefix plus the current epoch milliseconds, so saves made
            // in different milliseconds do not share a name.
            val fileName =
                PhotoSaveConfig.filePrefix + System.currentTimeMillis() + ".jpg"
            val directory = PhotoSaveConfig.photoLabDirectory
            // Built by string concatenation, so this is only a valid path when the directory
            // string ends with a separator.
            savedPath = directory + fileName
            var result: Exception? = null

            try {
                val outputStream: OutputStream
                // On API 29 and up the image goes through a MediaStore entry in Pictures/PhotoLab/
                // instead of a direct file write.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val context: Context = this@WingsEffectActivity
                    val contentResolver: ContentResolver = context.contentResolver
                    val contentValues = ContentValues()
                    contentValues.put("_display_name", fileName)
                    contentValues.put("mime_type", "image/jpeg")
                    contentValues.put(
                        "relative_path",
                        "${Environment.DIRECTORY_PICTURES}${File.separator}PhotoLab/"
                    )
                    // A null insert is turned into an exception, which the catch below returns so
                    // the error message is shown.
                    val uri: Uri? = contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        contentValues
                    ) ?: throw IllegalStateException("MediaStore insert failed")
                    if (uri != null) {
                        // use closes the stream even if compress throws; quality 100 is the
                        // highest JPEG setting.
                        outputStream = contentResolver.openOutputStream(uri)!!
                        outputStream.use {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                        }
                        savedUri = uri
                        // The file MediaStore made for the entry, in Pictures/PhotoLab/.
                        savedPath.let { filePath ->
                            MediaScannerConnection.scanFile(
                                this@WingsEffectActivity,
                                arrayOf(filePath),
                                null,
                                MediaScanListener
                            )
                        }
                    }
                } else {
                    // Before Q the directory is created when missing, the previous save is
                    // deleted, and the JPEG is written straight to the file.
                    val directoryFile = File(directory)
                    if (!directoryFile.exists()) {
                        directoryFile.mkdirs()
                    }

                    val outputFile = File(directory, fileName)
                    val previousFileName = lastFileName
                    if (previousFileName != null) {
                        val lastFile = File(directory, previousFileName)
                        if (lastFile.exists()) {
                            lastFile.delete()
                        }
                    }
                    // Recorded before the write, so it names the new file even if writing it
                    // fails.
                    lastFileName = fileName
                    outputStream = FileOutputStream(outputFile)
                    // The stream is closed in finally, so a failed compress or flush does not
                    // leave the file open.
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                        outputStream.flush()
                    } finally {
                        outputStream.close()
                    }

                    // The written file is then added to MediaStore through its absolute path in
                    // _data, with the current time as datetaken.
                    val context: Context = this@WingsEffectActivity
                    val contentValues = ContentValues()
                    contentValues.put("datetaken", System.currentTimeMillis())
                    contentValues.put("mime_type", "image/jpeg")
                    contentValues.put("_data", outputFile.absolutePath)
                    val insertedUri = context.contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        contentValues
                    )
                    // savedUri changes only when the insert returns a row; otherwise it keeps its
                    // earlier value, which is null before the first save.
                    if (insertedUri != null) {
                        savedUri = insertedUri
                        MediaScannerConnection.scanFile(
                            this@WingsEffectActivity,
                            arrayOf(directory),
                            null,
                            MediaScanListener
                        )
                    }
                }
            } catch (e: Exception) {
                result = e
                e.printStackTrace()
            } finally {
                // The view flag is reset through runOnUiThread because this code runs on the
                // background thread.
                runOnUiThread {
                    binding.rlContainerViewImage.isDrawingCacheEnabled = false
                }
            }

            return result
        }

        /**
         * On success opens SavePhotoActivity with the path and URI; a null savedUri is passed as
         * the string "null" by toString.
         */
        protected override fun onPostExecute(result: Exception?) {
            super.onPostExecute(result)
            if (result == null) {
                val activity = this@WingsEffectActivity
                activity.startActivity(
                    Intent(activity, SavePhotoActivity::class.java).apply {
                        putExtra(
                            PhotoSaveConfig.pathKey,
                            activity.savedPath
                        )
                        putExtra(
                            PhotoSaveConfig.uriKey,
                            activity.savedUri.toString()
                        )
                    }
                )
                activity.overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit)
            } else {
                // Any caught exception gives the same generic error message; its details go only
                // to printStackTrace.
                this@WingsEffectActivity.showMessage(
                    this@WingsEffectActivity.resources.getString(
                        R.string.text_save_image_error
                    )
                )
            }
        }
    }

    /**
     * Does no cleanup of its own, so the companion bitmaps and previewImage stay set after the
     * activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
