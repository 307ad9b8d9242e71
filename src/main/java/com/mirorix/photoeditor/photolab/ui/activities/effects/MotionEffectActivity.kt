package com.mirorix.photoeditor.photolab.ui.activities.effects

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.CountDownTimer
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import androidx.palette.graphics.Palette
import app.ads.AdHolder
import app.ads.InterstitialLoadCallback
import app.config.PhotoSaveConfig
import app.databinding.MotionEffectBaseBinding
import app.dialog.ConfirmActionDialog
import app.dialog.RemoveBackgroundDialog
import app.dialog.ShowAdsDialog
import app.effects.callbacks.AdViewLoadCallback
import app.effects.callbacks.EffectTask
import app.effects.callbacks.MotionAlphaSeekListener
import app.effects.callbacks.MotionAngleSeekListener
import app.effects.callbacks.MotionOffsetSeekListener
import app.touch.OnTouchListener
import app.touch.TouchListenerUtil
import app.util.ViewUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.mirorix.photoeditor.photolab.R
import com.mirorix.photoeditor.photolab.base.BaseActivity
import com.mirorix.photoeditor.photolab.ui.activities.SavePhotoActivity
import com.mirorix.photoeditor.photolab.ui.activities.erase.EraseActivity
import com.mirorix.photoeditor.photolab.ui.customs.motion_tool.ImageViewTouch
import listeners.AdViewHelper
import listeners.DisplayUtils
import segmentation.ImageSegmentTask
import segmentation.SegmentationListener
import java.io.File
import java.io.FileOutputStream
import kotlin.math.cos
import kotlin.math.sin

/**
 * Motion effect editor. The person is cut out of the photo that ChoosePhotoActivity hands over in
 * sourceBitmap, then drawn over the photo with a trail of TRAIL_COPIES fading copies behind it,
 * offset px apart along angle, the nearest at alpha. The erase button opens EraseActivity on the
 * cut-out (the result comes back in resultBitmap); Save stores the picture in Pictures/PhotoLab
 * and opens SavePhotoActivity.
 */
class MotionEffectActivity : BaseActivity<MotionEffectBaseBinding>(), OnTouchListener {

    companion object {
        /** The photo, set by ChoosePhotoActivity before it starts this screen. */
        @JvmField
        var sourceBitmap: Bitmap? = null
        /** The erased cut-out, set by EraseActivity when it was opened from this screen. */
        @JvmField
        var resultBitmap: Bitmap? = null
        const val TRAIL_COPIES = 8
    }

    val requestCodeErase = 1
    var baseBitmap: Bitmap? = null
    var cutoutBitmap: Bitmap? = null
    /** The trail's opacity, 0..255. */
    var alpha = 127
    /** The trail's direction in radians. */
    var angle = 0.0
    /** The distance in pixels between two copies of the trail. */
    var offset = 20
    /** Where the person (and its trail) is drawn, moved by applyTransform. */
    var personX = 0f
    var personY = 0f
    var savedUri: Uri? = null
    var savedPath: String = ""
    /** Used only by the pre-Q save to delete this screen's previous file. */
    var lastFileName: String? = null

    override fun getLayoutId(): Int = R.layout.activity_motion_effect

