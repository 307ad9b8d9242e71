/*
 * Lets the user switch a drawing view between the original photo and a RenderScript-blurred copy,
 * pan it, undo through JPEG snapshots, and save the result to the gallery. initViews must run
 * first: it sets up the ad banner and interstitial, decodes the bitmaps, computes the blurred
 * copy, sets the seek bar ranges and listeners, sets workDir and clears old snapshots. onTouch
 * then handles each toolbar tap. BlurTask recomputes the blur off the main thread and resets the
 * canvas. SaveImageTask writes touchImageView's drawing bitmap through MediaStore or a plain file,
 * then opens SavePhotoActivity with the saved path and Uri. Bitmaps and some views are held in
 * companion fields, so every instance of the activity shares them.
 */
package com.mirorix.photoeditor.photolab.ui.activities.effects

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import app.ads.AdHolder
import app.ads.InterstitialLoadCallback
import app.config.PhotoSaveConfig
import app.databinding.BlurEditorBaseBinding
import app.dialog.ConfirmActionDialog
import app.dialog.ShowAdsDialog
import app.effects.callbacks.AdViewShowTask
import app.effects.callbacks.BlurBrushSizeListener
import app.effects.callbacks.BlurEffectRefreshBlock
import app.effects.callbacks.BlurOffsetListener
import app.effects.callbacks.BlurOpacityListener
import app.effects.callbacks.EffectTask
import media.MediaScanListener as ScanCompletedListener
import app.image.StoragePathUtils
import app.touch.OnTouchListener
import app.touch.TouchListenerUtil
import app.util.ViewUtils
import com.mirorix.photoeditor.photolab.R
import com.mirorix.photoeditor.photolab.base.BaseActivity
import com.mirorix.photoeditor.photolab.ui.activities.ChoosePhotoActivity
import com.mirorix.photoeditor.photolab.ui.activities.SavePhotoActivity
import com.mirorix.photoeditor.photolab.ui.customs.blur_tool.BrushView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import java.io.File
import java.io.FileOutputStream
import listeners.AdViewHelper
import listeners.DisplayUtils

