/*
 * Runs the drip effect editor screen: it sets up a banner ad, the bottom tool labels, a list of
 * drip effects, three categories of background images and a row of frame color swatches, then
 * posts ProcessImageRunnable onto the front image view. Touches on toolbar, tool and tab views go
 * through onTouch, which opens or closes the three sliding panels, swaps the background category,
 * starts the erase screen or starts a save. The erase result comes back through the companion's
 * resultBitmap, and the selected drip effect's asset is decoded again into effectBitmap. Saving
 * runs SaveImageTask, which draws frameMain into a bitmap on the UI thread, writes it as a JPEG in
 * the background, then opens SavePhotoActivity with savedPath and savedUri. The bitmap, color and
 * save fields are plain mutable members shared between this activity, its inner task and the
 * helper objects it passes itself to.
 */
package com.mirorix.photoeditor.photolab.ui.activities.effects

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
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
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.mirorix.photoeditor.photolab.R
import com.mirorix.photoeditor.photolab.base.BaseActivity
import com.mirorix.photoeditor.photolab.model.effects.DripEffectModel
import com.mirorix.photoeditor.photolab.ui.activities.SavePhotoActivity
import com.mirorix.photoeditor.photolab.ui.activities.erase.EraseActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd

import app.effects.ui.DripEffectAdapter
import app.effects.ui.DripEffectSimpleAdapter
import app.ads.AdHolder
import app.ads.InterstitialLoadCallback
import app.effects.callbacks.DripClick
import app.effects.callbacks.DripEffectLoadCallback
import app.effects.callbacks.DripEffectSelectHandler
import app.effects.callbacks.DripPixLabClick
import app.effects.callbacks.DripWingsClick
import app.effects.callbacks.EffectAdViewCallback
import app.effects.callbacks.EffectTask
import app.effects.callbacks.DripTrendingColorClick
import app.effects.callbacks.ProcessImageRunnable
import app.config.PhotoSaveConfig
import app.databinding.DripEffectBaseBinding
import app.dialog.ConfirmActionDialog
import app.dialog.ShowAdsDialog
import gesture.TouchListenerCustom
import listeners.AdViewHelper
import listeners.DisplayUtils
import media.MediaScanListener
import app.touch.OnTouchListener
import app.touch.setTouchListener
import app.units.DensityUtils
import app.util.ViewUtils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList

/**
 * Activity for the drip editor; it is its own touch listener, so every view given
 * setTouchListener(this) reaches onTouch, where the view id picks the action.
 */
