/*
 * Crops one image and returns the result to the caller. The image URI arrives as the string extra
 * "URI_CROP_IMAGE" and is loaded into the crop view in square mode; the user can then rotate it.
 * Pressing apply shows a progress dialog tagged "PROGRESS_DIALOG" and submits a CropImageTask to
 * the view's executor. cropResultCallback then submits a SaveImageTask, and saveCallback finishes
 * with RESULT_OK and the saved URI. sourceUri and cropRect are shared by the load, crop and
 * restore paths, and are written to and read back from the saved-state bundle.
 */
package com.mirorix.photoeditor.photolab.ui.activities.crop

import app.ads.AdHolder
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.content.FileProvider
import listeners.BannerAdCallback as BannerAdListener
import callbacks.CropResultCallback
import callbacks.SaveCallback
import com.mirorix.photoeditor.photolab.R
import com.mirorix.photoeditor.photolab.base.BaseActivity
import com.mirorix.photoeditor.photolab.ui.customs.crop_image.CropImageView
import com.mirorix.photoeditor.photolab.ui.fragments.ProgressDialogFragment
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import croptasks.CropImageTask
import croptasks.LoadImageTask
import croptasks.SaveImageTask
import app.databinding.CropBaseBinding
import java.io.File
import listeners.AdViewHelper
import listeners.DisplayUtils
import app.touch.OnTouchListener
import app.touch.TouchListenerUtil
import app.util.ViewUtils

/**
 * Implements OnTouchListener so that the back, apply and rotate controls all go through the single
 * onTouch dispatcher below.
 */
class CropPhotoActivity : BaseActivity<CropBaseBinding>(), OnTouchListener {

    private val tag = CropPhotoActivity::class.java.simpleName
    private val requestCodePick = 1
    private val requestCodeDocument = 2
    /**
     * This key and the next are written in onSaveInstanceState and read back in onCreate, so both
     * places must use the same values.
     */
    private val frameRectKey = "KEY_FRAME_RECT"
    private val sourceUriKey = "KEY_SOURCE_URI"
    /**
     * Applied to the crop view just before each save, so every saved crop is encoded as JPEG.
     */
    private val compressFormat = Bitmap.CompressFormat.JPEG

    /**
     * Set from the launch intent, from a picker result, or from restored state, and passed to
     * CropImageTask on apply.
     */
    private var sourceUri: Uri? = null
    /**
     * A non-null frame is passed to LoadImageTask, and the initial frame scale is not reset.
     */
    private var cropRect: RectF? = null

    /**
     * Callback for image loading; it only prints load errors.
     */
    private val cropCallback = LoggingCallback()

    private val cropResultCallback = object : CropResultCallback {

        override fun onSuccess(cropped: Bitmap?) {
            var cropUri: Uri? = null
            try {
                cropUri = getCropUri(this@CropPhotoActivity)
            } catch (ignored: Exception) {

            }
            // The save is submitted only when the output URI was built; saveCallback then ends the
            // flow.
            if (cropUri != null) {
                val cropImageView = mBinding.cropImageView
                cropImageView.setCompressFormat(compressFormat)
                cropImageView.executor.submit(SaveImageTask(cropImageView, cropped, cropUri, saveCallback))
            }
        }

        // A failed crop only removes the dialog, so the activity stays open and apply can be
        // pressed again.
        override fun onError(e: Throwable) {
            e.printStackTrace()
            dismissProgressDialog()
        }
    }

    private val saveCallback = object : SaveCallback {
        override fun onSaved(uri: Uri?) {
            dismissProgressDialog()
            // Guards against calling setResult and finish on an activity that is already closing,
            // for example after back was pressed.
            if (isFinishing) return
            val intent = Intent()
            // The caller reads the cropped image's URI under this key.
            intent.putExtra("URI_CROP_IMAGE_SUCCESS", uri)
            setResult(RESULT_OK, intent)
            finish()
        }

        override fun onError(e: Throwable?) {
            dismissProgressDialog()
        }
    }

    override fun getLayoutId() = R.layout.activity_crop_photo

    override fun initViews() {
        // The ad width is computed in dp from the container width. For example, a container that
        // is not yet laid out (width 0) on a 1080 px screen at density 2.75 gives 1080 / 2.75 =
        // 392 dp.
        val adView = AdView(this).apply {
            mBinding.containerAdView.addView(this)
            adUnitId = getString(R.string.id_admob_banner)
            val adContainer = mBinding.containerAdView
            val displayMetrics = DisplayUtils.getMetrics(windowManager.defaultDisplay)
            val density = displayMetrics.density
            var adWidthPixels = adContainer.width.toFloat()
            // fall back to the screen width while the container has no width yet
            if (adWidthPixels == 0f) adWidthPixels = displayMetrics.widthPixels.toFloat()
            val adWidth = (adWidthPixels / density).toInt()
            adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this@CropPhotoActivity, adWidth)
            // A new ad request is made only while AdHolder reports no banner loaded, but the
            // listener is replaced every time.
            if (!AdHolder.bannerLoaded) AdViewHelper.loadAdWithListener(this)
            AdHolder.bannerListener = BannerAdListener(this)
        }