class BlurEffectActivity : BaseActivity<BlurEditorBaseBinding>(), OnTouchListener {
    var handBitmap: Bitmap? = null
    private lateinit var workDir: String
    var pendingValue: Int = 0
    private var progressDialog: ProgressDialog? = null
    /**
     * True while the original bitmap is the splash source. BlurTask.onPostExecute reads it and
     * puts the new blurred bitmap into the view only when it is false.
     */
    private var isRemoveMode = true
    /**
     * Name of the last file written by the pre-Q save path. The next save in this activity deletes
     * that file, so only the newest copy stays on disk.
     */
    private var lastSavedName: String? = null
    /**
     * savedUri and savedPath are filled in by SaveImageTask and passed as extras to
     * SavePhotoActivity.
     */
    var savedUri: Uri? = null
    var savedPath: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_blur_effect
    }

    override fun initData() {
    }

    override fun initViews() {
        val adView = AdView(this)
        mBinding.containerAdView.addView(adView)
        adView.adUnitId = resources.getString(R.string.id_admob_banner)
        val container = mBinding.containerAdView
        val displayMetrics = DisplayUtils.getMetrics(windowManager.defaultDisplay)
        val density = displayMetrics.density
        // The container may have no width yet if layout has not run. In that case the full screen
        // width is used, so 1080 px at density 2.75 asks for a 392 dp wide adaptive banner.
        var adWidthPixels = container.width.toFloat()
        if (adWidthPixels == 0.0f) {
            adWidthPixels = displayMetrics.widthPixels.toFloat()
        }
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (adWidthPixels / density).toInt())
        adView.setAdSize(adSize)
        // A banner already marked loaded in AdHolder is not requested again. The show listener
        // below is registered either way.
        if (!AdHolder.bannerLoaded) {
            AdViewHelper.loadAdWithListener(adView)
        }
        AdHolder.bannerListener = AdViewShowTask(adView)

        //loads an interstitial ad
        loadInterstitialAd()
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        mBinding.containerToolbar.tvTitleToolbar.text = resources.getString(R.string.text_blur_fx)
        mBinding.containerToolbar.tvButtonToolbar.text = resources.getString(R.string.text_save)
        isRemoveMode = true

        // Folder for the undo snapshots, named canvasLog<index>.jpg. clearCanvasLogs and the undo
        // branch both need it set.
        workDir = StoragePathUtils.getStoragePath(this) + "Background/"
        imageView = mBinding.previewImage
        radiusSeekBar = mBinding.sbSize
        brushView = mBinding.brushView
        offsetSeekBar = mBinding.sbOffset

        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        screenWidth = size.x
        handBitmap = BitmapFactory.decodeResource(this.resources, R.drawable.hand)
        if (handBitmap != null) {
            // Scales the hand image to a fixed 120 x 120 px with filtering. This runs only when
            // decoding succeeded.
            handBitmap = Bitmap.createScaledBitmap(handBitmap!!, 120, 120, true)
        }

        // The built-in drawable is the starting photo until the user replaces it. If it fails to
        // decode, blurredBitmap stays unset.
        originalBitmap = BitmapFactory.decodeResource(this.resources, R.drawable.img_me)
        if (originalBitmap != null) {
            // The blur radius is read from touchImageView.getBlurRadius(), the same value that seeds
            // sbBlur below.
            blurredBitmap = blurBitmap(this, originalBitmap!!, mBinding.touchImageView.getBlurRadius())
        }


        //sets properties of brushView when the activity is created
        mBinding.brushView.setShapeRadiusRatio(mBinding.sbSize.progress.toFloat() / mBinding.sbSize.max)

        // The brush ratio on the line above was taken from the layout's own progress and max,
        // before these lines replace them.
        mBinding.sbSize.max = 300
        mBinding.sbSize.progress = mBinding.touchImageView.getRadius().toInt()

        // ScriptIntrinsicBlur takes a radius above 0 and up to 25, so a maximum of 24 keeps the
        // slider inside that range.
        mBinding.sbBlur.max = 24
        mBinding.sbBlur.progress = mBinding.touchImageView.getBlurRadius()

        mBinding.sbOffset.max = 100
        mBinding.sbOffset.progress = 0

