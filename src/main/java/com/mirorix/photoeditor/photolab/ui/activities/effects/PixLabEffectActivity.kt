/*
 * Shows a photo-editing screen for a bitmap handed in through a static field. The image is
 * displayed as a square at screen width, with animated panels for effect thumbnails, filters,
 * stickers in three sets, and a frame color picker. initViews copies the source bitmap, starts an
 * EffectTask on a background thread with a thumbnail, and fills the effect and sticker lists with
 * asset paths built from indexes. onTouch dispatches taps on toolbar and bottom-bar views by id:
 * it toggles panels, switches sticker sets, opens the picker or starts SaveImageTask.
 * SaveImageTask captures the image container, writes a JPEG to MediaStore or a directory, then
 * opens SavePhotoActivity with the saved path and URI.
 */
package com.mirorix.photoeditor.photolab.ui.activities.effects

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.media.MediaScannerConnection
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.mirorix.photoeditor.photolab.R
import com.mirorix.photoeditor.photolab.base.BaseActivity
import com.mirorix.photoeditor.photolab.model.StickerModel
import com.mirorix.photoeditor.photolab.model.effects.PixLabEffectModel
import com.mirorix.photoeditor.photolab.ui.activities.SavePhotoActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd

import app.sticker.Sticker

import adapters.FilterAdapter
import adapters.StickerAdapter

import app.effects.ui.PixLabEffectAdapter

import app.ads.AdHolder
import app.ads.InterstitialLoadCallback

import app.dialog.ConfirmActionDialog
import app.dialog.ShowAdsDialog

import app.config.PhotoSaveConfig

import app.util.ViewUtils

import app.databinding.ImageEditorBindingBase

import listeners.DisplayUtils
import app.touch.OnTouchListener
import app.touch.TouchListenerUtil
import listeners.AdViewHelper

import app.effects.callbacks.AdViewRetryCallback
import app.effects.callbacks.DripPixLabClick
import app.effects.callbacks.EffectTask
import app.effects.callbacks.NoOpIntCallback
import app.effects.callbacks.PixLabClick
import app.effects.callbacks.PixLabColorPickCallback
import app.effects.callbacks.PixLabDialogClick
import app.effects.callbacks.PixLabSelectionListener
import app.effects.callbacks.PixLabStickerAddListener
import app.effects.callbacks.PixLabStickerListener

import app.touch.ImageTouchListener

import colorpicker.ColorPickerBuilder

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

/**
 * Works as the OnTouchListener for every view passed to TouchListenerUtil.setTouchListener in
 * setClickListeners, so onTouch must have a branch for each of those view ids.
 */
class PixLabEffectActivity: BaseActivity<ImageEditorBindingBase>(), OnTouchListener {

    companion object {
        /**
         * Kept in the companion, so it is shared by every instance of the screen. initViews reads
         * it once and works only on copies, so a later reassignment does not reach a screen that
         * is already open.
         */
        @JvmField var sourceBitmap: Bitmap? = null
    }

    /**
     * These three bitmaps are separate mutable ARGB_8888 copies of sourceBitmap made in initViews.
     * All of them stay null when sourceBitmap was null.
     */
    var originalBitmap: Bitmap? = null
    var previewBitmap: Bitmap? = null
    var workingBitmap: Bitmap? = null
    var pixLabAdapter: PixLabEffectAdapter? = null
    var stickerAdapter: StickerAdapter? = null
    var currentSticker: Sticker? = null
    var filterAdapter: FilterAdapter? = null
    /**
     * Set in initViews to the screen width from DisplayUtils. The preview is scaled to imageSize
     * by imageSize, so a non-square source is stretched: a 1200×800 source on a 1080-wide screen
     * becomes 1080×1080.
     */
    var imageSize: Int = 0

    /**
     * Only the pre-Q save branch uses this. Before writing a new file it deletes the file with
     * this name from the same directory, so repeated saves from one screen leave only the latest
     * file there.
     */
    var lastFileName: String? = null
    /**
     * Set by either save branch only when the MediaStore insert returns a URI. It is passed to
     * SavePhotoActivity through toString(), which gives "null" if no save has set it.
     */
    var savedUri: Uri? = null
    val tag = "PixLabEffectActivity"