    override fun initViews() {
        // The banner goes into container_ad_view (the binding's containerAdView).
        val adView = AdView(this)
        binding.containerAdView.addView(adView)
        adView.adUnitId = resources.getString(R.string.id_admob_banner)
        val displayMetrics = DisplayUtils.getMetrics(windowManager.defaultDisplay)
        val containerWidth = binding.containerAdView.width.toFloat()
        // Falls back to the screen width while the container has not been laid out yet.
        val adWidth = if (containerWidth == 0f) displayMetrics.widthPixels.toFloat() else containerWidth
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (adWidth / displayMetrics.density).toInt()))
        if (!AdHolder.bannerLoaded) {
            AdViewHelper.loadAdWithListener(adView)
        }
        AdHolder.bannerListener = AdViewLoadCallback(adView)
        loadInterstitialAd()

        binding.toolbarEffect.tvTitleToolbar.text = resources.getString(R.string.effects_motion)
        binding.toolbarEffect.tvButtonToolbar.text = resources.getString(R.string.text_save)
        baseBitmap = sourceBitmap
        binding.imageTouchView.setImageBitmap(baseBitmap)

        // seekBarRotate is seek_bar_rotate (degrees), seekbarDensity seekbar_density (offset), seekbarOpacity
        // seekbar_opacity (percent); the trail starts from the bars' initial positions.
        angle = Math.toRadians(binding.seekBarRotate.progress.toDouble())
        offset = binding.seekbarDensity.progress
        alpha = 255 * binding.seekbarOpacity.progress / 100
        binding.seekBarRotate.setOnSeekBarChangeListener(MotionAngleSeekListener(this))
        binding.seekbarDensity.setOnSeekBarChangeListener(MotionOffsetSeekListener(this))
        binding.seekbarOpacity.setOnSeekBarChangeListener(MotionAlphaSeekListener(this))
        // A drag on the picture moves the person and its trail.
        binding.imageTouchView.moveListener = ImageViewTouch.OnMoveListener { dx, dy -> applyTransform(dx, dy) }

        // Posted, so the dialog opens once the window is up.
        binding.frameContainer.post { removeBackground() }
    }

    override fun resizeViews() {
        ViewUtils.resizeViewOrDefault(binding.toolbarEffect.ivBackToolbar, 64, 0, 2)
        // ivErase is the erase button (iv_erase).
        ViewUtils.resizeViewOrDefault(binding.ivErase, 64, 0, 2)
    }

    override fun setClickListeners() {
        TouchListenerUtil.setTouchListener(binding.toolbarEffect.ivBackToolbar, this)
        TouchListenerUtil.setTouchListener(binding.toolbarEffect.tvButtonToolbar, this)
        TouchListenerUtil.setTouchListener(binding.ivErase, this)
    }

    /**
     * Cuts the person out of the photo stored by ChoosePhotoActivity. When none is found, the
     * dialog shows its error and its OK closes the screen.
     */
    fun removeBackground() {
        val dialog = RemoveBackgroundDialog(this) { finish() }
        dialog.show()
        val progressBar = binding.progressBar
        progressBar.progress = 0
        // The segmentation reports no progress; the bar advances 5 per second up to 90.
        object : CountDownTimer(5000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                if (progressBar.progress <= 85) progressBar.progress = progressBar.progress + 5
            }

            override fun onFinish() {}
        }.start()
        ImageSegmentTask(SegmentationListener { croppedBitmap, _, _, _ ->
            val photo = baseBitmap
            // An empty cut-out has no colour swatch at all.
            if (croppedBitmap == null || photo == null || Palette.from(croppedBitmap).generate().dominantSwatch == null) {
                dialog.showError()
                showMessage(resources.getString(R.string.text_not_detect_human))
            } else {
                dialog.dismiss()
                cutoutBitmap = Bitmap.createScaledBitmap(croppedBitmap, photo.width, photo.height, true)
                applyTransform(0f, 0f)
            }
        }, this, progressBar).execute()
    }

    /**
     * Moves the person and its trail by (dx, dy) photo pixels and draws the picture again: the
     * photo, the copies from the farthest (faintest) to the nearest, then the person.
     */
    fun applyTransform(dx: Float, dy: Float) {
        val photo = baseBitmap ?: return
        val person = cutoutBitmap ?: return
        personX += dx
        personY += dy
        val picture = Bitmap.createBitmap(photo.width, photo.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(picture)
        canvas.drawBitmap(photo, 0f, 0f, null)
        val stepX = (offset * cos(angle)).toFloat()
        val stepY = (offset * sin(angle)).toFloat()
        val paint = Paint(Paint.FILTER_BITMAP_FLAG)
        for (copy in TRAIL_COPIES downTo 1) {
            paint.alpha = alpha * (TRAIL_COPIES + 1 - copy) / (TRAIL_COPIES + 1)
            canvas.drawBitmap(person, personX + copy * stepX, personY + copy * stepY, paint)
        }
        canvas.drawBitmap(person, personX, personY, null)
        binding.imageTouchView.setImageBitmap(picture)
    }

    override fun onTouch(view: View, event: MotionEvent) {
        when (view.id) {
            R.id.iv_back_toolbar -> onBackPressed()
            R.id.iv_erase -> {
                val person = cutoutBitmap ?: return
                EraseActivity.sourceBitmap = person
                val intent = Intent(this, EraseActivity::class.java)
                intent.putExtra("KEY_OPEN_FROM", "VALUE_OPEN_FROM_MOTION")
                startActivityForResult(intent, requestCodeErase)
                overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit)
            }
            // With an interstitial ready, the ad dialog shows and EffectTask runs 1000 ms later.
            R.id.tv_button_toolbar -> if (AdHolder.interstitialLoaded) {
                val dialog = ShowAdsDialog(this)
                dialog.show()
                Handler(Looper.getMainLooper()).postDelayed(EffectTask(this, dialog), 1000L)
            } else ProcessTask().execute()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == requestCodeErase && resultCode == RESULT_OK && resultBitmap != null) {
            cutoutBitmap = resultBitmap
            applyTransform(0f, 0f)
        }
    }

    fun loadInterstitialAd() {
        if (!AdHolder.bannerLoaded) {
            InterstitialAd.load(
                this,
                resources.getString(R.string.id_admob_full),
                AdRequest.Builder().build(),
                InterstitialLoadCallback()
            )
        }
    }

    override fun onBackPressed() {
        ConfirmActionDialog(this, { finish() }, 0).show()
    }

    /**
     * Saves the picture as shown (fl_container_view_image, captured on the UI thread) as a JPEG in
     * Pictures/PhotoLab, then opens SavePhotoActivity. doInBackground returns null on success or the
     * caught exception.
     */
    inner class ProcessTask : AsyncTask<String, Void, Exception?>() {
        private var picture: Bitmap? = null

        override fun onPreExecute() {
            super.onPreExecute()
            val container = binding.frameContainer
            val bitmap = Bitmap.createBitmap(container.width, container.height, Bitmap.Config.ARGB_8888)
            container.draw(Canvas(bitmap))
            picture = bitmap
        }

        override fun doInBackground(vararg params: String?): Exception? {
            val bitmap = picture ?: return IllegalStateException("Nothing to save")
            val fileName = PhotoSaveConfig.filePrefix + System.currentTimeMillis() + ".jpg"
            val directory = PhotoSaveConfig.photoLabDirectory
            savedPath = directory + fileName
            return try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val contentValues = ContentValues()
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "PhotoLab/")
                    val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                        ?: throw IllegalStateException("MediaStore insert failed")
                    contentResolver.openOutputStream(uri)!!.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                    savedUri = uri
                } else {
                    val directoryFile = File(directory)
                    if (!directoryFile.exists()) directoryFile.mkdirs()
                    // Each save deletes this screen's previous file.
                    lastFileName?.let { File(directory, it).delete() }
                    lastFileName = fileName
                    val outputFile = File(directory, fileName)
                    FileOutputStream(outputFile).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                    val contentValues = ContentValues()
                    contentValues.put("datetaken", System.currentTimeMillis())
                    contentValues.put("mime_type", "image/jpeg")
                    contentValues.put("_data", outputFile.absolutePath)
                    contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)?.let { savedUri = it }
                    MediaScannerConnection.scanFile(this@MotionEffectActivity, arrayOf(outputFile.absolutePath), null, null)
                }
                null
            } catch (e: Exception) {
                e.printStackTrace()
                e
            }
        }

        override fun onPostExecute(result: Exception?) {
            super.onPostExecute(result)
            if (result == null) {
                startActivity(Intent(this@MotionEffectActivity, SavePhotoActivity::class.java).apply {
                    putExtra(PhotoSaveConfig.pathKey, savedPath)
                    putExtra(PhotoSaveConfig.uriKey, savedUri.toString())
                })
                overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit)
            } else {
                showMessage(resources.getString(R.string.text_save_image_error))
            }
        }
    }
}