//////sets Listeners
        mBinding.sbSize.setOnSeekBarChangeListener(BlurBrushSizeListener(this))
        mBinding.sbBlur.setOnSeekBarChangeListener(BlurOpacityListener(this))
        mBinding.sbOffset.setOnSeekBarChangeListener(BlurOffsetListener(this))
        // Runs after workDir is set, because clearCanvasLogs reads it. Snapshots from an earlier
        // session are removed before the view starts drawing.
        clearCanvasLogs()
        mBinding.touchImageView.initDrawing()
        // The same dialog is reused by every BlurTask run.
        progressDialog = ProgressDialog(this)
    }

    override fun setClickListeners() {
        TouchListenerUtil.setTouchListener(mBinding.ivReset, this)
        TouchListenerUtil.setTouchListener(mBinding.ivUndo, this)
        TouchListenerUtil.setTouchListener(mBinding.ivFit, this)
        TouchListenerUtil.setTouchListener(mBinding.containerToolbar.ivBackToolbar, this)
        TouchListenerUtil.setTouchListener(mBinding.containerToolbar.tvButtonToolbar, this)
        TouchListenerUtil.setTouchListener(mBinding.llReplace, this)
        TouchListenerUtil.setTouchListener(mBinding.llRemove, this)
        TouchListenerUtil.setTouchListener(mBinding.llBlurEffect, this)
        TouchListenerUtil.setTouchListener(mBinding.llHandTool, this)
    }

    override fun resizeViews() {
        ViewUtils.resizeViewOrDefault(mBinding.containerToolbar.ivBackToolbar, 64)
        ViewUtils.resizeViewOrDefault(mBinding.ivReplace, 64)
        ViewUtils.resizeViewOrDefault(mBinding.ivRemove, 64)
        ViewUtils.resizeViewOrDefault(mBinding.ivBlur, 64)
        ViewUtils.resizeViewOrDefault(mBinding.ivHandTool, 64)
        ViewUtils.resizeViewOrDefault(mBinding.ivReset, 64)
        ViewUtils.resizeViewOrDefault(mBinding.ivUndo, 64)
        ViewUtils.resizeViewOrDefault(mBinding.ivFit, 64)
    }

    override fun onTouch(view: View, event: MotionEvent) {
        when (view.id) {
            // Remove mode puts the original bitmap in as the splash source with coloring on. Blur
            // mode below does the same with the blurred copy and coloring off. Both put the view
            // back into mode 0.
            R.id.ll_remove -> {
                resetToolbarColors()
                mBinding.llRemove.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_button
                    )
                )
                isRemoveMode = true

                mBinding.touchImageView.setMode(0)
                mBinding.touchImageView.setSplashBitmap(originalBitmap)
                mBinding.touchImageView.applySplashBitmap()
                mBinding.touchImageView.updateBrush()
                mBinding.touchImageView.setColoring(true)
            }

            R.id.ll_replace -> {
                resetToolbarColors()
                val intent = Intent(this, ChoosePhotoActivity::class.java)
                intent.putExtra("KEY_CHANGE_IMG", true)
                // Request code 10 is the one onActivityResult checks before loading the chosen
                // image.
                startActivityForResult(intent, 10)
                overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit)
            }

            R.id.ll_blur_effect -> {
                resetToolbarColors()
                mBinding.llBlurEffect.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_button
                    )
                )
                isRemoveMode = false
                mBinding.touchImageView.setMode(0)
                mBinding.touchImageView.setSplashBitmap(blurredBitmap)
                mBinding.touchImageView.applySplashBitmap()
                mBinding.touchImageView.updateBrush()
                mBinding.touchImageView.setColoring(false)
            }

            R.id.ll_hand_tool -> {
                resetToolbarColors()
                mBinding.llHandTool.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_button
                    )
                )
                // Mode 1 is the hand tool. The splash bitmap and coloring flag are left as they
                // were.
                mBinding.touchImageView.setMode(1)
            }

            R.id.iv_undo -> {
                // Steps back one snapshot. For example, with index 3 it loads canvasLog2.jpg,
                // deletes canvasLog3.jpg and sets the index to 2. If the previous file does not
                // exist, nothing changes.
                val previousLogPath = workDir + "canvasLog" + (mBinding.touchImageView.getCurrentImageIndex() - 1) + ".jpg"
                val file = File(previousLogPath)
                if (file.exists()) {
                    mBinding.touchImageView.setDrawingBitmap(null)
                    val options = BitmapFactory.Options()
                    // The decoded bitmap must be mutable because the view's canvas is pointed at
                    // it and draws into it.
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888
                    options.inMutable = true
                    mBinding.touchImageView.setDrawingBitmap(BitmapFactory.decodeFile(previousLogPath, options))
                    mBinding.touchImageView.setImageBitmap(mBinding.touchImageView.getDrawingBitmap())
                    mBinding.touchImageView.getCanvas()
                        .setBitmap(mBinding.touchImageView.getDrawingBitmap())
                    val currentLogPath = workDir + "canvasLog" + mBinding.touchImageView.getCurrentImageIndex() + ".jpg"
                    val currentLogFile = File(currentLogPath)
                    if (currentLogFile.exists()) {
                        currentLogFile.delete()
                    }
                    val touchImage = mBinding.touchImageView
                    touchImage.setCurrentImageIndex(touchImage.getCurrentImageIndex() - 1)
                }
            }

            R.id.iv_fit -> {
                // Resets zoom to 1 and recomputes the brush radius as slider progress plus 50
                // divided by the scale. With progress 100 that gives 150.
                mBinding.touchImageView.setSaveScale(1f)
                mBinding.touchImageView.setRadius((mBinding.sbSize.progress + 50) / mBinding.touchImageView.getSaveScale())
                mBinding.brushView.setShapeRadiusRatio(
                    ((mBinding.sbSize.progress + 50) / mBinding.touchImageView.getSaveScale())
                )
                mBinding.touchImageView.fitScreen()
                mBinding.touchImageView.refreshMatrix()
            }

            R.id.tv_button_toolbar -> {
                if (AdHolder.interstitialLoaded) {
                    val dialog = ShowAdsDialog(this)
                    dialog.show()
                    // The dialog stays up for 1000 ms, then SaveImageTask runs, as it does at once
                    // when no interstitial is loaded.
                    Handler(Looper.getMainLooper()).postDelayed(Runnable {
                        SaveImageTask().execute()
                        dialog.dismiss()
                    }, 1000)
                } else {
                    // Saving runs on a background thread, and SaveImageTask.onPostExecute moves on
                    // to the next screen.
                    SaveImageTask().execute();
                }
            }

            R.id.iv_reset -> {
                // Asks for confirmation. BlurEffectRefreshBlock is passed in with this activity,
                // using dialog type 1.
                ConfirmActionDialog(
                    this,
                    BlurEffectRefreshBlock(this),
                    1
                ).show()
            }

            R.id.iv_back_toolbar -> {
                onBackPressed()
            }


        }
    }

    override fun onBackPressed() {
        // Pressing back only shows a confirmation dialog of type 0. The activity finishes only
        // through the block passed in here.
        ConfirmActionDialog(this, {
            finish()
        }, 0).show()
    }

    //blurs a copy of the bitmap with the given radius
    fun blurBitmap(context: Context?, bitmap: Bitmap, radius: Int): Bitmap {
        // A mutable ARGB_8888 copy matches the four-byte U8_4 element the blur script is created
        // with. createBitmap(copy) gives an output bitmap of the same size and config.
        val copy = bitmap.copy((Bitmap.Config.ARGB_8888), true)
        val outputBitmap = Bitmap.createBitmap(copy)
        val renderScript = RenderScript.create(context)
        //element is used for identification of bitmap
        val intrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
        //allocation is used for passing data to renderScript
        val tmpIn = Allocation.createFromBitmap(renderScript, copy)
        val tmpOut = Allocation.createFromBitmap(renderScript, outputBitmap)
        //radius setting
        intrinsicBlur.setRadius((radius).toFloat())
        intrinsicBlur.setInput(tmpIn)
        intrinsicBlur.forEach(tmpOut)
        tmpOut.copyTo(outputBitmap)
        // Each call makes its own RenderScript context and destroys it, with the allocations and
        // the script, before returning. No RenderScript state is kept between calls.
        tmpIn.destroy()
        tmpOut.destroy()
        intrinsicBlur.destroy()
        renderScript.destroy()
        return outputBitmap
    }


    /**
     * Empties the snapshot folder, creating it first if it is missing, and stores it in the shared
     * canvasLogDir field.
     */
    fun clearCanvasLogs() {
        // workDir is lateinit and is set in initViews before the first call. Calling this earlier
        // throws.
        canvasLogDir = File(workDir!!)
        if (!(canvasLogDir)!!.exists()) {
            (canvasLogDir)!!.mkdirs()
        }
        // list() returns null when the path is not a readable directory. Only the entries directly
        // inside the folder are deleted.
        if ((canvasLogDir)!!.list() != null && (canvasLogDir)!!.isDirectory) {
            for (str in (canvasLogDir)!!.list()) {
                File(canvasLogDir, str).delete()
            }
        }
    }

    //loads an interstitial ad
    fun loadInterstitialAd() {
        if (AdHolder.bannerLoaded) return

        val adRequest = AdRequest.Builder().build()
        // The loaded ad is handed to InterstitialLoadCallback. Whether it ever shows depends on
        // AdHolder.interstitialLoaded, which the save button checks.
        InterstitialAd.load(
            this,
            resources.getString(R.string.id_admob_full),
            adRequest,
            InterstitialLoadCallback()
        )
    }


    /**
     * Sets all three tool buttons back to black so that the branch in onTouch can highlight just
     * the one that was chosen.
     */
    fun resetToolbarColors() {
        mBinding.llRemove.setBackgroundColor(ContextCompat.getColor(this, R.color.color_black))
        mBinding.llBlurEffect.setBackgroundColor(ContextCompat.getColor(this, R.color.color_black))
        mBinding.llHandTool.setBackgroundColor(ContextCompat.getColor(this, R.color.color_black))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 10) {
            // newUriStr is null if the picker did not send the extra. It is passed to EffectTask
            // unchanged.
            val newUriStr = data?.getStringExtra("URL_CHANGE_IMG")
            resetToolbarColors()
            //to load bitmap from the new image
            mBinding.rlContainerViewImage.post(EffectTask(newUriStr, this))
        }
    }

    //AsyncTasks
    @SuppressLint("StaticFieldLeak")
    inner class BlurTask : AsyncTask<String, Int, Bitmap?>() {
        /**
         * The dialog cannot be cancelled, so the user must wait until onPostExecute dismisses it.
         */
        override fun onPreExecute() {
            super.onPreExecute()
            progressDialog?.setMessage("Blurring...")
            progressDialog?.isIndeterminate = true
            progressDialog?.setCancelable(false)
            progressDialog?.show()
        }

        override fun doInBackground(vararg params: String): Bitmap? {
            // With no original bitmap there is nothing to blur. onPostExecute still runs and
            // resets the canvas.
            val bmp = originalBitmap ?: return null
            // Writes the shared blurredBitmap from the background thread, using the blur radius
            // currently set on touchImageView.
            blurredBitmap = blurBitmap(
                this@BlurEffectActivity,
                bmp, mBinding.touchImageView.getBlurRadius()
            )
            return blurredBitmap
        }

        override fun onPostExecute(result: Bitmap?) {
            super.onPostExecute(result)

            // In remove mode the new blur is only stored. It is shown the next time blur mode is
            // chosen in onTouch.
            if (!isRemoveMode) {
                mBinding.touchImageView.setSplashBitmap(blurredBitmap)
                mBinding.touchImageView.applySplashBitmap()
                mBinding.touchImageView.updateBrush()
            }

            // The canvas is rebuilt and fitted to the screen at scale 1. Because snapshots are
            // cleared first, undo cannot go back past a re-blur.
            clearCanvasLogs()
            mBinding.touchImageView.initDrawing()
            mBinding.touchImageView.setSaveScale(1f)
            mBinding.touchImageView.fitScreen()
            mBinding.touchImageView.refreshMatrix()
            mBinding.touchImageView.refreshDrawing()
            progressDialog?.let {
                if (it.isShowing) it.dismiss()
            }
        }

        override fun onProgressUpdate(vararg values: Int?) {
            super.onProgressUpdate(*values)

        }

    }

    @SuppressLint("StaticFieldLeak")
    inner class SaveImageTask : AsyncTask<String, Void, Exception?>() {


        override fun doInBackground(vararg strings: String): Exception? {
            // With no drawing bitmap nothing is written and no exception is returned.
            if (mBinding.touchImageView.getDrawingBitmap() == null) return null

            // The file name is the configured prefix, the current time in milliseconds and ".jpg".
            // Saves made in different milliseconds therefore get different names.
            val fileName = PhotoSaveConfig.filePrefix + System.currentTimeMillis() + ".jpg"
            savedPath = PhotoSaveConfig.photoLabDirectory + fileName
            try {
                // From Android Q on, the image is written through MediaStore under
                // Pictures/PhotoLab/ with no direct file access. savedPath is still filled in: the
                // file MediaStore makes for the entry.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val resolver = contentResolver
                    val contentValues = ContentValues().apply {
                        put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                        put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "PhotoLab/")
                    }
                    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                        ?: throw IllegalStateException("MediaStore insert failed")
                    uri?.let {
                        // The JPEG is written at quality 100 straight into the Uri's stream. The
                        // stream is closed even if compress throws.
                        val stream = resolver.openOutputStream(it)
                        try {
                            mBinding.touchImageView.getDrawingBitmap().compress(Bitmap.CompressFormat.JPEG, 100, stream)
                        } finally {
                            stream?.close()
                        }
                        savedUri = uri
                        val path = savedPath
                        if (path != null) {
                            MediaScannerConnection.scanFile(this@BlurEffectActivity, arrayOf<String?>(path), null, ScanCompletedListener)
                        }
                    }
                } else {
                    val appDirectory = File(PhotoSaveConfig.photoLabDirectory)
                    if (!appDirectory.exists()) {
                        appDirectory.mkdirs()
                    }
                    val outputFile = File(PhotoSaveConfig.photoLabDirectory, fileName)
                    //if a previously file was saved is deleted
                    if (lastSavedName != null) {
                        val previousFile = File(PhotoSaveConfig.photoLabDirectory, lastSavedName!!)
                        if (previousFile.exists()) {
                            previousFile.delete()
                        }
                    }
                    lastSavedName = fileName
                    val fos = FileOutputStream(outputFile)
                    try {
                        // The file is flushed and closed in finally before its path is recorded in
                        // MediaStore.
                        mBinding.touchImageView.getDrawingBitmap().compress(Bitmap.CompressFormat.JPEG, 100, fos)
                        fos.flush()
                    } finally {
                        fos.close()
                    }
                    val path = outputFile.absolutePath
                    val values = ContentValues().apply {
                        put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
                        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                        // On this path the row carries the absolute file path in DATA. The Q path
                        // uses RELATIVE_PATH instead.
                        put(MediaStore.Images.Media.DATA, path)
                    }
                    val insertUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    if (insertUri != null) {
                        savedUri = insertUri
                        // Scans the whole app directory rather than the single file.
                        MediaScannerConnection.scanFile(this@BlurEffectActivity, arrayOf<String?>(PhotoSaveConfig.photoLabDirectory), null, ScanCompletedListener)
                    }
                }
                return null
            } catch (e: Exception) {
                e.printStackTrace()
                return e
            } finally {
                // doInBackground is not on the main thread, so turning off the drawing cache
                // switched on in onPreExecute is posted to the UI thread. The finally block makes
                // this happen after success and after failure.
                runOnUiThread {
                    mBinding.rlContainerViewImage.setDrawingCacheEnabled(false)
                }
            }

        }

        override fun onPostExecute(ex: Exception?) {


            super.onPostExecute(ex)
            // A null result means success and opens SavePhotoActivity with the path and the Uri
            // text. Any exception shows the save error message instead.
            if (ex == null) {
                val intent = Intent(this@BlurEffectActivity, SavePhotoActivity::class.java)
                intent.putExtra(PhotoSaveConfig.pathKey, savedPath)
                intent.putExtra(PhotoSaveConfig.uriKey, savedUri.toString())
                startActivity(intent)
                overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit)
            } else {
                showMessage(resources.getString(R.string.text_save_image_error))
            }
        }

        override fun onPreExecute() {
            super.onPreExecute()

            // Switched back off in the finally block of doInBackground.
            mBinding.rlContainerViewImage.setDrawingCacheEnabled(true)
        }
    }

     /**
      * These are static, so they are shared by every instance of the activity. initViews of a newer
      * instance overwrites them.
      */
     companion object {
        /**
         * The photo currently being edited. It is the splash source in remove mode and the input
         * that BlurTask blurs.
         */
        @JvmField var originalBitmap: Bitmap? = null
        /**
         * The blurred copy of originalBitmap. It is replaced by initViews and by each BlurTask
         * run.
         */
        @JvmField var blurredBitmap: Bitmap? = null
        @JvmField var imageView: ImageView? = null
        @JvmField var canvasLogDir: File? = null
        @JvmField var radiusSeekBar: SeekBar? = null
        @JvmField var brushView: BrushView? = null
        @JvmField var offsetSeekBar: SeekBar? = null
        /**
         * Width in pixels of the default display, read in initViews.
         */
        @JvmField var screenWidth = 0
    }
}