    val pixLabEffects = ArrayList<PixLabEffectModel>()
    /**
     * pixLabEffects holds one more entry than this count, because index 0 is an empty placeholder.
     * With 44 effects the list has 45 entries, and positions 1 to 44 map to pix_lab_1 to
     * pix_lab_44.
     */
    val pixLabEffectCount = 44
    /**
     * Each sticker list starts with the same placeholder object, so the lists hold 32, 30 and 23
     * entries for counts of 31, 29 and 22.
     */
    val aethicStickers = ArrayList<StickerModel>()
    val aethicStickerCount = 31

    val crownStickers = ArrayList<StickerModel>()
    val crownStickerCount = 29

    val neonStickers = ArrayList<StickerModel>()
    val neonStickerCount = 22

    /**
     * doInBackground assigns this on the worker thread before any write. onPostExecute reads it on
     * the main thread and forwards it only after a save without an exception.
     */
    var savedPath: String = ""
    override fun getLayoutId(): Int = R.layout.activity_pix_lab_effect
    /**
     * The order matters here. Bitmaps are copied before the preview is shown, and each adapter
     * gets its list before its listener is attached.
     */
    override fun initViews() {
        val adView = AdView(this)
        mBinding.containerAdView.addView(adView)
        // The AdView is added to its container before its size is set, so the container width read
        // below may still be 0 if layout has not run.
        adView.adUnitId = resources.getString(R.string.id_admob_banner)

        // Anchored adaptive banner as wide as the container, or the screen before layout
        val container: View = mBinding.containerAdView
        val metrics: DisplayMetrics = DisplayUtils.getMetrics(windowManager.defaultDisplay)
        val density = metrics.density
        val containerWidth = container.width.toFloat()
        val adWidth = ((if (containerWidth == 0f) metrics.widthPixels.toFloat() else containerWidth) / density).toInt()
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        adView.setAdSize(adSize)

        // A banner request is made only while AdHolder reports that none has loaded. The retry
        // callback is assigned either way.
        if(!AdHolder.bannerLoaded) {
            AdViewHelper.loadAdWithListener(adView)
        }
        AdHolder.bannerListener = AdViewRetryCallback(adView)

        loadInterstitialAd()
        mBinding.containerToolbar.tvTitleToolbar.text = resources.getString(R.string.text_pix_lab_effect)
        mBinding.containerToolbar.tvButtonToolbar.text = resources.getString(R.string.text_save)

        mBinding.containerBottomEffect.tvEffect1.text = resources.getString(R.string.text_pix_lab_effect)
        mBinding.containerBottomEffect.tvEffect2.text = resources.getString(R.string.text_filter)
        mBinding.containerBottomEffect.tvEffect3.text = resources.getString(R.string.text_sticker)
        mBinding.containerBottomEffect.tvEffect4.text = resources.getString(R.string.text_frame_color)

        Glide.with(this)
            .load(R.drawable.ic_frame).into(mBinding.containerBottomEffect.ivEffect1)
        Glide.with(this)
            .load(R.drawable.ic_filter).into(mBinding.containerBottomEffect.ivEffect2)
        Glide.with(this)
            .load(R.drawable.ic_sticker).into(mBinding.containerBottomEffect.ivEffect3)
        Glide.with(this)
            .load(R.drawable.ic_frame_color).into(mBinding.containerBottomEffect.ivEffect4)

        // The display size read below is used for layout, while imageSize from DisplayUtils is
        // used for the preview.
        imageSize = DisplayUtils.getScreenWidth(this)

        val display = windowManager.defaultDisplay
        val size = Point()

        display.getSize(size)
        val screenWidth = size.x
        val screenHeight = size.y

        // One LayoutParams object, the size of the display and centered, is given to both the
        // sticker view and the image container. Both views therefore refer to the same params
        // instance.
        val params = RelativeLayout.LayoutParams(screenWidth, screenHeight)
        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        mBinding.stickerView.layoutParams = params
        mBinding.rlContainerViewImage.layoutParams = params

        // The bitmap comes from the static companion field, so a caller must set it before
        // starting this screen. When it is null, nothing can be shown and the activity closes; the
        // rest of initViews still runs before finish() takes effect.
        if(sourceBitmap != null) { 
            sourceBitmap?.let {
                originalBitmap = it.copy(Bitmap.Config.ARGB_8888, true)
                previewBitmap = it.copy(Bitmap.Config.ARGB_8888, true)
                workingBitmap = it.copy(Bitmap.Config.ARGB_8888, true)

                // ThumbnailUtils.extractThumbnail center-crops and scales the source to exactly
                // 128×128. EffectTask gets this small copy, not the full bitmap.
                val resizeBitmap: Bitmap = ThumbnailUtils.extractThumbnail(it, 128, 128)

                val effectTask = EffectTask(resizeBitmap,this)
                // EffectTask runs on a new plain Thread, so it works off the main thread and is
                // not tied to the AsyncTask executor used for saving.
                Thread(effectTask).start()

                previewBitmap?.let { preview->
                    val scaledPreview = Bitmap.createScaledBitmap(preview, imageSize, imageSize, true)
                    mBinding.ivSetImage.setImageBitmap(scaledPreview)
                }
            }
        } else {
            finish()
        }

        //pix lab
        pixLabEffects.add(PixLabEffectModel("","",false))
        for(i in 1..pixLabEffectCount) {
            // Paths come from the loop index, e.g. i = 7 gives pix_lab/thumb/pix_lab_7.webp and
            // pix_lab/effect/pix_lab_7.webp.
            pixLabEffects.add(PixLabEffectModel("pix_lab/thumb/pix_lab_$i.webp","pix_lab/effect/pix_lab_$i.webp",false))
        }

        pixLabAdapter = PixLabEffectAdapter()
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBinding.layerBinding.rvEffect.apply {
            setHasFixedSize(true)
            setLayoutManager(layoutManager)
            adapter = pixLabAdapter
        }

        pixLabAdapter?.let { adapter ->
            adapter.listEffect.clear()
            adapter.listEffect.addAll(pixLabEffects)
            adapter.selectedPosition = 0
            adapter.notifyDataSetChanged()
        }

        pixLabAdapter?.listener = PixLabSelectionListener(this)

        //sticker
        val emptyModel = StickerModel("",false)

        aethicStickers.add(emptyModel)
        crownStickers.add(emptyModel)
        neonStickers.add(emptyModel)

        //Aethic Stickers
        for(i in 1..aethicStickerCount){
            aethicStickers.add(StickerModel("sticker/aethic/sticker_$i.webp",false))
        }

        //Crown Stickers
        for(i in 1..crownStickerCount){
            crownStickers.add(StickerModel("sticker/crown/sticker_$i.webp",false))
        }

        //Neon Stickers
        for(i in 1..neonStickerCount){
            neonStickers.add(StickerModel("sticker/neon/sticker_$i.webp",false))
        }

        // The sticker view starts unlocked here; SaveImageTask sets locked to true before it
        // captures the image.
        mBinding.stickerView.locked = false
        mBinding.stickerView.invalidate()
        mBinding.stickerView.constrained = true
        mBinding.stickerView.postInvalidate()
        mBinding.stickerView.stickerListener = PixLabStickerListener(this)

        stickerAdapter = StickerAdapter()

        val manager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBinding.stickerBinding.rvSticker.apply {
            setHasFixedSize(true)
            setLayoutManager(manager)
            adapter = stickerAdapter
        }

        // The aethic set is shown at start, and the other sets are loaded only when their tab is
        // tapped in onTouch.
        stickerAdapter?.setStickers(aethicStickers)
        stickerAdapter?.listener = PixLabStickerAddListener(this)


    }


