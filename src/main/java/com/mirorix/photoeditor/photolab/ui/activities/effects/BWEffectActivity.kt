package com.mirorix.photoeditor.photolab.ui.activities.effects

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Point
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.view.Display
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import com.mirorix.photoeditor.photolab.R
import com.mirorix.photoeditor.photolab.base.BaseActivity
import com.mirorix.photoeditor.photolab.ui.activities.ChoosePhotoActivity
import com.mirorix.photoeditor.photolab.ui.activities.SavePhotoActivity
import com.mirorix.photoeditor.photolab.ui.customs.b_w_tool.BWBrushView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.ads.AdHolder
import app.ads.InterstitialLoadCallback
import app.effects.callbacks.BWColorFilterListener
import app.effects.callbacks.BWEffectSaveAction
import app.effects.callbacks.AdViewShowTask
import app.effects.callbacks.EffectTask
import callbacks.OffsetSeekBarListener
import callbacks.OpacitySeekBarListener
import callbacks.RadiusSeekBarListener
import colorpicker.ColorPicker
import app.config.PhotoSaveConfig
import app.databinding.BwEditorBaseBinding
import app.dialog.ConfirmActionDialog
import app.dialog.ShowAdsDialog
import media.MediaScanListener as ScanCompletedListener
import app.image.StoragePathUtils
import app.touch.OnTouchListener
import app.touch.TouchListenerUtil
import listeners.AdViewHelper
import listeners.DisplayUtils
import app.util.ViewUtils
import java.io.File
import java.io.FileOutputStream

class BWEffectActivity : BaseActivity<BwEditorBaseBinding>(), OnTouchListener {
    var imgHand: Bitmap? = null
    lateinit var backgroundPath: String
    var lastSavedName: String? = null
    var savedUri: Uri? = null
    var savedPath = ""

    override fun initViews() {
        val adView = AdView(this)
        mBinding.containerAdView.addView(adView)
        adView.adUnitId = resources.getString(R.string.id_admob_banner)
        val container: View = mBinding.containerAdView
        val display: Display = windowManager.defaultDisplay
        val outMetrics: DisplayMetrics = DisplayUtils.getMetrics(display)
        val density: Float = outMetrics.density
        var adWidthPixels: Float = container.width.toFloat()
        // Before layout the container width is still 0, so the screen width is used instead.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        // Adaptive banners take their width in dp. For example, 1080 px at density 2.75 gives 392.
        val adWidth: Int = (adWidthPixels / density).toInt()
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        adView.adSize = adSize
        if (!AdHolder.bannerLoaded) {
            AdViewHelper.loadAdWithListener(adView)
        }
        AdHolder.bannerListener = AdViewShowTask(adView)
        loadInterstitialAd()
        val fullScreenFlag: Int = WindowManager.LayoutParams.FLAG_FULLSCREEN
        window.setFlags(fullScreenFlag, fullScreenFlag)
        val display1: Display = windowManager.defaultDisplay
        val mScreenSize2: Point = Point()
        display1.getSize(mScreenSize2)
        screenWidth = mScreenSize2.x
        backgroundPath = StoragePathUtils.getStoragePath(this) + "Background/"
        mBinding.containerToolbar.tvTitleToolbar.text =
            resources.getString(R.string.text_b_w_fx)
        mBinding.containerToolbar.tvButtonToolbar.text =
            resources.getString(R.string.text_save)
        BWEffectActivity.imageView = mBinding.previewView
        BWEffectActivity.radiusSeekBar = mBinding.sizeSeekBar
        BWEffectActivity.brushView = mBinding.brushView
        BWEffectActivity.offsetSeekBar = mBinding.offsetSeekBar
        imgHand = BitmapFactory.decodeResource(resources, R.drawable.hand)
        if (imgHand != null) {
            // The hand image is fixed at 120 by 120 pixels, whatever the screen density.
            imgHand = Bitmap.createScaledBitmap(imgHand!!, 120, 120, true)
        }
        originalBitmap = BitmapFactory.decodeResource(resources, R.drawable.img_me)
        // grayBitmap stays null when the drawable fails to decode.
        if (originalBitmap != null) grayBitmap = originalBitmap?.let { toGrayscale(it) }
        // This reads the seek bar's progress and max as the layout defines them, because max and
        // progress are only set to 300 and the view radius on the next lines.
        mBinding.brushView.shapeRadiusRatio =
                (mBinding.sizeSeekBar.progress.toFloat()) / (mBinding.sizeSeekBar.max)
        mBinding.sizeSeekBar.max = 300
        mBinding.sizeSeekBar.progress = (mBinding.drawingImageView.radius).toInt()
        mBinding.opacitySeekBar.max = 240
        mBinding.opacitySeekBar.progress = mBinding.drawingImageView.opacity
        mBinding.offsetSeekBar.max = 100
        mBinding.offsetSeekBar.progress = 0
        mBinding.sizeSeekBar.setOnSeekBarChangeListener(RadiusSeekBarListener(this))
        mBinding.opacitySeekBar.setOnSeekBarChangeListener(OpacitySeekBarListener(this))
        mBinding.offsetSeekBar.setOnSeekBarChangeListener(OffsetSeekBarListener(this))
        // Undo reads its snapshots from this directory, so emptying it here means undo can never
        // reach files left by an earlier session.
        clearCacheDirectory()
        mBinding.drawingImageView.initCanvas()
    }

