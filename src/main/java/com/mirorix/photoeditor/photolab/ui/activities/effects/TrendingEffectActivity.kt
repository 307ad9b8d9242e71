/*
 * Shows the user's image between a back layer and a front layer decoded from assets for a chosen
 * trending effect. The user can switch effects from a horizontal list, pick colors from a row of
 * swatches or a color picker, send the image to the erase screen, and save the composited view as
 * a JPEG. Bitmaps come in through the companion's sourceBitmap and the intent extras. They go to
 * EraseActivity through its static sourceBitmap and come back through resultBitmap in
 * onActivityResult. Saving runs SaveImageTask, which captures on the main thread, writes in the
 * background, then opens SavePhotoActivity with the saved path and Uri.
 */
package com.mirorix.photoeditor.photolab.ui.activities.effects

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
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
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.mirorix.photoeditor.photolab.R
import com.mirorix.photoeditor.photolab.base.BaseActivity
import com.mirorix.photoeditor.photolab.model.effects.TrendingEffectModel
import com.mirorix.photoeditor.photolab.ui.activities.SavePhotoActivity
import com.mirorix.photoeditor.photolab.ui.activities.erase.EraseActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd

import app.dialog.ConfirmActionDialog
import app.dialog.ShowAdsDialog
import app.effects.ui.TrendingAdapter
import app.ads.AdHolder
import app.ads.InterstitialLoadCallback
import app.config.PhotoSaveConfig
import app.databinding.TrendingEffectBaseBinding
import media.MediaScanListener
import app.units.DensityUtils
import app.util.ViewUtils
import app.touch.OnTouchListener
import app.touch.setTouchListener
import gesture.TouchListenerCustom
import colorpicker.ColorPickerBuilder
import app.effects.callbacks.DripTrendingColorClick
import app.effects.callbacks.EffectTask
import app.effects.callbacks.ProcessImageRunnable
import app.effects.callbacks.AdViewActionTask
import app.effects.callbacks.NoOpIntListener
import app.effects.callbacks.TrendingResetCallback
import app.effects.callbacks.TrendingDialogClick
import listeners.AdViewHelper
import listeners.DisplayUtils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class TrendingEffectActivity : BaseActivity<TrendingEffectBaseBinding>(), OnTouchListener {

    /**
     * Set from KEY_POSITION_TRENDING, which gives -1 when that extra is missing. It stays 0 when
     * the intent has no KEY_TRENDING_MODEL extra.
     */
    var selectedIndex: Int = 0
    var selectedModel: TrendingEffectModel? = null
    /**
     * Filled in initViews from R.array.color_option. Each swatch view's tag is its index into this
     * array.
     */
    @JvmField var colorOptions: IntArray = IntArray(0)
    /**
     * Starts at -1 and is not assigned anywhere in this class.
     */
    @JvmField var selectedColor: Int = -1

    /**
     * One instance is shared by every color swatch. It is built with this activity when the
     * activity object is constructed.
     */
    val clickListener: View.OnClickListener = DripTrendingColorClick(this)

    var trendingAdapterModels: ArrayList<TrendingEffectModel> = arrayListOf()

    var trendingAdapter: TrendingAdapter? = null
    @JvmField var selectedColorView: View? = null

    /**
     * Copied from the companion's sourceBitmap in initViews, so the caller must set that static
     * field before starting this activity.
     */
    @JvmField var baseBitmap: Bitmap? = null
    /**
     * Null until the erase screen returns a result. It is passed to EraseActivity as is, so the
     * first erase receives null.
     */
    var editedBitmap: Bitmap? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_trending_effect
    }

    override fun initData() {
    }

    /**
     * Sets up ads, the effect list, the layers from the intent, the swatch row and the adapter
     * click handler, in that order.
     */
    override fun initViews() {
        val adView = AdView(this)
        binding.adContainer.addView(adView)

        adView.setAdUnitId(this.resources.getString(R.string.id_admob_banner))

        // Before layout the container has no width yet, so the screen width is used instead
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            this,
            (if (binding.adContainer.width.toFloat() == 0f) {
                DisplayUtils.getMetrics(this.windowManager.defaultDisplay).widthPixels.toFloat()
            } else {
                binding.adContainer.width.toFloat()
            } / DisplayUtils.getMetrics(this.windowManager.defaultDisplay).density).toInt()
        )

        // Worked example: with the container not yet laid out, a 1080 px wide screen at density
        // 2.75 gives 1080 / 2.75 = 392.7, which toInt truncates to a 392 dp adaptive banner width.
        adView.setAdSize(adSize)

        // A banner request is made only while AdHolder reports none loaded. The listener below is
        // replaced on every call, so AdHolder always points at this activity's AdView.
        if (!AdHolder.bannerLoaded) {
            AdViewHelper.loadAdWithListener(adView)
        }

        AdHolder.bannerListener = AdViewActionTask(adView)

        loadInterstitialAd()

        trendingAdapter = TrendingAdapter(true)

        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        binding.effectRecyclerView.apply {

            setHasFixedSize(true)
            layoutManager = linearLayoutManager
            adapter = trendingAdapter

        }

        // Reads the static field once. Later changes to sourceBitmap do not reach baseBitmap.
        baseBitmap = sourceBitmap

        // The list, the index and the two layers are read only when the model extra is present.
        // Without it the adapter stays empty and both layer views keep their layout defaults.
        if (intent != null && intent.hasExtra("KEY_TRENDING_MODEL")) {
            selectedModel =
                intent.getSerializableExtra("KEY_TRENDING_MODEL") as TrendingEffectModel?
            trendingAdapterModels =
                intent.getSerializableExtra("KEY_LIST_TRENDING") as ArrayList<TrendingEffectModel>
            selectedIndex =
                intent.getIntExtra("KEY_POSITION_TRENDING", -1)

            var backBitmap: Bitmap? = null
            var frontBitmap: Bitmap? = null

            // Each layer is decoded on its own. An IOException from opening one asset leaves that
            // bitmap null, so setImageBitmap(null) clears only that layer while the other still
            // shows.
            selectedModel?.let {
                try {
                    backBitmap = assets.let { assets ->
                        val inputStream: InputStream = assets.open(it.pathBack!!)
                        BitmapFactory.decodeStream(inputStream)
                    }
                } catch (e: IOException) {

                }

                try {
                    frontBitmap = assets.let { assets ->
                        val inputStream: InputStream = assets.open(it.pathFront!!)
                        BitmapFactory.decodeStream(inputStream)
                    }
                } catch (e: IOException) {

                }

                binding.setBackView.setImageBitmap(backBitmap)
                binding.setFrontView.setImageBitmap(frontBitmap)
            }

            trendingAdapter?.setItems(trendingAdapterModels)
        }

        binding.apply {

            buttonTextView.text = this@TrendingEffectActivity.resources.getString(R.string.text_save)

            faceView.apply {
                rotationY = 0f

            }

            // Posting defers the processing until setImageView has been laid out and has a size.
            setImageView.post(ProcessImageRunnable(this@TrendingEffectActivity))
        }

        // Swatches are 40 dp squares with a 2 dp margin on each side. All of them share this one
        // params object.
        val imageSize = DensityUtils.dpToPx(40)
        val margin = DensityUtils.dpToPx(2)

        val params = LinearLayout.LayoutParams(
            imageSize,
            imageSize
        )
        params.setMargins(margin, margin, margin, margin)

        val colorArray =
            resources.obtainTypedArray(R.array.color_option)
        val length = colorArray.length()
        val colors = IntArray(length)
        for (i in 0 until length) {
            // An entry that does not resolve to a color falls back to
            // ViewCompat.MEASURED_STATE_MASK, whose bits equal opaque black.
            colors[i] = colorArray.getColor(i, ViewCompat.MEASURED_STATE_MASK)
        }
        // The TypedArray is released only after every color has been copied into the plain
        // IntArray.
        colorArray.recycle()
        colorOptions = colors
        val colorCount = colorOptions.size
        for (i in 0 until colorCount) {
            // The circle drawable is decoded again for each swatch. SRC_ATOP then tints only its
            // non-transparent pixels, so each swatch keeps the circle shape in its own color.
            val bitmap = BitmapFactory.decodeResource(
                resources,
                R.drawable.circle
            )
            val itemColorView = ImageView(this)
            val colorOption = colorOptions[i]
            itemColorView.layoutParams = params
            itemColorView.setImageBitmap(bitmap)
            itemColorView.setColorFilter(colorOption, PorterDuff.Mode.SRC_ATOP)
            // The index tag is what lets the one shared clickListener tell which color was tapped.
            itemColorView.tag = i
            binding.colorListLayout.addView(itemColorView)
            itemColorView.setOnClickListener(this.clickListener)
        }

        // Repeats the layer decoding from initViews for the tapped model. The position i is not
        // used, and selectedModel and selectedIndex are not updated here.
        trendingAdapter?.listener = object : TrendingAdapter.TrendingItemListener {
            override fun onItemClick(trendingEffectModel: TrendingEffectModel, i: Int) {

                var backBitmap: Bitmap? = null
                var frontBitmap: Bitmap? = null

                try {
                    backBitmap = this@TrendingEffectActivity.assets.let { assets ->
                        val inputStream: InputStream = assets.open(trendingEffectModel.pathBack!!)
                        BitmapFactory.decodeStream(inputStream)
                    }
                } catch (e: IOException) {

                }

                try {
                    frontBitmap = this@TrendingEffectActivity.assets.let { assets ->
                        val inputStream: InputStream = assets.open(trendingEffectModel.pathFront!!)
                        BitmapFactory.decodeStream(inputStream)
                    }
                } catch (e: IOException) {

                }

                binding.setBackView.setImageBitmap(backBitmap)
                binding.setFrontView.setImageBitmap(frontBitmap)
            }

        }
    }

    /**
     * These views send their touches to onTouch below. setImageView instead gets its own gesture
     * listener for moving the image.
     */
    override fun setClickListeners() {
        binding.backButton.setTouchListener(this)
        binding.buttonTextView.setTouchListener(this)
        binding.eraseButton.setTouchListener(this)
        binding.rlRemoveBackground.setTouchListener(this)
        binding.rlReplaceObject.setTouchListener(this)
        binding.chooseColorButton.setTouchListener(this)

        binding.setImageView.setOnTouchListenerCustom(TouchListenerCustom())
    }

    override fun resizeViews() {
        ViewUtils.resizeViewOrDefault(binding.backButton, 64)
        ViewUtils.resizeViewOrDefault(binding.eraseButton, 64)
    }

    /**
     * Dispatches on the touched view's id. The ids match the layout ids behind the binding fields
     * registered in setClickListeners.
     */
    override fun onTouch(view: View, event: MotionEvent) {
        when (view.id) {
            R.id.iv_back_toolbar -> {
                onBackPressed()
            }

            R.id.tv_button_toolbar -> {
                // When an interstitial is ready, an ad dialog is shown and EffectTask runs 1000 ms
                // later with the activity and that dialog. Otherwise the save starts at once.
                if (AdHolder.interstitialLoaded) {
                    this.let { activity ->
                        val adDialog = ShowAdsDialog(activity)
                        adDialog.show()
                        Handler(Looper.getMainLooper()).postDelayed(
                            EffectTask(
                                activity,
                                adDialog
                            ), 1000
                        );
                    }
                } else {
                    SaveImageTask().execute();
                }

            }

            R.id.iv_erase -> {
                // The bitmap is handed over through a static field, not an extra. Request code 1
                // is the one onActivityResult checks for.
                EraseActivity.sourceBitmap = editedBitmap
                val eraseIntent = Intent(this, EraseActivity::class.java).apply {
                    putExtra("KEY_OPEN_FROM", "VALUE_OPEN_FROM_TRENDING")
                }
                startActivityForResult(eraseIntent, 1)
                overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit)
            }

            R.id.iv_choose_color -> {
                ColorPickerBuilder(this).apply {
                    alertDialogBuilder.setTitle("Choose Color")
                    initialColor(-726683729)
                    wheelType(1)
                    pickerView.setDensity(12)
                    pickerView.colorSelectedListeners.add(NoOpIntListener())
                    setPositiveButton(getString(R.string.text_ok), TrendingResetCallback(this@TrendingEffectActivity))
                    setNegativeButton(getString(R.string.text_cancel), TrendingDialogClick.INSTANCE)

                }.build().show()
            }

            // Resource id 0 removes the drawables from both layers, leaving a plain black
            // background behind the image.
            R.id.rl_remove_background -> {
                binding.setBackView.setImageResource(0)
                binding.setFrontView.setImageResource(0)
                binding.setBackView.setBackgroundColor(Color.BLACK)
            }

            R.id.rl_replace_object -> {
                showMessage(this@TrendingEffectActivity.resources.getString(R.string.text_coming_soon))
            }
        }
    }

    /**
     * Replaces the default back behavior. The activity finishes only from the dialog's confirm
     * callback, so dismissing the dialog keeps the user here.
     */
    override fun onBackPressed() {
        this.let { activity ->

            ConfirmActionDialog(activity, {
                activity.finish()
            }, 0).show()
        }
    }

    /**
     * The image is replaced only for request 1 with RESULT_OK and a non-null resultBitmap. A
     * cancel, or a null result, keeps the current editedBitmap and view.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (resultBitmap != null) {
                    editedBitmap = resultBitmap
                    binding.setImageView.setImageBitmap(editedBitmap)
                }
            }
        }
    }

    /**
     * Requests a full-screen ad with the full-screen unit id. The outcome goes to
     * InterstitialLoadCallback and is not handled here.
     */
    fun loadInterstitialAd() {
        if (!AdHolder.bannerLoaded) {
            val adRequest: AdRequest = AdRequest.Builder().build()
            InterstitialAd.load(this, resources.getString(R.string.id_admob_full),
                adRequest, InterstitialLoadCallback())
        }
    }

    /**
     * Written by SaveImageTask on its background thread and read in its onPostExecute to build the
     * SavePhotoActivity intent.
     */
    var savedImageUri: Uri? = null
    /**
     * Used only on the pre-Android 10 path. Each new save there deletes the file from the previous
     * save made by this activity.
     */
    var lastSavedFileName: String? = null
    var savedFilePath: String = ""

    /**
     * Returns null on success or the caught exception, so onPostExecute can choose between the
     * error message and the next screen.
     */
    inner class SaveImageTask : AsyncTask<String, Void, Exception?>() {
        private lateinit var captured: Bitmap

        override fun onPreExecute() {
            super.onPreExecute()
            // onPreExecute runs on the main thread, which view drawing needs. The capture matches
            // the container's current size, and createBitmap throws if either dimension is 0.
            binding.rlContainerViewImage.isDrawingCacheEnabled = true
            captured = Bitmap.createBitmap(
                binding.rlContainerViewImage.width,
                binding.rlContainerViewImage.height,
                Bitmap.Config.ARGB_8888
            )
            binding.rlContainerViewImage.draw(Canvas(captured))
            // The drawing cache flag is turned off as soon as the capture is drawn.
            binding.rlContainerViewImage.isDrawingCacheEnabled = false
        }

        override fun doInBackground(vararg strings: String?): Exception? {
            var exception: Exception? = null;

            val fileName = PhotoSaveConfig.filePrefix + System.currentTimeMillis() + ".jpg"

            // Set on both branches. On Android 10 and later this is only a computed path, because
            // the bytes are written through the MediaStore Uri.
            savedFilePath = PhotoSaveConfig.photoLabDirectory + fileName

            try {
                // Android 10+ writes through MediaStore, older versions write the file directly
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val resolver = contentResolver
                    val contentValues = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                        put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                        put(
                            MediaStore.MediaColumns.RELATIVE_PATH,
                            Environment.DIRECTORY_PICTURES + File.separator + "PhotoLab/"
                        )
                    }

                    // A null insert throws here. The exception is caught below and turns into the
                    // save error message.
                    val imageUri =
                        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                            ?: throw IllegalStateException("MediaStore insert failed")
                    imageUri?.let { uri ->
                        val outputStream = resolver.openOutputStream(uri)
                        // use closes the stream once compress returns or throws. Quality 100 is
                        // JPEG's highest setting.
                        outputStream.use {
                            captured.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                        }
                        savedImageUri = uri

                        // The file MediaStore made for the entry, in Pictures/PhotoLab/.
                        savedFilePath.let { filePath ->
                            MediaScannerConnection.scanFile(this@TrendingEffectActivity,
                                arrayOf(filePath),
                                null,
                                MediaScanListener
                            )
                        }

                    }
                } else {
                    val directory = File(PhotoSaveConfig.photoLabDirectory)
                    if (!directory.exists()) {
                        directory.mkdirs()
                    }

                    val file = File(PhotoSaveConfig.photoLabDirectory, fileName)
                    // Deletes the earlier file before the new name is recorded. Repeated saves
                    // therefore leave only the newest file in the directory.
                    if (lastSavedFileName != null) {
                        val previousFile = File(PhotoSaveConfig.photoLabDirectory, lastSavedFileName!!)
                        if (previousFile.exists()) {
                            previousFile.delete()
                        }
                    }
                    lastSavedFileName = fileName
                    // The finally block closes the stream even when compress or flush throws. The
                    // exception still reaches the outer catch.
                    val outStream = FileOutputStream(file)
                    try {
                        captured.compress(Bitmap.CompressFormat.JPEG, 100, outStream)
                        outStream.flush()
                    } finally {
                        outStream.close()
                    }

                    val filePath = file.absolutePath
                    val values = ContentValues()

                    values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                    values.put(MediaStore.MediaColumns.DATA, filePath)

                    // A null insert does not fail the task. savedImageUri then keeps its previous
                    // value (possibly null) and no scan is requested.
                    val newUri =
                        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    if (newUri != null) {
                        savedImageUri = newUri
                        MediaScannerConnection.scanFile(this@TrendingEffectActivity,
                            arrayOf(PhotoSaveConfig.photoLabDirectory),
                            null,
                            MediaScanListener
                        )
                    }
                }
            } catch (e: Exception) {
                // Every exception from either branch is kept and returned, so the outcome is
                // reported on the main thread.
                e.printStackTrace()
                exception = e
            }

            return exception
        }

        /**
         * Runs on the main thread after doInBackground.
         */
        override fun onPostExecute(result: Exception?) {
            super.onPostExecute(result)
            if (result != null) {
                this@TrendingEffectActivity.showMessage(
                    this@TrendingEffectActivity.resources.getString(
                        R.string.text_save_image_error
                    )
                )
            } else {

                this@TrendingEffectActivity.let { activity ->

                    val savePhotoIntent = Intent(activity, SavePhotoActivity::class.java).apply {
                        putExtra(PhotoSaveConfig.pathKey, savedFilePath)
                        // When savedImageUri is null, Kotlin's null-safe toString puts the text
                        // "null" into the extra.
                        putExtra(PhotoSaveConfig.uriKey, savedImageUri.toString())
                    }

                    startActivity(savePhotoIntent)
                    overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit)
                }
            }
        }
    }

    companion object {
        /**
         * Static handoff slots shared across instances. sourceBitmap must be filled before launch.
         * resultBitmap is read in onActivityResult after request 1 succeeds.
         */
        @JvmField var sourceBitmap: Bitmap? = null
        var resultBitmap: Bitmap? = null
    }
}