    /**
     * Besides the touch routing, the three panel containers get click listeners and the main image
     * gets its own ImageTouchListener. These views are handled outside onTouch.
     */
    override fun setClickListeners() {
        TouchListenerUtil.setTouchListener(mBinding.containerToolbar.ivBackToolbar,this)
        TouchListenerUtil.setTouchListener(mBinding.containerToolbar.tvButtonToolbar,this)

        TouchListenerUtil.setTouchListener(mBinding.containerBottomEffect.llEffect1,this)
        TouchListenerUtil.setTouchListener(mBinding.containerBottomEffect.llEffect2,this)
        TouchListenerUtil.setTouchListener(mBinding.containerBottomEffect.llEffect3,this)
        TouchListenerUtil.setTouchListener(mBinding.containerBottomEffect.llEffect4,this)
        TouchListenerUtil.setTouchListener(mBinding.stickerBinding.ivCloseSticker,this)
        TouchListenerUtil.setTouchListener(mBinding.filterBinding.ivCloseFilter,this)

        TouchListenerUtil.setTouchListener(mBinding.stickerBinding.llStickerAethic,this)
        TouchListenerUtil.setTouchListener(mBinding.stickerBinding.llStickerCrown,this)
        TouchListenerUtil.setTouchListener(mBinding.stickerBinding.llStickerNeon,this)

        TouchListenerUtil.setTouchListener(mBinding.layerBinding.ivCloseEffect,this)
        // Setting a click listener also makes each container clickable.
        mBinding.middleContainer.setOnClickListener(PixLabClick.INSTANCE)
        mBinding.topContainer.setOnClickListener(PixLabClick.INSTANCE)
        mBinding.bottomContainer.setOnClickListener(DripPixLabClick.PIXLAB)
        mBinding.ivSetImage.setOnTouchListener(ImageTouchListener(this, false))
    }

    