    override fun setClickListeners() {
        TouchListenerUtil.setTouchListener(mBinding.ivReset, this)
        TouchListenerUtil.setTouchListener(mBinding.ivUndo, this)
        TouchListenerUtil.setTouchListener(mBinding.ivFit, this)
        TouchListenerUtil.setTouchListener(mBinding.containerToolbar.ivBackToolbar, this)
        TouchListenerUtil.setTouchListener(mBinding.containerToolbar.tvButtonToolbar, this)
        TouchListenerUtil.setTouchListener(mBinding.llReplace, this)
        TouchListenerUtil.setTouchListener(mBinding.llRemove, this)
        TouchListenerUtil.setTouchListener(mBinding.llBWEffect, this)
        TouchListenerUtil.setTouchListener(mBinding.llColorFilter, this)
        TouchListenerUtil.setTouchListener(mBinding.llHandTool, this)
    }

    override fun resizeViews() {
        ViewUtils.resizeViewOrDefault(mBinding.containerToolbar.ivBackToolbar, 64)
        ViewUtils.resizeViewOrDefault(mBinding.ivReplace, 64)
        ViewUtils.resizeViewOrDefault(mBinding.ivRemove, 64)
        ViewUtils.resizeViewOrDefault(mBinding.ivBW, 64)
        ViewUtils.resizeViewOrDefault(mBinding.ivColorFilter, 64)
        ViewUtils.resizeViewOrDefault(mBinding.ivHandTool, 64)
        ViewUtils.resizeViewOrDefault(mBinding.ivReset, 64)
        ViewUtils.resizeViewOrDefault(mBinding.ivUndo, 64)
        ViewUtils.resizeViewOrDefault(mBinding.ivFit, 64)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 10 pairs with the startActivityForResult call in the ll_replace branch.
        if (resultCode == Activity.RESULT_OK) if (requestCode == 10) {
            val imagePath = data?.getStringExtra("URL_CHANGE_IMG")
            resetToolbarColors()
            // Posting queues EffectTask on the main thread to run after the work already pending
            // for the layout.
            mBinding.containerLayout.post(
                EffectTask(
                    imagePath,
                    this
                )
            )
        }
    }

    override fun onBackPressed() {
        ConfirmActionDialog(this, {
            finish()
        }, 0).show()
    }

    /**
     * This deletes only the direct children of backgroundPath. A non-empty subdirectory survives,
     * because File.delete fails on it. The list() call returns null when the path is not a
     * directory or cannot be read, which is why it is checked first.
     */
    fun clearCacheDirectory() {
        cacheDirectory = File(backgroundPath)
        if (!cacheDirectory!!.exists()) {
            cacheDirectory!!.mkdirs()
        }
        if (cacheDirectory?.list() != null && cacheDirectory?.isDirectory == true) {
            for (child in cacheDirectory!!.list()) File(cacheDirectory, child).delete()
        }
    }

