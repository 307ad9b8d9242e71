package com.mirorix.photoeditor.photolab.ui.activities.effects

import android.content.ContentValues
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
import com.bumptech.glide.Glide
import com.mirorix.photoeditor.photolab.R
import com.mirorix.photoeditor.photolab.base.BaseActivity
import com.mirorix.photoeditor.photolab.model.StickerModel
import com.mirorix.photoeditor.photolab.model.effects.NeonEffectModel
import com.mirorix.photoeditor.photolab.ui.activities.SavePhotoActivity
import com.mirorix.photoeditor.photolab.ui.activities.erase.EraseActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import adapters.StickerAdapter
import app.ads.AdHolder
import app.ads.InterstitialLoadCallback
import app.billing.DispatchRunnable
import app.callbacks.DialogCallback
import callbacks.BackgroundSeekBarListener
import app.effects.callbacks.AdViewShowTask
import app.effects.callbacks.NeonClick
import app.effects.callbacks.NeonEffectSelectHandler
import app.effects.callbacks.NeonEraseClick
import callbacks.NeonSeekBarListener
import app.effects.callbacks.NeonStickerClick
import callbacks.StickerEventListener
import callbacks.StickerSelectListener
import app.config.PhotoSaveConfig
import app.databinding.StickerEditorBindingBase
import app.dialog.ConfirmActionDialog
import app.dialog.ShowAdsDialog
import app.effects.ui.NeonEffectAdapter
import java.io.File
import java.io.FileOutputStream
import listeners.AdViewHelper
import listeners.DisplayUtils
import media.MediaScanListener
import app.sticker.Sticker
import app.touch.OnTouchListener
import app.touch.TouchListenerUtil
import app.util.ViewUtils

/**
 * This is the neon effect editor. Touches on the registered views are routed by view id through
 * onViewTouch, and the panels slide in and out over the image being edited.
 */
class NeonEffectActivity : BaseActivity<StickerEditorBindingBase>(), OnTouchListener {
    var originalBitmap: Bitmap? = null
    @JvmField var editedBitmap: Bitmap? = null
    var effectAdapter: NeonEffectAdapter? = null
    var stickerAdapter: StickerAdapter? = null
    var backgroundAdapter: Sticker? = null
    var pendingIndex = 0
    var savedImageUri: Uri? = null
    var lastSavedFileName: String? = null
    var savedImagePath = ""