    override fun resizeViews() {
        // The same size of 64 is passed for every toolbar, bottom-bar and close icon.
        val itemSize = 64

        ViewUtils.resizeViewOrDefault(mBinding.containerToolbar.ivBackToolbar,itemSize)
        ViewUtils.resizeViewOrDefault(mBinding.containerBottomEffect.ivEffect1,itemSize)
        ViewUtils.resizeViewOrDefault(mBinding.containerBottomEffect.ivEffect2,itemSize)
        ViewUtils.resizeViewOrDefault(mBinding.containerBottomEffect.ivEffect3,itemSize)
        ViewUtils.resizeViewOrDefault(mBinding.containerBottomEffect.ivEffect4,itemSize)
        ViewUtils.resizeViewOrDefault(mBinding.stickerBinding.ivCloseSticker,itemSize)
        ViewUtils.resizeViewOrDefault(mBinding.layerBinding.ivCloseEffect,itemSize)
        ViewUtils.resizeViewOrDefault(mBinding.filterBinding.ivCloseFilter,itemSize)
    }

    /**
     * Every sticker-set switch in onTouch calls this first and then shows one divider, so exactly
     * one divider is visible after any switch.
     */
    fun hideDividers (){
        ViewUtils.makeGone(mBinding.stickerBinding.dividerStickerNeon)
        ViewUtils.makeGone(mBinding.stickerBinding.dividerStickerAethic)
        ViewUtils.makeGone(mBinding.stickerBinding.dividerStickerCrown)
    }

    /**
     * Dispatch uses only view.id; the MotionEvent is not examined, so each call with a matching id
     * runs its branch. Ids without a branch are ignored.
     */
    override fun onTouch(view: View, event: MotionEvent) {
        when (view.id) {
            
            R.id.iv_back_toolbar ->{
                onBackPressed()
            }
            
            R.id.tv_button_toolbar->{
                // With an interstitial loaded, ShowAdsDialog stays up for 1000 ms on the main
                // looper, and then the save starts. Otherwise the save starts at once.
                if(AdHolder.interstitialLoaded) {
                    val showAdsDialog = ShowAdsDialog(this)
                    showAdsDialog.show()
                    Handler(Looper.getMainLooper()).postDelayed({
                        showAdsDialog.dismiss()
                        SaveImageTask().execute()
                    }, 1000)
                }else {
                    SaveImageTask().execute()
                }
            }
            
            // A bottom-bar button and its panel's close icon share a branch, so the close icon
            // toggles the panel just like the button does. Panels are toggled independently, and
            // more than one can be open.
            R.id.ll_effect_1, R.id.iv_close_effect->{
                if(mBinding.middleContainer.visibility == View.VISIBLE) {
                    hideWithAnimation(mBinding.middleContainer)
                }else{
                    showWithAnimation(mBinding.middleContainer)
                }
            }
            
            R.id.ll_effect_2, R.id.iv_close_filter->{
                if(mBinding.topContainer.visibility == View.VISIBLE) {
                    hideWithAnimation(mBinding.topContainer)
                }else{
                    showWithAnimation(mBinding.topContainer)
                }
            }
            
            R.id.ll_effect_3, R.id.iv_close_sticker->{
                if(mBinding.bottomContainer.visibility == View.VISIBLE) {
                    hideWithAnimation(mBinding.bottomContainer)
                }else{
                    showWithAnimation(mBinding.bottomContainer)
                }
            }
            
            R.id.ll_effect_4->{
                // A fixed packed color int used only as the picker's initial color.
                val realColor = -726683729

                val builder = ColorPickerBuilder(this)
                builder.alertDialogBuilder.setTitle("Choose Color")
                builder.initialColor(realColor)
                builder.wheelType(1)
                builder.pickerView.setDensity(12)
                val noOpIntCallback = NoOpIntCallback()
                builder.pickerView.onColorChangedListeners.add(noOpIntCallback)
                // The positive button gets a callback built with this activity, which receives the
                // picked color. NoOpIntCallback is also added to the picker's color-change
                // listeners, and cancel gets the shared PixLabDialogClick instance.
                builder.setPositiveButton(getString(R.string.text_ok),
                    PixLabColorPickCallback(this))
                builder.setNegativeButton(getString(R.string.text_cancel), PixLabDialogClick.INSTANCE)


                val colorPickerDialog = builder.build()

                colorPickerDialog.show()
            }

            // Each sticker tab hides all dividers, shows its own, and hands its list to the
            // adapter.
            R.id.ll_sticker_aethic->{
                hideDividers()
                ViewUtils.makeVisible(mBinding.stickerBinding.dividerStickerAethic)
                stickerAdapter?.setStickers(aethicStickers)
            }
            R.id.ll_sticker_crown->{
                hideDividers()
                ViewUtils.makeVisible(mBinding.stickerBinding.dividerStickerCrown)
                stickerAdapter?.setStickers(crownStickers)
            }
            R.id.ll_sticker_neon->{
                hideDividers()
                ViewUtils.makeVisible(mBinding.stickerBinding.dividerStickerNeon)
                stickerAdapter?.setStickers(neonStickers)
            }
        }
    }