    fun loadInterstitialAd() {
        if (!AdHolder.bannerLoaded) {
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(
                this, resources.getString(R.string.id_admob_full),
                adRequest, InterstitialLoadCallback()
            )
        }
    }

    fun resetToolbarColors() {
        mBinding.llRemove.setBackgroundColor(ContextCompat.getColor(this, R.color.color_black))
        mBinding.llBWEffect.setBackgroundColor(ContextCompat.getColor(this, R.color.color_black))
        mBinding.llColorFilter.setBackgroundColor(ContextCompat.getColor(this, R.color.color_black))
        mBinding.llHandTool.setBackgroundColor(ContextCompat.getColor(this, R.color.color_black))
    }

    /**
     * This returns a new ARGB_8888 bitmap of the same size, and the input is left unchanged. With
     * saturation 0, each pixel becomes its luminance, and alpha is kept.
     */
    fun toGrayscale(bmpOriginal: Bitmap): Bitmap {
        val width: Int = bmpOriginal.width
        val height: Int =
            bmpOriginal.height
        val bmpGrayscale: Bitmap =
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val c: Canvas = Canvas(bmpGrayscale)
        val paint: Paint = Paint()
        val cm: ColorMatrix = ColorMatrix()
        cm.setSaturation(0f)
        val f: ColorMatrixColorFilter = ColorMatrixColorFilter(cm)
        paint.setColorFilter(f)
        c.drawBitmap(bmpOriginal, 0f, 0f, paint)
        return bmpGrayscale
    }