    /**
     * These are shared across instances. sourceBitmap is read once in initViews, and resultBitmap
     * is read only when the erase screen returns RESULT_OK.
     */
    companion object {
        @JvmField var sourceBitmap: Bitmap? = null
        var resultBitmap: Bitmap? = null
        var previewImageView: ImageView? = null
    }
    override fun initViews() {
        // banner ad
        val bannerView = AdView(this)
        binding.containerAdView.addView(bannerView)
        bannerView.adUnitId = resources.getString(R.string.id_admob_banner)
        val display = this.windowManager.defaultDisplay
        val outMetrics = DisplayUtils.getMetrics(display)
        val density = outMetrics.density
        // The container reports width 0 before its first layout, so the screen width is used
        // instead. Pixels are converted to dp for the adaptive size; for example, 1080 px at
        // density 2.75 gives 392 dp.
        var adWidthPixels = binding.containerAdView.width.toFloat()
        if (adWidthPixels == 0f) adWidthPixels = outMetrics.widthPixels.toFloat()
        val adWidth = (adWidthPixels / density).toInt()
        val adSize =
            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        bannerView.setAdSize(adSize)
        // Start loading the ad in the background.
        if (!AdHolder.bannerLoaded) AdViewHelper.loadAdWithListener(bannerView)
        AdHolder.bannerListener = AdViewShowTask(bannerView)
        // interstitial ad
        loadInterstitialAd()
        // init
        previewImageView = binding.frontImage
        originalBitmap = sourceBitmap
        binding.containerToolbar.tvTitleToolbar.text = resources.getString(R.string.text_neon_fx)
        binding.containerToolbar.tvButtonToolbar.text = resources.getString(R.string.text_save)
        binding.containerBottomEffect.tvEffect1.text = resources.getString(R.string.text_neon_fx)
        binding.containerBottomEffect.tvEffect2.text = resources.getString(R.string.text_sticker)
        binding.containerBottomEffect.tvEffect3.text = resources.getString(R.string.text_erase)
        binding.containerBottomEffect.tvEffect4.text = resources.getString(R.string.text_background)
        Glide.with(this).load(R.drawable.ic_neon_fx).into(binding.containerBottomEffect.ivEffect1)
        Glide.with(this).load(R.drawable.ic_sticker).into(binding.containerBottomEffect.ivEffect2)
        Glide.with(this).load(R.drawable.ic_erase).into(binding.containerBottomEffect.ivEffect3)
        Glide.with(this).load(R.drawable.ic_background).into(binding.containerBottomEffect.ivEffect4)
        // One shared blank entry heads every list, so each list holds count + 1 items. For
        // example, spiralFxModels has 32, and asset i sits at position i.
        val emptyEffectModel = NeonEffectModel("", "", "", false)
        spiralFxModels.add(emptyEffectModel)
        spiralMModels.add(emptyEffectModel)
        spiralNeonModels.add(emptyEffectModel)
        spiralShapeModels.add(emptyEffectModel)
        // Asset names are 1-based and each item has three paths (thumb, back, front). For example,
        // i = 1 gives "spiral/fx/thumb/spiral_1.webp".
        for (i in 1..spiralFxCount) {
            spiralFxModels.add(NeonEffectModel(
                "spiral/fx/thumb/spiral_" + i + ".webp",
                "spiral/fx/back/spiral_" + i + ".webp",
                "spiral/fx/front/spiral_" + i + ".webp", false))
        }
        for (i in 1..spiralMCount) {
            spiralMModels.add(NeonEffectModel(
                "spiral/m/thumb/spiral_" + i + ".webp",
                "spiral/m/back/spiral_" + i + ".webp",
                "spiral/m/front/spiral_" + i + ".webp", false))
        }
        for (i in 1..spiralNeonCount) {
            spiralNeonModels.add(NeonEffectModel(
                "spiral/neon/thumb/spiral_" + i + ".webp",
                "spiral/neon/back/spiral_" + i + ".webp",
                "spiral/neon/front/spiral_" + i + ".webp", false))
        }
        for (i in 1..spiralShapeCount) {
            spiralShapeModels.add(NeonEffectModel(
                "spiral/shape/thumb/spiral_" + i + ".webp",
                "spiral/shape/back/spiral_" + i + ".webp",
                "spiral/shape/front/spiral_" + i + ".webp", false))
        }
        effectAdapter = NeonEffectAdapter()
        val layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.HORIZONTAL, false)
        val rv = binding.containerNeonEffect.recyclerEffects
        rv.setHasFixedSize(true)
        rv.layoutManager = layoutManager
        rv.adapter = effectAdapter
        effectAdapter?.setItems(spiralFxModels)
        effectAdapter?.listener = NeonEffectSelectHandler(this)
        // The sticker lists follow the same layout: one shared blank entry first, then sticker_1
        // to sticker_count.
        val emptySticker = StickerModel("", false)
        aethicStickers.add(emptySticker)
        crownStickers.add(emptySticker)
        neonStickers.add(emptySticker)
        for (i in 1..aethicStickerCount) {
            aethicStickers.add(StickerModel("sticker/aethic/sticker_$i.webp", false))
        }
        for (i in 1..crownStickerCount) {
            crownStickers.add(StickerModel("sticker/crown/sticker_$i.webp", false))
        }
        for (i in 1..neonStickerCount) {
            neonStickers.add(StickerModel("sticker/neon/sticker_$i.webp", false))
        }
        // The view stays unlocked (border shown) while editing. SaveImageTask.onPreExecute locks
        // it just before the capture.
        binding.stickerView.locked = false
        binding.stickerView.invalidate()
        binding.stickerView.constrained = true
        binding.stickerView.postInvalidate()
        binding.stickerView.stickerListener = StickerEventListener(this)
        stickerAdapter = StickerAdapter()
        val layoutManager1 = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val rv1 = binding.containerNeonSticker.rvSticker
        rv1.setHasFixedSize(true)
        rv1.layoutManager = layoutManager1
        rv1.adapter = stickerAdapter
        stickerAdapter?.setStickers(aethicStickers)
        stickerAdapter?.listener = StickerSelectListener(this)
        binding.containerNeonEffect.seekBarNeon.setOnSeekBarChangeListener(NeonSeekBarListener(this))
        binding.containerNeonBackground.seekBarBackground.setOnSeekBarChangeListener(BackgroundSeekBarListener(this))
        binding.faceImage.rotationY = 0f
        // once laid out, show the image that is being edited
        binding.setImage.post(DispatchRunnable(this))
    }

    override fun setClickListeners() {
        TouchListenerUtil.setTouchListener(binding.containerToolbar.ivBackToolbar, this)
        TouchListenerUtil.setTouchListener(binding.containerToolbar.tvButtonToolbar, this)
        TouchListenerUtil.setTouchListener(binding.containerBottomEffect.llEffect1, this)
        TouchListenerUtil.setTouchListener(binding.containerBottomEffect.llEffect2, this)
        TouchListenerUtil.setTouchListener(binding.containerBottomEffect.llEffect3, this)
        TouchListenerUtil.setTouchListener(binding.containerBottomEffect.llEffect4, this)
        TouchListenerUtil.setTouchListener(binding.containerNeonSticker.ivCloseSticker, this)
        TouchListenerUtil.setTouchListener(binding.containerNeonEffect.ivCloseEffect, this)
        TouchListenerUtil.setTouchListener(binding.containerNeonBackground.ivCloseBackground, this)

        TouchListenerUtil.setTouchListener(binding.containerNeonEffect.llSpiralFx, this)
        TouchListenerUtil.setTouchListener(binding.containerNeonEffect.llSpiralM, this)
        TouchListenerUtil.setTouchListener(binding.containerNeonEffect.llSpiralNeon, this)
        TouchListenerUtil.setTouchListener(binding.containerNeonEffect.llSpiralShape, this)
        TouchListenerUtil.setTouchListener(binding.containerNeonSticker.llStickerAethic, this)
        TouchListenerUtil.setTouchListener(binding.containerNeonSticker.llStickerCrown, this)
        TouchListenerUtil.setTouchListener(binding.containerNeonSticker.llStickerNeon, this)
        // view
        binding.rlContainerNeonEffect.setOnClickListener(NeonEraseClick.NEON)
        binding.rlContainerNeonSticker.setOnClickListener(NeonClick.INSTANCE)
        binding.rlContainerNeonBackground.setOnClickListener(NeonClick.INSTANCE)
        binding.faceImage.setOnClickListener(NeonStickerClick(this))
    }

    override fun initData() {}

    override fun resizeViews() {
        ViewUtils.resizeViewOrDefault(binding.containerToolbar.ivBackToolbar, 64)
        ViewUtils.resizeViewOrDefault(binding.containerBottomEffect.ivEffect1, 64)
        ViewUtils.resizeViewOrDefault(binding.containerBottomEffect.ivEffect2, 64)
        ViewUtils.resizeViewOrDefault(binding.containerBottomEffect.ivEffect3, 64)
        ViewUtils.resizeViewOrDefault(binding.containerBottomEffect.ivEffect4, 64)
        ViewUtils.resizeViewOrDefault(binding.containerNeonEffect.ivCloseEffect, 64)
        ViewUtils.resizeViewOrDefault(binding.containerNeonBackground.ivCloseBackground, 64)
        ViewUtils.resizeViewOrDefault(binding.containerNeonSticker.ivCloseSticker, 64)
    }

    fun hideSpiralDividers() {
        ViewUtils.makeGone(binding.containerNeonEffect.dividerSpiralFx)
        ViewUtils.makeGone(binding.containerNeonEffect.dividerSpiralM)
        ViewUtils.makeGone(binding.containerNeonEffect.dividerSpiralNeon)
        ViewUtils.makeGone(binding.containerNeonEffect.dividerSpiralShape)
    }

    fun hideStickerDividers() {
        ViewUtils.makeGone(binding.containerNeonSticker.dividerStickerNeon)
        ViewUtils.makeGone(binding.containerNeonSticker.dividerStickerAethic)
        ViewUtils.makeGone(binding.containerNeonSticker.dividerStickerCrown)
    }

    fun showWithAnimation(view: View) {
        ViewUtils.makeVisible(view)
        view.startAnimation(
            AnimationUtils.loadAnimation(
                this,
                R.anim.slide_up
            )
        )
    }

    fun hideWithAnimation(view: View) {
        ViewUtils.makeGone(view)
        view.startAnimation(
            AnimationUtils.loadAnimation(
                this,
                R.anim.slide_down
            )
        )
    }

    override fun onTouch(view: View, event: MotionEvent) {
        when (view.id) {
            R.id.iv_back_toolbar -> {
                onBackPressed()
            }
            R.id.tv_button_toolbar -> { // Save
                // When an interstitial is ready, a dialog shows for 1000 ms and then the ad is
                // shown; SaveImageTask runs once the ad is closed, or at once in the else branch below.
                if (AdHolder.interstitialLoaded) {
                    val showAdDialog = ShowAdsDialog(this)
                    showAdDialog.show()
                    Handler(Looper.getMainLooper()).postDelayed({ 
                        showAdDialog.dismiss()
                        AdHolder.fullScreenListener = object : DialogCallback() {
                            override fun onAdDismissed() { SaveImageTask().execute(); loadInterstitialAd() }
                        }
                        AdHolder.interstitialAd?.show(this)
                    }, 1000)
                } else {
                    SaveImageTask().execute()
                }
            }
            // The close icon and the bottom tab share one toggle, so either one opens or closes
            // the panel depending on its current visibility.
            R.id.iv_close_effect, R.id.ll_effect_1 -> {
                if (binding.rlContainerNeonEffect.visibility == View.VISIBLE) {
                    hideWithAnimation(binding.rlContainerNeonEffect)
                } else {
                    showWithAnimation(binding.rlContainerNeonEffect)
                }
            }
            R.id.iv_close_sticker, R.id.ll_effect_2 -> {
                if (binding.rlContainerNeonSticker.visibility == View.VISIBLE) {
                    hideWithAnimation(binding.rlContainerNeonSticker)
                } else {
                    showWithAnimation(binding.rlContainerNeonSticker)
                }
            }
            R.id.iv_close_background, R.id.ll_effect_4 -> {
                if (binding.rlContainerNeonBackground.visibility == View.VISIBLE)
                    hideWithAnimation(binding.rlContainerNeonBackground)
                else
                    showWithAnimation(binding.rlContainerNeonBackground)
            }
            R.id.ll_effect_3 -> {
                // The bitmap is handed over through a static field before the activity starts. The
                // edited result comes back through resultBitmap in onActivityResult under
                // REQUEST_CODE_ERASE.
                EraseActivity.sourceBitmap = editedBitmap
                val intent = Intent(this, EraseActivity::class.java)
                intent.putExtra("KEY_OPEN_FROM", "VALUE_OPEN_FROM_NEON")
                startActivityForResult(intent, REQUEST_CODE_ERASE)
                overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit)
            }
            // Every divider is hidden before one is shown, so exactly one category divider is
            // visible at a time. The adapter is then given that category's list.
            R.id.ll_spiral_fx -> {
                hideSpiralDividers()
                ViewUtils.makeVisible(binding.containerNeonEffect.dividerSpiralFx)
                effectAdapter?.setItems(spiralFxModels)
            }
            R.id.ll_spiral_m -> {
                hideSpiralDividers()
                ViewUtils.makeVisible(binding.containerNeonEffect.dividerSpiralM)
                effectAdapter?.setItems(spiralMModels)
            }
            R.id.ll_spiral_neon -> {
                hideSpiralDividers()
                ViewUtils.makeVisible(binding.containerNeonEffect.dividerSpiralNeon)
                effectAdapter?.setItems(spiralNeonModels)
            }
            R.id.ll_spiral_shape -> {
                hideSpiralDividers()
                ViewUtils.makeVisible(binding.containerNeonEffect.dividerSpiralShape)
                effectAdapter?.setItems(spiralShapeModels)
            }
            R.id.ll_sticker_aethic -> {
                hideStickerDividers()
                ViewUtils.makeVisible(binding.containerNeonSticker.dividerStickerAethic)
                stickerAdapter?.setStickers(aethicStickers)
            }
            R.id.ll_sticker_crown -> {
                hideStickerDividers()
                ViewUtils.makeVisible(binding.containerNeonSticker.dividerStickerCrown)
                stickerAdapter?.setStickers(crownStickers)
            }
            R.id.ll_sticker_neon -> {
                hideStickerDividers()
                ViewUtils.makeVisible(binding.containerNeonSticker.dividerStickerNeon)
                stickerAdapter?.setStickers(neonStickers)
            }
        }
    }

    /**
     * onPreExecute and onPostExecute run on the main thread, and doInBackground runs on a worker
     * thread.
     */
    inner class SaveImageTask : AsyncTask<String, Void, Exception?>() {
        private var captured: Bitmap? = null

        public override fun onPreExecute() {
            super.onPreExecute()
            binding.stickerView.locked = true
            binding.stickerView.invalidate()
            // Renders the whole container view tree, stickers included, into a new ARGB_8888
            // bitmap at the container's current size. At 4 bytes per pixel, a 1080 x 1440
            // container takes 6,220,800 bytes, about 6.2 MB.
            binding.rlContainerViewImage.isDrawingCacheEnabled = true
            val bitmap = Bitmap.createBitmap(
                binding.rlContainerViewImage.width,
                binding.rlContainerViewImage.height,
                Bitmap.Config.ARGB_8888
            )
            binding.rlContainerViewImage.draw(Canvas(bitmap))
            captured = bitmap
        }

        override fun doInBackground(vararg strings: String): Exception? {
            val bitmap = captured!!
            var exception: Exception? = null
            // The name is the prefix plus the epoch millis plus ".jpg", so two saves within the
            // same millisecond would get the same name.
            val fileName = PhotoSaveConfig.filePrefix + System.currentTimeMillis() + ".jpg"
            savedImagePath = PhotoSaveConfig.photoLabDirectory + fileName
            try {
                // On Q and later the image goes through MediaStore under Pictures/PhotoLab/ with
                // no direct file access. Older versions write the file into photoLabDirectory
                // first and then register it through the DATA column.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val resolver = contentResolver
                    val contentValues =
                        ContentValues()
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "PhotoLab/")
                    val imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                        ?: throw IllegalStateException("MediaStore insert failed")
                    if (imageUri != null) {
                        val fos = resolver.openOutputStream(imageUri)
                        fos.use {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                        }
                        savedImageUri = imageUri
                        // The file MediaStore made for the entry, in Pictures/PhotoLab/.
                        val filePath = savedImagePath
                        if (filePath != null) {
                            MediaScannerConnection.scanFile(this@NeonEffectActivity, arrayOf(filePath), null, MediaScanListener)
                        }
                    }
                } else {
                    val photoLabDir = File(PhotoSaveConfig.photoLabDirectory)
                    if (!photoLabDir.exists()) {
                        photoLabDir.mkdirs()
                    }
                    val image = File(PhotoSaveConfig.photoLabDirectory, fileName)
                    
                    // Pre-Q path only: the file written by the previous save from this activity
                    // instance is deleted before the new one is written, so repeated saves leave
                    // one file. The Q branch never deletes earlier entries.
                    lastSavedFileName?.let {
                        val previousImage = File(PhotoSaveConfig.photoLabDirectory, it)
                        if (previousImage.exists()) {
                            previousImage.delete()
                        }
                    }
                    lastSavedFileName = fileName
                    val fos = FileOutputStream(image)
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                        fos.flush()
                    } finally {
                        fos.close()
                    }
                    val values = ContentValues()
                    values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis())
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    values.put(MediaStore.MediaColumns.DATA, image.absolutePath)
                    val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    if (uri != null) {
                        savedImageUri = uri
                        MediaScannerConnection.scanFile(this@NeonEffectActivity, arrayOf(PhotoSaveConfig.photoLabDirectory), null, MediaScanListener)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                exception = e
            } finally {
                runOnUiThread {
                    binding.rlContainerViewImage.isDrawingCacheEnabled = false
                }
            }
            return exception
        }

        /**
         * On success, the result screen receives both the file path and the MediaStore uri.
         */
        override fun onPostExecute(error: Exception?) {
            super.onPostExecute(error)
            if (error == null) {
                val intent = Intent(
                    this@NeonEffectActivity,
                    SavePhotoActivity::class.java
                )
                intent.putExtra(PhotoSaveConfig.pathKey, savedImagePath)
                // Kotlin's toString on a null Uri? yields the text "null", so this extra is never
                // absent even when no MediaStore row was created.
                intent.putExtra(PhotoSaveConfig.uriKey, savedImageUri.toString())
                startActivity(intent)
                overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit)
            } else {
                showMessage(resources.getString(R.string.text_save_image_error))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    // handle activity result
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The image is replaced only on RESULT_OK with a non-null resultBitmap. Any other return
        // keeps the current editedBitmap.
        if (requestCode == REQUEST_CODE_ERASE && resultCode == RESULT_OK) {
            if (resultBitmap != null) {
                editedBitmap = resultBitmap
                binding.setImage.setImageBitmap(editedBitmap)
            }
        }
    }

    /**
     * Back closes the first open panel, checked in the order effect, sticker, background. Only
     * when none is open does it ask for confirmation before finishing.
     */
    override fun onBackPressed() {
        when {
            binding.rlContainerNeonEffect.visibility == View.VISIBLE -> {
                hideWithAnimation(binding.rlContainerNeonEffect)
            }
            binding.rlContainerNeonSticker.visibility == View.VISIBLE -> {
                hideWithAnimation(binding.rlContainerNeonSticker)
            }
            binding.rlContainerNeonBackground.visibility == View.VISIBLE -> {
                hideWithAnimation(binding.rlContainerNeonBackground)
            }
            else -> { // exit editor
                ConfirmActionDialog(this, { finish() }, 0).show()
            }
        }
    }

    fun loadInterstitialAd() {
        if (AdHolder.bannerLoaded) return
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            this,
            resources.getString(R.string.id_admob_full),
            adRequest,
            InterstitialLoadCallback()
        )
    }

    override fun getLayoutId(): Int =
        R.layout.activity_neon_effect

    /**
     * These counts set how many numbered entries initViews builds. The lists are only appended to,
     * and each instance fills them once in initViews.
     */
    val TAG = "NeonEffectActivity"
    val REQUEST_CODE_ERASE = 1
    val spiralFxModels = ArrayList<NeonEffectModel>()
    val spiralFxCount = 31
    val spiralMModels = ArrayList<NeonEffectModel>()
    val spiralMCount = 22
    val spiralNeonModels = ArrayList<NeonEffectModel>()
    val spiralNeonCount = 24
    val spiralShapeModels = ArrayList<NeonEffectModel>()
    val spiralShapeCount = 37
    val aethicStickers = ArrayList<StickerModel>()
    val aethicStickerCount = 31
    val crownStickers = ArrayList<StickerModel>()
    val crownStickerCount = 29
    val neonStickers = ArrayList<StickerModel>()
    val neonStickerCount = 22
}