    /**
     * All setup is done in initViews; this hook is left empty.
     */
    override fun initData() {

    }

    /**
     * Each press closes at most one panel, checked in the order effects, filters, stickers. The
     * confirm dialog, whose action calls finish(), appears only when no panel is open.
     */
    override fun onBackPressed() {
        if(mBinding.middleContainer.visibility == View.VISIBLE) {
            hideWithAnimation(mBinding.middleContainer)
        } else if(mBinding.topContainer.visibility == View.VISIBLE) {
            hideWithAnimation(mBinding.topContainer)
        } else if(mBinding.bottomContainer.visibility == View.VISIBLE) {
            hideWithAnimation(mBinding.bottomContainer)
        }else{
            val confirmActionDialog = ConfirmActionDialog(this, { finish() }, 0)
            confirmActionDialog.show()
        }
    }

    /**
     * Both image views drop their bitmaps before the base class tears down the activity.
     */
    override fun onDestroy() {
        mBinding.ivSetImage.setImageBitmap(null)
        mBinding.ivSetFrame.setImageBitmap(null)
        super.onDestroy()
    }

    /**
     * As an inner class, the task holds a reference to the activity and writes savedPath, savedUri
     * and lastFileName on it. Capture runs on the main thread, the write runs in doInBackground,
     * and navigation or the error message follows in onPostExecute.
     */
    @SuppressLint("StaticFieldLeak")
    inner class SaveImageTask : AsyncTask<String,Void,Exception?>() {
        /**
         * Set in onPreExecute and read in doInBackground. AsyncTask always runs onPreExecute
         * first, so the lateinit value is ready.
         */
        private lateinit var captured: Bitmap

        override fun onPreExecute() {
            super.onPreExecute()
            // The sticker view is locked and invalidated before the container is drawn into the
            // capture bitmap.
            mBinding.stickerView.locked = true
            mBinding.stickerView.invalidate()
            mBinding.rlContainerViewImage.isDrawingCacheEnabled = true

            val view = mBinding.rlContainerViewImage

            // The capture has the container's current size in pixels, and view.draw renders the
            // whole view tree, including the stickers, into it.
            captured = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(captured)
            view.draw(canvas)
            // The drawing-cache flag is reset as soon as the capture is drawn.
            mBinding.rlContainerViewImage.isDrawingCacheEnabled = false
        }

        override fun doInBackground(vararg strings: String): Exception? {
            var returnedResult: Exception? = null

            val fileNamePrefix = PhotoSaveConfig.filePrefix
            // The file name is the configured prefix, the current time in milliseconds and ".jpg",
            // e.g. prefix "IMG_" and time 123456 give IMG_123456.jpg.
            val fileName = fileNamePrefix + System.currentTimeMillis() + ".jpg"
            // savedPath is built from photoLabDirectory on both branches, before the try, so it
            // holds the new name even when the write fails.
            savedPath = PhotoSaveConfig.photoLabDirectory + fileName

            try {
                // On Q and later, MediaStore creates the entry under Pictures/PhotoLab/ and the
                // bytes are written through the returned URI. On older versions, a file is written
                // directly and then registered.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val resolver: ContentResolver = contentResolver
                    val contentValues = ContentValues()
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE,"image/jpeg")
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_PICTURES + File.separator + "PhotoLab/")

                    // The elvis throw turns a null insert into an exception, which the catch below
                    // returns so that onPostExecute shows the error.
                    val imageUri: Uri? = resolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues
                    )
                        ?: throw IllegalStateException("MediaStore insert failed")