    /**
     * The task returns null on success and the caught exception on failure, so onPostExecute, on
     * the main thread, decides between opening the save screen and showing an error. A null
     * drawing bitmap also yields null, so the save screen then opens with whatever savedPath and
     * savedUri already held.
     */
    inner class SaveImageTask : AsyncTask<String, Void, Exception?>() {
        override fun doInBackground(vararg strings: String?): Exception? {
            var error: Exception? = null
            val drawingBit: Bitmap? = mBinding.drawingImageView.drawingBitmap
            if (drawingBit != null) {
                // The millisecond timestamp keeps each save's name distinct.
                val fileName: String = PhotoSaveConfig.filePrefix + System.currentTimeMillis() + ".jpg"
                val outputDirPath: String = PhotoSaveConfig.photoLabDirectory
                // savedPath is filled on every API level, even though from API 29 the bytes are
                // written through the content URI.
                savedPath = outputDirPath + fileName

                try {
                    // RELATIVE_PATH exists only from API 29. From that level the image goes
                    // through MediaStore into Pictures/PhotoLab/, and older levels write the file
                    // directly and register it by its DATA path.
                    if (Build.VERSION.SDK_INT >= 29) {
                        val resolver = this@BWEffectActivity.contentResolver
                        val contentValues = ContentValues().apply {
                            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "PhotoLab/")
                        }
                        val imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                            ?: throw IllegalStateException("MediaStore insert failed")
                        if (imageUri != null) {
                            val fOut = resolver.openOutputStream(imageUri)
                            fOut.use {
                                drawingBit.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
                            }
                            this@BWEffectActivity.savedUri = imageUri
                            // The file MediaStore made for the entry, in Pictures/PhotoLab/.
                            val imagePath = savedPath
                            if (imagePath != null) {
                                MediaScannerConnection.scanFile(
                                    this@BWEffectActivity, arrayOf(imagePath),
                                    null, ScanCompletedListener
                                )
                            }
                        }
                    } else {
                        val baseDir = File(outputDirPath)
                        if (!baseDir.exists()) {
                            baseDir.mkdirs()
                        }
                        val file = File(outputDirPath, fileName)
                        // Only this branch tracks the last name, so repeated saves on older API
                        // levels replace the file from this activity's previous save instead of
                        // piling up copies.
                        if (this@BWEffectActivity.lastSavedName != null) {
                            val lastFile = File(outputDirPath, this@BWEffectActivity.lastSavedName)
                            if (lastFile.exists()) lastFile.delete()
                        }
                        this@BWEffectActivity.lastSavedName = fileName
                        val sOut = FileOutputStream(file)
                        try {
                            drawingBit.compress(Bitmap.CompressFormat.JPEG, 100, sOut)
                            sOut.flush()
                        } finally {
                            sOut.close()
                        }
                        val path = file.absolutePath
                        val print = ContentValues().apply {
                            put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
                            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                            put(MediaStore.MediaColumns.DATA, path)
                        }
                        val resultUri = this@BWEffectActivity.contentResolver.insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, print
                        )
                        if (resultUri != null) {
                            this@BWEffectActivity.savedUri = resultUri
                            MediaScannerConnection.scanFile(
                                this@BWEffectActivity, arrayOf(outputDirPath),
                                null, ScanCompletedListener
                            )
                        }
                    }
                } catch (e2: Exception) {
                    // Every failure inside the write is turned into the returned value instead of
                    // crashing the background thread.
                    error = e2
                    error.printStackTrace()
                } finally {
                    runOnUiThread {
                        this@BWEffectActivity.mBinding.containerLayout.isDrawingCacheEnabled = false
                    }
                }
            }
            return error
        }

        override fun onPreExecute() {
            super.onPreExecute()
            // The flag is switched on before the background work and switched off in the finally
            // block of doInBackground.
            this@BWEffectActivity.mBinding.containerLayout.isDrawingCacheEnabled = true
        }

        override fun onPostExecute(result: Exception?) {
            super.onPostExecute(result)
            if (result == null) {
                val intent = Intent(this@BWEffectActivity, SavePhotoActivity::class.java).apply {
                    putExtra(PhotoSaveConfig.pathKey, this@BWEffectActivity.savedPath)
                    putExtra(PhotoSaveConfig.uriKey, "${this@BWEffectActivity.savedUri}")
                }
                this@BWEffectActivity.startActivity(intent)
                this@BWEffectActivity.overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit)
            } else {
                this@BWEffectActivity.showMessage(
                    this@BWEffectActivity.resources.getString(R.string.text_save_image_error)
                )
            }
        }
    }

    override fun onTouch(
        view: View,
        motionEvent: MotionEvent,
    ) {
        when (view.id) {
            R.id.iv_back_toolbar -> {
                this@BWEffectActivity.onBackPressed()
            }
            R.id.iv_fit -> {
                // Resetting the scale to 1 makes the radius equal progress plus 50. For example,
                // progress 100 gives a radius of 150 for both the drawing view and the brush
                // preview.
                mBinding.drawingImageView.saveScale = 1f
                mBinding.drawingImageView.radius =
                    ((mBinding.sizeSeekBar.progress + 50) / mBinding.drawingImageView.saveScale)
                mBinding.brushView.shapeRadiusRatio =
                    ((mBinding.sizeSeekBar.progress + 50) / mBinding.drawingImageView.saveScale)
                mBinding.drawingImageView.fitImageToView()
                mBinding.drawingImageView.updateBrushScale()
            }
            R.id.iv_reset -> {
                ConfirmActionDialog(
                    this@BWEffectActivity,
                    BWEffectSaveAction(this@BWEffectActivity),
                    1
                ).show()
            }
            R.id.iv_undo -> {
                // Restore the previous canvas snapshot and drop the current one
                val undoPath: String =
                    backgroundPath + "/canvasLog" + (mBinding.drawingImageView.currentImageIndex - 1) + ".jpg"
                val undoImage = File(undoPath)
                if (undoImage.exists()) {
                    mBinding.drawingImageView.drawingBitmap = null
                    val mHideesetOptionsF: BitmapFactory.Options = BitmapFactory.Options()
                    mHideesetOptionsF.inPreferredConfig =
                        Bitmap.Config.ARGB_8888
                    // Canvas.setBitmap rejects an immutable bitmap, so the decoded snapshot must
                    // be mutable before it is handed to the canvas at the next steps.
                    mHideesetOptionsF.inMutable = true
                    mBinding.drawingImageView.drawingBitmap =
                        BitmapFactory.decodeFile(undoPath, mHideesetOptionsF)
                    mBinding.drawingImageView
                        .setImageBitmap(
                            mBinding.drawingImageView
                                .drawingBitmap
                        )
                    mBinding.drawingImageView.canvas.setBitmap(
                        mBinding.drawingImageView
                            .drawingBitmap
                    )
                    val deleteFilePath: String =
                        backgroundPath + "canvasLog" + mBinding.drawingImageView.currentImageIndex + ".jpg"
                    val deletePath: File =
                        File(deleteFilePath)
                    if (deletePath.exists()) {
                        deletePath.delete()
                    }
                    mBinding.drawingImageView.currentImageIndex =
                        mBinding.drawingImageView.currentImageIndex - 1
                }
            }
            R.id.ll_b_w_effect -> {
                resetToolbarColors()
                mBinding.llBWEffect.setBackgroundColor(ContextCompat.getColor(this, R.color.color_button))
                mBinding.drawingImageView.mode = 0
                val original = originalBitmap
                if (original != null) {
                    // A fresh grayscale copy is built on every tap, while ll_remove uses
                    // originalBitmap itself as the splash source.
                    mBinding.drawingImageView.splashBitmap = toGrayscale(original)
                }
                mBinding.drawingImageView.refreshMatrixValues()
                mBinding.drawingImageView.applySplashShader()
                mBinding.drawingImageView.coloring = -2
            }
            R.id.ll_color_filter -> {
                resetToolbarColors()
                mBinding.llColorFilter.setBackgroundColor(ContextCompat.getColor(this, R.color.color_button))
                mBinding.drawingImageView.mode = 0
                val colorPicker = ColorPicker(
                    this@BWEffectActivity, Color.parseColor("#4149B6"),
                    true, BWColorFilterListener(this@BWEffectActivity)
                )
                colorPicker.dialog.show()
            }
            R.id.ll_hand_tool -> {
                resetToolbarColors()
                mBinding.llHandTool.setBackgroundColor(ContextCompat.getColor(this, R.color.color_button))
                // Mode 1 is set only by the hand tool, and every other tool sets mode 0.
                mBinding.drawingImageView.mode = 1
            }
            R.id.ll_remove -> {
                resetToolbarColors()
                mBinding.llRemove.setBackgroundColor(ContextCompat.getColor(this, R.color.color_button))
                mBinding.drawingImageView.mode = 0
                mBinding.drawingImageView.splashBitmap = originalBitmap!!
                mBinding.drawingImageView.refreshMatrixValues()
                mBinding.drawingImageView.applySplashShader()
                mBinding.drawingImageView.coloring = -1
            }
            R.id.ll_replace -> {
                val choosePhotoIntent: Intent = Intent(this, ChoosePhotoActivity::class.java)
                choosePhotoIntent.putExtra("KEY_CHANGE_IMG", true)
                // The 10 here must match the check in onActivityResult.
                startActivityForResult(choosePhotoIntent, 10)
                overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit)
            }
            R.id.tv_button_toolbar -> {
                // When an interstitial is loaded, the ad dialog is shown for one second before
                // saving starts; otherwise saving starts at once. A new task is created on each
                // path because an AsyncTask instance runs only once.
                if (AdHolder.interstitialLoaded) {
                    val dialog: ShowAdsDialog = ShowAdsDialog(this@BWEffectActivity)
                    dialog.show()
                    Handler(Looper.getMainLooper()).postDelayed({
                        dialog.dismiss()
                        SaveImageTask().execute()
                    }, 1000L)
                }
                else {
                    SaveImageTask().execute()
                }
            }
            else -> {}
        }
    }

    /**
     * These are set in initViews and shared by every instance, so the latest activity to run
     * initViews owns them. Reading a lateinit field before that throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var imageView: ImageView
        lateinit var brushView: BWBrushView
        lateinit var radiusSeekBar: SeekBar
        lateinit var offsetSeekBar: SeekBar
        @JvmField var originalBitmap: Bitmap? = null
        @JvmField var grayBitmap: Bitmap? = null
        @JvmField var cacheDirectory: File? = null
        @JvmField var screenWidth = 0
    }

    override fun initData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_b_w_effect
    }
}