        with(mBinding.containerToolbar) {
            tvTitleToolbar.text = getString(R.string.text_crop_photo)
            tvButtonToolbar.text = getString(R.string.text_apply)
        }

        // Without this extra nothing is loaded, and the crop view stays empty.
        if (intent != null && intent.hasExtra("URI_CROP_IMAGE")) {
            sourceUri = Uri.parse(intent.getStringExtra("URI_CROP_IMAGE"))
            val cropImageView = mBinding.cropImageView
            // A fresh load without a restored frame resets the initial frame scale. A restored
            // cropRect is handed to LoadImageTask instead.
            if (cropRect == null) cropImageView.setInitialFrameScale(0.0f)
            cropImageView.executor.submit(LoadImageTask(cropImageView, sourceUri, cropRect, true, cropCallback))
            mBinding.cropImageView.cropMode = CropImageView.CropMode.SQUARE
        }
    }

    override fun setClickListeners() {
        TouchListenerUtil.setTouchListener(mBinding.containerToolbar.ivBackToolbar, this)
        TouchListenerUtil.setTouchListener(mBinding.containerToolbar.tvButtonToolbar, this)
        TouchListenerUtil.setTouchListener(mBinding.llRotateLeft, this)
        TouchListenerUtil.setTouchListener(mBinding.llRotateRight, this)
    }

    override fun resizeViews() {
        ViewUtils.resizeViewOrDefault(mBinding.containerToolbar.ivBackToolbar, 64)
        ViewUtils.resizeViewOrDefault(mBinding.ivRotateLeft, 64)
        ViewUtils.resizeViewOrDefault(mBinding.ivRotateRight, 64)
    }

    override fun initData() {
    }

    /**
     * Both branches point at the same cache file, so each save overwrites the previous crop.
     * Android N and later get a content URI, whose authority must match a FileProvider declared
     * with that authority.
     */
    private fun getCropUri(context: Context): Uri {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Uri.fromFile(File(context.cacheDir, "cropped"))
        } else {
            FileProvider.getUriForFile(context, "com.mirorix.photoeditor.photolab.fileprovider", File(context.cacheDir, "cropped"))
        }
    }

    private fun dismissProgressDialog() {
        if (supportFragmentManager == null) return
        // This tag must match the one used when the dialog is added in onTouch.
        val fragment = supportFragmentManager.findFragmentByTag("PROGRESS_DIALOG")
        if (fragment != null) {
            supportFragmentManager.beginTransaction().apply {
                remove(fragment)
                commit()
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    override fun onTouch(view: View, event: MotionEvent) {
        when (view.id) {
            R.id.iv_back_toolbar -> {
                if (isFinishing) return
                setResult(RESULT_CANCELED)
                finish()
            }

            R.id.tv_button_toolbar -> {
                // The dialog is added before the crop starts, and the crop and save callbacks
                // remove it.
                val progressDialog = ProgressDialogFragment()
                supportFragmentManager.beginTransaction().run {
                    add(progressDialog, "PROGRESS_DIALOG")
                    commit()
                }
                val cropImageView = mBinding.cropImageView
                // Output width and height are reset to 0 before every crop.
                cropImageView.outputWidth = 0
                cropImageView.outputHeight = 0
                cropImageView.executor.submit(CropImageTask(cropImageView, sourceUri, cropResultCallback))
            }

            R.id.ll_rotate_left -> {
                mBinding.cropImageView.rotateImage(4)
            }

            R.id.ll_rotate_right -> {
                mBinding.cropImageView.rotateImage(1)
            }
        }
    }

    /**
     * A picked image replaces the current one, and cropRect is cleared so the new image does not
     * reuse the old frame.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            cropRect = null
            when (requestCode) {
                requestCodePick -> {
                    sourceUri = data?.data
                    val cropImageView = mBinding.cropImageView
                    if (cropRect == null) cropImageView.setInitialFrameScale(0.0f)
                    cropImageView.executor.submit(LoadImageTask(cropImageView, sourceUri, cropRect, true, cropCallback))
                }

                requestCodeDocument -> {
                    // takeFlags keeps only the read-grant bit from the result. Taking it as a
                    // persistable permission keeps the document URI readable later.
                    val documentUri = data!!.data
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        val takeFlags = (data.flags
                                and Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        contentResolver.takePersistableUriPermission(documentUri!!, takeFlags)
                    }
                    sourceUri = documentUri
                    val cropImageView = mBinding.cropImageView
                    if (cropRect == null) cropImageView.setInitialFrameScale(0.0f)
                    cropImageView.executor.submit(LoadImageTask(cropImageView, sourceUri, cropRect, true, cropCallback))
                }
            }
        }
    }

    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // These values come from the crop view's actual crop rect and source URI, as saved in
            // onSaveInstanceState.
            cropRect = savedInstanceState.getParcelable(frameRectKey)
            sourceUri = savedInstanceState.getParcelable(sourceUriKey)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The view's current crop rect is saved rather than the cropRect field, so frame changes
        // made by the user survive recreation.
        outState.putParcelable(frameRectKey, mBinding.cropImageView.actualCropRect)
        outState.putParcelable(sourceUriKey, mBinding.cropImageView.sourceUri)
    }

}