@Suppress("DEPRECATION")
class DripEffectActivity : BaseActivity<DripEffectBaseBinding>(),
    OnTouchListener {
    /**
     * Passed to startActivityForResult for the erase screen and checked again in onActivityResult,
     * so both places must use this same value.
     */
    val eraseRequestCode: Int = 1

    /**
     * Image state shared with the helper objects that receive this activity; effectBitmap is
     * reassigned after an erase when the selected effect has an asset path.
     */
    var sourceBitmap: Bitmap? = null
    var effectBitmap: Bitmap? = null
    /**
     * Handed to EraseActivity through its static sourceBitmap field, and replaced by the erase
     * result when it comes back.
     */
    var erasedBitmap: Bitmap? = null
    var previewBitmap: Bitmap? = null
    @JvmField var scaledBitmap: Bitmap? = null
    /**
     * Filled once in initViews from the color_option array; index i matches the Int tag of the
     * i-th color swatch.
     */
    @JvmField var colorOptions = intArrayOf()
    /**
     * Starts at -1, which matches no swatch index.
     */
    var selectedColorIndex = -1
    @JvmField var selectedColor = 0
    @JvmField var selectedColorView: View? = null
    @JvmField var whiteBitmap: Bitmap? = null
    @JvmField var coloredBitmap: Bitmap? = null
    var progressTicks = 0
    var backgroundAdapter: DripEffectAdapter? = null
    var effectAdapter: DripEffectSimpleAdapter? = null
    /**
     * Written by SaveImageTask and read when it opens SavePhotoActivity.
     */
    var savedUri: Uri? = null
    /**
     * Used only on the pre-Q save path, to delete the file written by the previous save from this
     * activity.
     */
    var lastFileName: String? = null
    /**
     * Each background list gets one shared empty item at index 0, then its numbered assets, so the
     * lists hold 28, 24 and 46 entries.
     */
    val circleBackgrounds = ArrayList<DripEffectModel>()
    val circleBackgroundCount = 27
    val colorfulBackgrounds = ArrayList<DripEffectModel>()
    val colorfulBackgroundCount = 23
    val graphicBackgrounds = ArrayList<DripEffectModel>()
    val graphicBackgroundCount = 45
    val dripEffects = ArrayList<DripEffectModel>()
    val dripEffectCount = 21
    /**
     * Set at the start of each save, before the write is tried, so it holds the new path even when
     * that save fails.
     */
    var savedPath = ""
    /**
     * One listener object shared by the none option and every color swatch.
     */
    val optionClickListener: View.OnClickListener = DripTrendingColorClick(this)

    override fun initViews() {
        val adView = AdView(this@DripEffectActivity)
        binding.containerAdView.addView(adView)
        adView.adUnitId = resources.getString(R.string.id_admob_banner)
        // Fit the adaptive banner to the container width, or to the screen width before layout
        val adContainer: View = binding.containerAdView
        val metrics = DisplayUtils.getMetrics(windowManager.defaultDisplay)
        val density = metrics.density
        val containerWidth = adContainer.width.toFloat()
        // Before layout the container width is 0, so the screen width is used; for example 1080 px
        // at density 2.75 gives 392.7, truncated to 392 dp.
        val adWidth = ((if (containerWidth == 0f) metrics.widthPixels.toFloat() else containerWidth) / density).toInt()
        adView.adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this@DripEffectActivity, adWidth)

        // The banner loads only while AdHolder.bannerLoaded is false, but the listener below is
        // assigned either way.
        if (!AdHolder.bannerLoaded) {
            AdViewHelper.loadAdWithListener(adView)
        }
        AdHolder.bannerListener = EffectAdViewCallback(adView)

        loadInterstitialAd()

        binding.containerToolbar.tvTitleToolbar.text = resources.getString(R.string.text_drip_fx)
        binding.containerToolbar.tvButtonToolbar.text = resources.getString(R.string.text_save)

        binding.containerBottomEffect.tvEffect1.text = resources.getString(R.string.text_drip_fx)
        binding.containerBottomEffect.tvEffect2.text = resources.getString(R.string.text_erase)
        binding.containerBottomEffect.tvEffect3.text = resources.getString(R.string.text_frame_color)
        binding.containerBottomEffect.tvEffect4.text = resources.getString(R.string.text_background)

        Glide.with(this@DripEffectActivity)
            .load(R.drawable.ic_drip_fx)
            .into(binding.containerBottomEffect.ivEffect1)
        Glide.with(this@DripEffectActivity).load(R.drawable.ic_erase)
            .into(binding.containerBottomEffect.ivEffect2)
        Glide.with(this@DripEffectActivity).load(R.drawable.ic_frame_color)
            .into(binding.containerBottomEffect.ivEffect3)
        Glide.with(this@DripEffectActivity).load(R.drawable.ic_background_drip)
            .into(binding.containerBottomEffect.ivEffect4)

        // Builds the 21 drip items; the thumbnail and effect assets share the index, so i = 5
        // gives drip/thumb/drip_5.webp and drip/effect/drip_5.webp.
        for (i in 1..dripEffectCount) {
            dripEffects.add(
                DripEffectModel(
                    "drip/thumb/drip_$i.webp",
                    "drip/effect/drip_$i.webp", false
                )
            )
        }
        effectAdapter = DripEffectSimpleAdapter()
        // The same horizontal orientation as the background list below.
        val layoutManager = LinearLayoutManager(this@DripEffectActivity, RecyclerView.HORIZONTAL, false)
        binding.containerDripEffect.rvDripEffect.apply {
            setHasFixedSize(true)
            this.layoutManager = layoutManager
            adapter = effectAdapter
        }
        effectAdapter?.apply {
            // Clear before addAll replaces the adapter's contents instead of adding to them, and
            // notifyDataSetChanged redraws the list.
            listItems.clear()
            listItems.addAll(dripEffects)
            notifyDataSetChanged()
        }
        effectAdapter?.listener = DripEffectSelectHandler(this@DripEffectActivity)

        // A single instance with empty paths sits first in all three background lists.
        val emptyItem = DripEffectModel("", "", false)
        circleBackgrounds.add(emptyItem)
        colorfulBackgrounds.add(emptyItem)
        graphicBackgrounds.add(emptyItem)
        for (i in 1..circleBackgroundCount) {
            circleBackgrounds.add(
                DripEffectModel(
                    "drip/background/circle/thumb/circle_$i.webp",
                    "drip/background/circle/effect/circle_$i.webp", false
                )
            )
        }
        for (i in 1..colorfulBackgroundCount) {
            colorfulBackgrounds.add(
                DripEffectModel(
                    "drip/background/colorful/thumb/colorful_$i.webp",
                    "drip/background/colorful/effect/colorful_$i.webp", false
                )
            )
        }
        for (i in 1..graphicBackgroundCount) {
            graphicBackgrounds.add(
                DripEffectModel(
                    "drip/background/graphic/thumb/graphic_$i.webp",
                    "drip/background/graphic/effect/graphic_$i.webp", false
                )
            )
        }
        backgroundAdapter = DripEffectAdapter()
        val backgroundLayoutManager = LinearLayoutManager(this@DripEffectActivity, RecyclerView.HORIZONTAL, false)
        binding.containerDripBackground.rvDripBackground.apply {
            setHasFixedSize(true)
            this.layoutManager = backgroundLayoutManager
            adapter = backgroundAdapter
        }
        // The circle category is the one shown when the screen opens.
        backgroundAdapter?.setItems(circleBackgrounds)
        backgroundAdapter?.listener = DripEffectLoadCallback(this@DripEffectActivity)

        // One 40 dp square with 2 dp margins on each side, shared by every option view, so each
        // option takes 44 dp along the row.
        val layoutParams = LinearLayout.LayoutParams(DensityUtils.dpToPx(40), DensityUtils.dpToPx(40))
        layoutParams.setMargins(
            DensityUtils.dpToPx(2),
            DensityUtils.dpToPx(2),
            DensityUtils.dpToPx(2),
            DensityUtils.dpToPx(2)
        )

        // Index into colorOptions, and also the tag given to each swatch.
        var i = 0
        val typedArray = resources.obtainTypedArray(R.array.color_option)
        val colors = IntArray(typedArray.length())
        var c = 0
        while (c < colors.size) {
            // Falls back to opaque black for an entry that has no color value.
            colors[c] = typedArray.getColor(c, 0xFF000000.toInt())
            c++
        }
        typedArray.recycle()
        colorOptions = colors

        val ivNone = ImageView(this@DripEffectActivity)
        ivNone.layoutParams = layoutParams
        ivNone.setImageResource(R.drawable.ic_none)
        // A String tag, which differs in both type and value from the Int index tags given to the
        // color swatches below.
        ivNone.tag = "-2"
        ivNone.setOnClickListener(optionClickListener)
        binding.frameColorLayout.addView(ivNone)
        val lastColorIndex = colorOptions.size - 1
        // With an empty color array only the none option is added.
        if (lastColorIndex >= 0) {
            // Adds one swatch per color and stops once i passes the last index; with 3 colors it
            // adds tags 0, 1 and 2, then i becomes 3 and the loop breaks.
            while (true) {
                // The circle drawable is decoded again for each swatch.
                val bitmap = BitmapFactory.decodeResource(this@DripEffectActivity.resources, R.drawable.circle)
                val imageView = ImageView(this@DripEffectActivity)
                imageView.layoutParams = layoutParams
                imageView.setImageBitmap(bitmap)
                // SRC_ATOP tints only the circle's opaque pixels, so each swatch keeps its round
                // shape in its own color.
                imageView.setColorFilter(colorOptions[i], PorterDuff.Mode.SRC_ATOP)
                imageView.tag = i
                binding.frameColorLayout.addView(imageView)
                imageView.setOnClickListener(optionClickListener)
                i++
                if (i > lastColorIndex) {
                    break
                }
            }
        }
        // Posted instead of called, so the runnable runs on the UI thread later, after initViews
        // has returned.
        binding.frameFrontView.post(ProcessImageRunnable(this@DripEffectActivity))
    }

    override fun setClickListeners() {
        // The toolbar, tool, close and tab views all send their touches to onTouch.
        binding.containerToolbar.ivBackToolbar.setTouchListener(this@DripEffectActivity)
        binding.containerToolbar.tvButtonToolbar.setTouchListener(this@DripEffectActivity)
        binding.containerBottomEffect.llEffect1.setTouchListener(this@DripEffectActivity)
        binding.containerBottomEffect.llEffect2.setTouchListener(this@DripEffectActivity)
        binding.containerBottomEffect.llEffect3.setTouchListener(this@DripEffectActivity)
        binding.containerBottomEffect.llEffect4.setTouchListener(this@DripEffectActivity)
        binding.ivCloseFrameColor.setTouchListener(this@DripEffectActivity)
        binding.containerDripEffect.ivCloseEffect.setTouchListener(this@DripEffectActivity)
        binding.containerDripBackground.ivCloseDripBackground.setTouchListener(this@DripEffectActivity)

        // Each panel container gets its own click listener object, separate from the touch
        // handling in onTouch.
        binding.rlContainerDripEffect.setOnClickListener(DripPixLabClick.DRIP)
        binding.rlContainerDripFrameColor.setOnClickListener(DripClick.INSTANCE)
        binding.rlContainerDripBackground.setOnClickListener(DripWingsClick.DRIP)

        // The drip layer and the front image each get their own TouchListenerCustom instance.
        binding.dripView.setOnTouchListenerCustom(TouchListenerCustom())
        binding.frameFrontView.setOnTouchListenerCustom(TouchListenerCustom())

        binding.containerDripBackground.llBackgroundCircle.setTouchListener(this@DripEffectActivity)
        binding.containerDripBackground.llBackgroundColorful.setTouchListener(this@DripEffectActivity)
        binding.containerDripBackground.llBackgroundGraphic.setTouchListener(this@DripEffectActivity)
    }

    override fun resizeViews() {
        // All eight icons get the same arguments, so they are sized the same way.
        ViewUtils.resizeViewOrDefault(binding.containerToolbar.ivBackToolbar, 0x40, 0, 2)
        ViewUtils.resizeViewOrDefault(binding.containerBottomEffect.ivEffect1, 0x40, 0, 2)
        ViewUtils.resizeViewOrDefault(binding.containerBottomEffect.ivEffect2, 0x40, 0, 2)
        ViewUtils.resizeViewOrDefault(binding.containerBottomEffect.ivEffect3, 0x40, 0, 2)
        ViewUtils.resizeViewOrDefault(binding.containerBottomEffect.ivEffect4, 0x40, 0, 2)
        ViewUtils.resizeViewOrDefault(binding.ivCloseFrameColor, 0x40, 0, 2)
        ViewUtils.resizeViewOrDefault(binding.containerDripEffect.ivCloseEffect, 0x40, 0, 2)
        ViewUtils.resizeViewOrDefault(binding.containerDripBackground.ivCloseDripBackground, 0x40, 0, 2)
    }

    /**
     * Requests an interstitial only while AdHolder.bannerLoaded is false, the same flag that
     * guards the banner load.
     */
    fun loadInterstitialAd() {
        if (!AdHolder.bannerLoaded) {
            InterstitialAd.load(
                this@DripEffectActivity,
                resources.getString(R.string.id_admob_full),
                AdRequest.Builder().build(),
                InterstitialLoadCallback()
            )
        }
    }

    /**
     * Picks the action by view id and returns after each case; an id not listed does nothing.
     */
    override fun onTouch(view: View, event: MotionEvent) {
        when (view.id) {
            R.id.iv_back_toolbar -> {
                onBackPressed()
                return
            }
            R.id.ll_effect_1, R.id.iv_close_effect -> {
                // The same button both opens and closes the panel.
                if (binding.rlContainerDripEffect.visibility == View.VISIBLE) {
                    hideWithAnimation(binding.rlContainerDripEffect)
                } else {
                    showWithAnimation(binding.rlContainerDripEffect)
                }
                return
            }
            R.id.ll_effect_2 -> {
                // The bitmap is handed over through a static field, not the Intent, and must be
                // set before the erase screen starts.
                EraseActivity.sourceBitmap = erasedBitmap
                val intent = Intent(this@DripEffectActivity, EraseActivity::class.java)
                intent.putExtra("KEY_OPEN_FROM", "VALUE_OPEN_FROM_DRIP")
                startActivityForResult(intent, eraseRequestCode)
                overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit)
                return
            }
            // Frame color panel toggle; the tool button and its close icon share this branch.
            R.id.ll_effect_3, R.id.iv_close_frame_color -> {
                if (binding.rlContainerDripFrameColor.visibility == View.VISIBLE) {
                    hideWithAnimation(binding.rlContainerDripFrameColor)
                } else {
                    showWithAnimation(binding.rlContainerDripFrameColor)
                }
                return
            }
            R.id.ll_effect_4, R.id.iv_close_drip_background -> {
                if (binding.rlContainerDripBackground.visibility == View.VISIBLE) {
                    hideWithAnimation(binding.rlContainerDripBackground)
                } else {
                    showWithAnimation(binding.rlContainerDripBackground)
                }
                return
            }
            R.id.tv_button_toolbar -> {
                // With an interstitial loaded, the wait dialog shows and EffectTask runs 1000 ms
                // later on the main thread; without one, the save starts at once.
                if (AdHolder.interstitialLoaded) {
                    val waitDialog = ShowAdsDialog(this@DripEffectActivity)
                    waitDialog.show()
                    Handler(Looper.getMainLooper()).postDelayed(EffectTask(this@DripEffectActivity, waitDialog), 1000L)
                } else {
                    SaveImageTask().execute()
                }
                return
            }
            R.id.ll_background_circle -> {
                // Clears all three dividers before showing one, so exactly one category tab stays
                // marked.
                hideDividers()
                ViewUtils.makeVisible(binding.containerDripBackground.dividerBackgroundCircle)
                backgroundAdapter?.setItems(circleBackgrounds)
                return
            }
            R.id.ll_background_colorful -> {
                hideDividers()
                ViewUtils.makeVisible(binding.containerDripBackground.dividerBackgroundColorful)
                backgroundAdapter?.setItems(colorfulBackgrounds)
                return
            }
            R.id.ll_background_graphic -> {
                hideDividers()
                ViewUtils.makeVisible(binding.containerDripBackground.dividerBackgroundGraphic)
                backgroundAdapter?.setItems(graphicBackgrounds)
                return
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled erase leaves the current bitmaps unchanged.
        if (resultCode == RESULT_OK && requestCode == eraseRequestCode) {
            // The erased image is read from the companion's resultBitmap, not from data.
            val bitmap = resultBitmap
            if (bitmap != null) {
                erasedBitmap = bitmap
                binding.frameFrontView.setImageBitmap(erasedBitmap)
                val adapter = effectAdapter
                if (adapter != null) {
                    // Looks up the drip item that is selected now, so its effect asset can be
                    // decoded again.
                    val assetPath = adapter.listItems[adapter.selectedPosition].pathEffect
                    var decoded: Bitmap? = null
                    try {
                        // An IOException is swallowed and decoded stays null.
                        decoded = BitmapFactory.decodeStream(assets.open(assetPath))
                    } catch (e: IOException) {
                    }
                    // effectBitmap changes only when the selected item's pathEffect is non-empty, and
                    // then it takes decoded even if that is null.
                    if ("" != adapter.listItems[adapter.selectedPosition].pathEffect) {
                        effectBitmap = decoded
                    }
                }
            }
        }
    }

    /**
     * Back closes one open panel per press, checked in this order: drip effects, frame color,
     * background; with none open it shows a confirm dialog whose action calls finish.
     */
    override fun onBackPressed() {
        if (binding.rlContainerDripEffect.visibility == View.VISIBLE) {
            hideWithAnimation(binding.rlContainerDripEffect)
            return
        }
        if (binding.rlContainerDripFrameColor.visibility == View.VISIBLE) {
            hideWithAnimation(binding.rlContainerDripFrameColor)
        } else if (binding.rlContainerDripBackground.visibility != View.VISIBLE) {
            ConfirmActionDialog(this@DripEffectActivity, { finish() }, 0).show()
        } else {
            hideWithAnimation(binding.rlContainerDripBackground)
        }
    }

    /**
     * Visibility is set before the animation starts, so the panel slides in while already visible.
     */
    fun showWithAnimation(container: View) {
        container.visibility = View.VISIBLE
        container.startAnimation(AnimationUtils.loadAnimation(this@DripEffectActivity, R.anim.slide_up))
    }

    /**
     * The panel is set to GONE first, then the slide_down animation is started on it.
     */
    fun hideWithAnimation(container: View) {
        container.visibility = View.GONE
        container.startAnimation(AnimationUtils.loadAnimation(this@DripEffectActivity, R.anim.slide_down))
    }

    /**
     * Saves the edited image off the UI thread; the result is the caught exception, or null on
     * success.
     */
    inner class SaveImageTask : AsyncTask<String, Any, Exception?>() {
        /**
         * Set on the UI thread in onPreExecute and read in doInBackground.
         */
        private var captured: Bitmap? = null

        /**
         * Runs on the UI thread, where drawing the views is allowed, and captures frameMain at its
         * current size.
         */
        override fun onPreExecute() {
            super.onPreExecute()
            binding.frameMain.isDrawingCacheEnabled = true
            // Bitmap.createBitmap rejects a zero width or height, so frameMain must be laid out
            // before a save starts.
            val bitmap = Bitmap.createBitmap(
                binding.frameMain.width,
                binding.frameMain.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            binding.frameMain.draw(canvas)
            captured = bitmap
        }

        override fun doInBackground(vararg strings: String?): Exception? {
            var exception: Exception? = null
            val bitmap = captured!!

            // Timestamped name, for example the prefix followed by 1234567890123 and .jpg.
            val fileName = PhotoSaveConfig.filePrefix + System.currentTimeMillis() + ".jpg"
            savedPath = PhotoSaveConfig.photoLabDirectory + fileName

            try {
                val filePath: String
                // From Android Q on, the image is written through MediaStore with a relative path;
                // older versions write a file directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val contentResolver = this@DripEffectActivity.contentResolver
                    val contentValues = ContentValues()
                    contentValues.put("_display_name", fileName)
                    contentValues.put("mime_type", "image/jpeg")
                    contentValues.put("relative_path", Environment.DIRECTORY_PICTURES + File.separator + "PhotoLab/")
                    // A null result from insert becomes an exception, which the catch below turns
                    // into the task's result.
                    val imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                        ?: throw IllegalStateException("MediaStore insert failed")
                    if (imageUri != null) {
                        val outputStream = contentResolver.openOutputStream(imageUri)!!
                        // use closes the stream even if compress throws; the JPEG is written at
                        // quality 100.
                        outputStream.use {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                        }
                        // Set only after the image bytes have been written.
                        savedUri = imageUri
                        // The file MediaStore made for the entry, in Pictures/PhotoLab/.
                        val path = savedPath
                        if (path != null) {
                            MediaScannerConnection.scanFile(
                                this@DripEffectActivity,
                                arrayOf(path),
                                null,
                                MediaScanListener
                            )
                        }
                    }
                } else {
                    // Pre-Q path: creates the folder when missing and writes a file there.
                    val directory = PhotoSaveConfig.photoLabDirectory
                    val file = File(directory)
                    if (!file.exists()) {
                        file.mkdirs()
                    }
                    val photoFile = File(directory, fileName)
                    // Deletes the file from the previous save, so repeated saves on this screen
                    // keep only the newest file.
                    lastFileName?.let {
                        val oldFile = File(directory, it)
                        if (oldFile.exists()) {
                            oldFile.delete()
                        }
                    }
                    lastFileName = fileName
                    // The finally block closes the stream even when compress or flush throws.
                    val fileOutputStream = FileOutputStream(photoFile)
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                        fileOutputStream.flush()
                    } finally {
                        fileOutputStream.close()
                    }
                    filePath = photoFile.absolutePath
                    // Registers the new file with MediaStore by its absolute path.
                    val photoUri = this@DripEffectActivity.let {
                        val contentResolver = it.contentResolver
                        val contentValues = ContentValues()
                        contentValues.put("datetaken", System.currentTimeMillis())
                        contentValues.put("mime_type", "image/jpeg")
                        contentValues.put("_data", filePath)
                        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                    }
                    // If this insert returns null, savedUri keeps its earlier value and no
                    // exception is raised.
                    if (photoUri != null) {
                        savedUri = photoUri
                        MediaScannerConnection.scanFile(
                            this@DripEffectActivity,
                            arrayOf(directory),
                            null,
                            MediaScanListener
                        )
                    }
                }
            } catch (e: Exception) {
                // Any failure in either branch is kept and returned, so onPostExecute shows the
                // error message instead of opening the next screen.
                exception = e
                exception.printStackTrace()
            } finally {
                // Posted to the UI thread because doInBackground runs on a worker thread.
                runOnUiThread {
                    binding.imageContainer.isDrawingCacheEnabled = false
                }
            }
            return exception
        }

        /**
         * Runs on the UI thread once doInBackground returns.
         */
        override fun onPostExecute(result: Exception?) {
            super.onPostExecute(result)
            // On success it opens SavePhotoActivity with the saved path and the URI as a string.
            if (result == null) {
                val intent = Intent(this@DripEffectActivity, SavePhotoActivity::class.java)
                intent.putExtra(PhotoSaveConfig.pathKey, savedPath)
                intent.putExtra(PhotoSaveConfig.uriKey, savedUri.toString())
                startActivity(intent)
                overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit)
            } else {
                showMessage(resources.getString(R.string.text_save_image_error))
            }
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_drip_effect
    }

    /**
     * Nothing is loaded here; all setup happens in initViews.
     */
    override fun initData() {

    }

    /**
     * Hides all three category dividers; each tab branch in onTouch then shows its own.
     */
    fun hideDividers() {
        ViewUtils.makeGone(binding.containerDripBackground.dividerBackgroundCircle)
        ViewUtils.makeGone(binding.containerDripBackground.dividerBackgroundColorful)
        ViewUtils.makeGone(binding.containerDripBackground.dividerBackgroundGraphic)
    }

    companion object {
        /**
         * Read by onActivityResult as the erase screen's output image.
         */
        var resultBitmap: Bitmap? = null
        @JvmField var pendingBitmap: Bitmap? = null
        @JvmField var bitmap: Bitmap? = null
    }

}