                    // If insert returns null, nothing is written and the save fails.
                    imageUri?.let { uri ->
                        val fos: OutputStream? = resolver.openOutputStream(uri)
                        // use closes the stream after compress, even if compress throws. JPEG
                        // quality 100 is the highest setting compress accepts.
                        fos.use {
                            captured.compress(Bitmap.CompressFormat.JPEG,100, fos)
                        }
                        savedUri = imageUri

                        // The file MediaStore made for the entry, in Pictures/PhotoLab/.
                        savedPath.let { path->
                            MediaScannerConnection.scanFile(this@PixLabEffectActivity,
                                arrayOf(path), null) { _, _ ->  }
                        }
                    }
                }else{
                    // The directory is created on demand, and any earlier file from this screen is
                    // deleted before the new one is written.
                    val fileDir = File(PhotoSaveConfig.photoLabDirectory)

                    if(!fileDir.exists()) {
                        fileDir.mkdirs()
                    }

                    val dest = File(PhotoSaveConfig.photoLabDirectory, fileName)

                    lastFileName?.let {
                        val previousFile = File(PhotoSaveConfig.photoLabDirectory, it)
                        if (previousFile.exists()) {
                            previousFile.delete()
                        }
                    }

                    lastFileName = fileName

                    // The finally block closes the stream even if compress or flush throws, and
                    // that exception then reaches the outer catch.
                    val out = FileOutputStream(dest)
                    try {
                        captured.compress(Bitmap.CompressFormat.JPEG, 100, out)

                        out.flush()
                    } finally {
                        out.close()
                    }

                    val context: Context = this@PixLabEffectActivity
                    val values = ContentValues()
                    values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                    values.put(MediaStore.Images.Media.DATA, dest.absolutePath)
                    // The row is registered with the file's absolute path in DATA. A null result
                    // leaves savedUri unchanged and does not count as a failure.
                    val mediaURI: Uri? = context.contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values
                    )

                    mediaURI?.let { uri ->
                        savedUri = uri
                        // This scan is given the directory path, not the file path.
                        MediaScannerConnection.scanFile(this@PixLabEffectActivity, arrayOf(PhotoSaveConfig.photoLabDirectory), null) { _, _ ->
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception is caught and returned instead of thrown, so onPostExecute always
                // runs on the main thread and chooses between navigation and the error message.
                e.printStackTrace()
                returnedResult = e
            }
            return returnedResult
        }

        override fun onPostExecute(e: Exception?) {
            super.onPostExecute(e)
            // A null result means success: SavePhotoActivity receives savedPath and savedUri under
            // the PhotoSaveConfig keys. This screen stays open beneath it.
            if(e == null) {
                val intent = Intent(this@PixLabEffectActivity, SavePhotoActivity::class.java)
                intent.putExtra(PhotoSaveConfig.pathKey, savedPath)
                intent.putExtra(PhotoSaveConfig.uriKey, savedUri.toString())
                startActivity(intent)
                overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit)
            }else{
                val errorMessage = resources.getString(R.string.text_save_image_error)
                showMessage(errorMessage)
            }
        }

    }

    /**
     * The load result goes to InterstitialLoadCallback; this method keeps no reference to the ad.
     * The save branch in onTouch reads AdHolder.interstitialLoaded.
     */
    fun loadInterstitialAd() {
        if(!AdHolder.bannerLoaded) {
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(this, resources.getString(R.string.id_admob_full), adRequest, InterstitialLoadCallback())
        }
    }

    /**
     * Visibility changes before the slide starts, so the visibility checks in onTouch and
     * onBackPressed see the new state at once, without waiting for the animation.
     */
    fun hideWithAnimation(view: View) {
        ViewUtils.makeGone(view)
        val hideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_down)
        view.startAnimation(hideAnimation)
    }

    /**
     * Same order as hideWithAnimation: the view is made visible first, then the slide_up animation
     * starts on it.
     */
    fun showWithAnimation(view: View) {
        ViewUtils.makeVisible(view)
        val showAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up)
        view.startAnimation(showAnimation)
    }

}
