/*
 * Runs the photo-erase screen. It loads a banner and an interstitial ad, reads which effect screen
 * opened it, sizes the work area, and starts image processing 100 ms after setup. Tool rows send
 * touches to onTouch, which sets the EraseCanvasView mode (0 zoom, 1 manual, 2 auto, 3 extract, 4
 * restore), shows that tool's seek-bar layout and sets or clears the panel's touch listener.
 * Bitmaps live in companion fields that outlive the activity. saveResult trims and masks the
 * canvas output and stores it in the static field of the effect activity named by openFrom.
 */
package com.mirorix.photoeditor.photolab.ui.activities.erase

import android.app.ProgressDialog
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.mirorix.photoeditor.photolab.R
import com.mirorix.photoeditor.photolab.base.BaseActivity
import com.mirorix.photoeditor.photolab.ui.activities.effects.DripEffectActivity
import com.mirorix.photoeditor.photolab.ui.activities.effects.FrameEffectActivity
import com.mirorix.photoeditor.photolab.ui.activities.effects.MotionEffectActivity
import com.mirorix.photoeditor.photolab.ui.activities.effects.NeonEffectActivity
import com.mirorix.photoeditor.photolab.ui.activities.effects.TrendingEffectActivity
import com.mirorix.photoeditor.photolab.ui.activities.effects.WingsEffectActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd

import app.ads.AdHolder
import app.ads.InterstitialLoadCallback

import app.image.BitmapUtils

import app.util.ViewUtils

import app.databinding.AbstractEffectMainBinding

import app.effects.callbacks.EffectTask
import app.effects.callbacks.FrameEraseClick
import app.effects.callbacks.NeonEraseClick
import app.effects.callbacks.ProcessImageRunnable

import app.erase.EraseAdViewCallback
import app.erase.EraseBindingHelper
import app.erase.EraseLoadTask
import app.erase.EraseOffsetSeekListener
import app.erase.EraseAutoOffsetSeekListener
import app.erase.EraseExtractOffsetSeekListener
import app.erase.EraseRadiusSeekListener
import app.erase.EraseThresholdSeekListener
import app.erase.ToggleViewTask

import app.dialog.ConfirmActionDialog
import app.dialog.ShowAdsDialog

import gesture.TouchListenerCustom

import listeners.AdViewHelper

import app.touch.OnTouchListener
import listeners.DisplayUtils
import app.touch.TouchListenerUtil
import app.units.DensityUtils

import app.erase.view.EraseCanvasView
import app.erase.view.EraseOverlayView

/**
 * Gets touches from its tool rows through its own OnTouchListener interface rather than
 * View.OnClickListener, so dispatch happens in onTouch by view id.
 */
class EraseActivity : BaseActivity<AbstractEffectMainBinding>(), OnTouchListener {
    @JvmField
    var imageLoaded = false
    /**
     * Comes from the KEY_OPEN_FROM extra. saveResult compares it, ignoring case, with the
     * VALUE_OPEN_FROM_* strings. Kotlin's nullable equals returns false for a null receiver, so a
     * null or unknown value matches no branch and no effect activity gets the result.
     */
    var openFrom: String? = null
    /**
     * While this is null, onTouch only shows the import toast and saveResult does nothing.
     */
    @JvmField
    var eraseView: EraseCanvasView? = null
    @JvmField
    var cursorView: EraseOverlayView? = null
    @JvmField
    var overlayImageView: ImageView? = null
    @JvmField
    var importError = false

    var brushIcon: ImageView? = null
    /**
     * saveResult uses bitmapWidth and bitmapHeight both as the final output size and, with a 42 dp
     * inset added on each side, as the box the canvas output is first fitted into.
     */
    @JvmField
    var bitmapWidth = 0
    @JvmField
    var bitmapHeight = 0
    /**
     * Screen width, and screen height minus 120 dp, set in initViews. Each tiled background made
     * in the ll_erase_extract_bg branch has this size.
     */
    @JvmField
    var targetWidth = 0
    @JvmField
    var targetHeight = 0
    /**
     * Which of the six backgrounds the next press of the background row shows. It runs 1 to 6 and
     * wraps from 6 back to 1.
     */
    var backgroundIndex = 1



    /**
     * Static holders, so the bitmaps can be reached from other activities and helper classes
     * without an intent, and they stay set after this activity finishes.
     */
    companion object {
        @JvmField
        var sourceBitmap: Bitmap? = null
        @JvmField
        var backgroundBitmap: Bitmap?= null
        /**
         * Holds each stage of saveResult in turn: canvas output, fitted, cropped, rescaled, then
         * masked. The same bitmap is then handed to the chosen effect activity.
         */
        var resultBitmap: Bitmap? = null
        @JvmField
        var patternShader: BitmapShader? = null
        /**
         * The mask source in saveResult. It must be non-null before the user applies.
         */
        @JvmField
        var originalBitmap: Bitmap? = null
        /** The source with its transparent margin, fitted to the screen, that the canvas edits. */
        @JvmField
        var eraseBitmap: Bitmap? = null
    }

    /**
     * Inflates activity_erase into the AbstractEffectMainBinding the base class provides.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_erase
    }

    /**
     * Setup order: ads first, then the launch extra, screen sizes, toolbar text, the delayed
     * processing runnable, disabled undo/redo rows, and finally the seek-bar listeners, each of
     * which holds this activity.
     */
    override fun initViews() {
        val adView = AdView(this)
        getBinding().containerAdView.addView(adView)
        adView.adUnitId = resources.getString(R.string.id_admob_banner)

        val container = getBinding().containerAdView
        // The banner width is measured in dp. Before layout the container is 0 px wide, so the
        // screen width is used instead. For example, 1080 px at a density of 2.75 gives 392 dp for
        // the adaptive size.
        val metrics = listeners.DisplayUtils.getMetrics(windowManager.defaultDisplay)

        var width = container.width.toFloat()
        if (width == 0f) width = metrics.widthPixels.toFloat()

        val adWidth = (width / metrics.density).toInt()
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        adView.setAdSize(adSize)

        // A new banner request is made only while AdHolder.bannerLoaded is false. The listener is
        // always replaced so that it points at this screen's AdView.
        if (!AdHolder.bannerLoaded) AdViewHelper.loadAdWithListener(adView)
        AdHolder.bannerListener = EraseAdViewCallback(adView)

        loadInterstitialAd()

        // Intent
        val intent = intent
        // Without the extra, openFrom stays null and saveResult will hand the result to no effect
        // activity.
        if (intent != null && intent.hasExtra("KEY_OPEN_FROM")) openFrom = intent.getStringExtra("KEY_OPEN_FROM")

        // display
        targetWidth = DisplayUtils.getScreenWidth(this)
        // For example, a display 2340 px high loses the pixel height of 120 dp. The rest is the
        // height used for the tiled backgrounds.
        targetHeight = resources.displayMetrics.heightPixels - DisplayUtils.dpToPx(120, this).toInt()

        // TextView
        getBinding().toolbarEffect.tvButtonToolbar.text = resources.getString(R.string.text_apply)
        getBinding().toolbarEffect.tvTitleToolbar.text = resources.getString(R.string.text_erase)

        // Resetting to 1 makes the first background press show tbg1 and move the index to 2.
        backgroundIndex = 1
        // The image is processed 100ms after setup. The undo and redo rows start disabled until
        // the history listener enables them.
        getBinding().mainRel.postDelayed(ProcessImageRunnable(this), 100)
        getBinding().llEraseUndo.isEnabled = false
        getBinding().llEraseRedo.isEnabled = false
        // Each of the three offset bars belongs to one group of tools. offsetSeekbar is for manual
        // and restore, offsetSeekbar1 for auto and offsetSeekbar2 for extract. The tool branches
        // in onTouch copy the canvas offset into the matching bar.
        getBinding().offsetSeekbar.setOnSeekBarChangeListener(EraseOffsetSeekListener(this))
        getBinding().offsetSeekbar1.setOnSeekBarChangeListener(EraseAutoOffsetSeekListener(this))
        getBinding().offsetSeekbar2.setOnSeekBarChangeListener(EraseExtractOffsetSeekListener(this))
        getBinding().radiusSeekbar.setOnSeekBarChangeListener(EraseRadiusSeekListener(this))
        getBinding().thresholdSeekbar.setOnSeekBarChangeListener(EraseThresholdSeekListener(this))
    }

    /**
     * Every tool row, the back arrow and the apply text go to onTouch. The top and bottom rows
     * instead get fixed ERASE click listeners from FrameEraseClick and NeonEraseClick.
     */
    override fun setClickListeners() {
        TouchListenerUtil.setTouchListener(getBinding().toolbarEffect.ivBackToolbar, this)
        TouchListenerUtil.setTouchListener(getBinding().toolbarEffect.tvButtonToolbar, this)

        TouchListenerUtil.setTouchListener(getBinding().llEraseAuto, this)

        TouchListenerUtil.setTouchListener(getBinding().llEraseExtract, this)

        TouchListenerUtil.setTouchListener(getBinding().llEraseManual, this)

        TouchListenerUtil.setTouchListener(getBinding().llEraseRestore, this)
        TouchListenerUtil.setTouchListener(getBinding().llEraseZoom, this)

        TouchListenerUtil.setTouchListener(getBinding().llEraseUndo, this)

        TouchListenerUtil.setTouchListener(getBinding().llEraseRedo, this)
        TouchListenerUtil.setTouchListener(getBinding().llEraseMinimize, this)
        TouchListenerUtil.setTouchListener(getBinding().llEraseBrush, this)
        TouchListenerUtil.setTouchListener(getBinding().llEraseExtractBg, this)
        TouchListenerUtil.setTouchListener(getBinding().outsideCutLay, this)
        TouchListenerUtil.setTouchListener(getBinding().insideCutLay, this)

        getBinding().llEraseTop.setOnClickListener(FrameEraseClick.ERASE)
        getBinding().llEraseBottom.setOnClickListener(NeonEraseClick.ERASE)
    }

    /**
     * Nothing is loaded here. Image work starts from the ProcessImageRunnable posted in initViews.
     */
    override fun initData() {}

    /**
     * Each toolbar and tool icon is resized with the same arguments, so they all share one size.
     */
    override fun resizeViews() {
        ViewUtils.resizeViewOrDefault(getBinding().toolbarEffect.ivBackToolbar, 64, 0, 2)
        ViewUtils.resizeViewOrDefault(getBinding().ivEraseAuto, 64, 0, 2)
        ViewUtils.resizeViewOrDefault(getBinding().ivEraseExtract, 64, 0, 2)
        ViewUtils.resizeViewOrDefault(getBinding().ivEraseManual, 64, 0, 2)
        ViewUtils.resizeViewOrDefault(getBinding().ivEraseRestore, 64, 0, 2)
        ViewUtils.resizeViewOrDefault(getBinding().ivEraseZoom, 64, 0, 2)
        ViewUtils.resizeViewOrDefault(getBinding().ivEraseUndo, 64, 0, 2)
        ViewUtils.resizeViewOrDefault(getBinding().ivEraseRedo, 64, 0, 2)
        ViewUtils.resizeViewOrDefault(getBinding().ivEraseMinimize, 64, 0, 2)
        ViewUtils.resizeViewOrDefault(getBinding().ivEraseBrush, 64, 0, 2)
        ViewUtils.resizeViewOrDefault(getBinding().ivEraseExtractBg, 64, 0, 2)
    }

    /**
     * An interstitial is requested only when AdHolder.bannerLoaded is false.
     * InterstitialLoadCallback receives the loaded ad or the failure.
     */
    fun loadInterstitialAd() {
        if (!AdHolder.bannerLoaded) {
            val adRequest: AdRequest = AdRequest.Builder().build()
            val adUnitId = resources.getString(R.string.id_admob_full)
            InterstitialAd.load(this, adUnitId, adRequest, InterstitialLoadCallback())
        }
    }

    /**
     * Turns the canvas output back into an image at the original bitmap size. The output is fitted
     * into a box padded by the 42 dp inset on each side, the inset is cropped off, the rest is
     * scaled to bitmapWidth x bitmapHeight, and the result is masked with originalBitmap. Example:
     * with a 600x800 bitmap and an inset of 126 px, the box is 852x1052. If scaleToFit fills it
     * exactly, the crop leaves 600x800.
     */
    fun saveResult() {
        eraseView?.let { canvas: EraseCanvasView? ->
            resultBitmap = canvas?.finalBitmap
            // If the canvas has no output, the activity finishes without calling setResult, so the
            // caller gets the default cancelled result.
            if (resultBitmap != null) {
                try {
                    val inset: Int = DensityUtils.dpToPx(42)
                    val targetWidth: Int = this.bitmapWidth + inset + inset
                    val targetHeight: Int = this.bitmapHeight + inset + inset

                    resultBitmap = BitmapUtils.scaleToFit(resultBitmap!!, targetWidth, targetHeight)
                    // The crop needs the fitted bitmap to be more than twice the inset in each
                    // dimension. Otherwise createBitmap throws IllegalArgumentException, which the
                    // OutOfMemoryError catch below does not handle.
                    resultBitmap = Bitmap.createBitmap(
                        resultBitmap!!, inset, inset,
                        resultBitmap!!.width - inset - inset, resultBitmap!!.height - inset - inset
                    )
                    // This forces the result back to exactly bitmapWidth x bitmapHeight, whatever
                    // size scaleToFit and the crop produced, so the mask below is applied at
                    // canvas resolution.
                    resultBitmap = Bitmap.createScaledBitmap(
                        resultBitmap!!, this.bitmapWidth,
                        this.bitmapHeight, true
                    )
                    // originalBitmap must be set before saving. A null here throws
                    // NullPointerException, which this catch does not handle.
                    resultBitmap = BitmapUtils.maskWithBitmap(originalBitmap!!, resultBitmap!!)

                    // Exactly one destination field is written, chosen by openFrom. The frame
                    // screen's field is erasedBitmap, while the others use resultBitmap.
                    when {
                        openFrom.equals("VALUE_OPEN_FROM_NEON", true) -> {
                            NeonEffectActivity.resultBitmap = resultBitmap
                        }
                        openFrom.equals("VALUE_OPEN_FROM_FRAME", true) -> {
                            FrameEffectActivity.erasedBitmap = resultBitmap
                        }
                        openFrom.equals("VALUE_OPEN_FROM_WINGS", true) -> {
                            WingsEffectActivity.resultBitmap = resultBitmap
                        }
                        openFrom.equals("VALUE_OPEN_FROM_DRIP", true) -> {
                            DripEffectActivity.resultBitmap = resultBitmap
                        }
                        openFrom.equals("VALUE_OPEN_FROM_MOTION", true) -> {
                            MotionEffectActivity.resultBitmap = resultBitmap
                        }
                        openFrom.equals("VALUE_OPEN_FROM_TRENDING", true) -> {
                            TrendingEffectActivity.resultBitmap = resultBitmap
                        }
                    }
                    // RESULT_OK is set even when no branch matched openFrom.
                    setResult(RESULT_OK)
                    finish()
                } catch (e: OutOfMemoryError) {
                    e.printStackTrace()
                    showToast(getString(R.string.text_apply_error))
                }
            } else finish()
        }
    }



    /**
     * ToggleViewTask does the work on the main thread. runOnUiThread runs it at once when called
     * on the main thread and posts it otherwise, so callers on worker threads can use this.
     */
    fun setToolEnabled(layout: LinearLayout?, icon: ImageView?, iconRes: Int, enabled: Boolean) {
        runOnUiThread(ToggleViewTask(layout, enabled, icon, iconRes))
    }

    /**
     * Puts every tool icon back to its default drawable and every label back to white. The tool
     * branches in onTouch call this before switching mode.
     */
    fun resetToolIcons() {
        getBinding().ivEraseAuto.setImageResource(R.drawable.ic_auto)
        getBinding().ivEraseExtract.setImageResource(R.drawable.ic_extract)
        getBinding().ivEraseManual.setImageResource(R.drawable.ic_erase)
        getBinding().ivEraseRestore.setImageResource(R.drawable.ic_reset)
        getBinding().ivEraseZoom.setImageResource(R.drawable.ic_zoom)

        getBinding().tvEraseAuto.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        getBinding().tvEraseExtract.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        getBinding().tvEraseManual.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        getBinding().tvEraseRestore.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        getBinding().tvEraseZoom.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        getBinding().tvEraseUndo.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        getBinding().tvEraseRedo.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        getBinding().tvEraseMinimize.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        getBinding().tvEraseBrush.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        getBinding().tvEraseExtractBg.setTextColor(ContextCompat.getColor(this, R.color.color_white))
    }

    /**
     * Makes the view visible first, so the slide-up animation has something to show.
     */
    fun showWithSlideUp(v: View) {
        ViewUtils.makeVisible(v)
        v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_up))
    }

    /**
     * Works only once eraseView exists. Each editing tool sets the bar's progress from the canvas
     * offset, calls setToolActive, sets the mode and invalidates the canvas so the new mode is
     * drawn right away. The outer when handles cut side, back, auto and apply; the inner when
     * handles the rest.
     */
    override fun onTouch(v: View, event: MotionEvent) {
        if (eraseView != null) {
            val id = v.id
            when (id) {
                // Clearing both cut-row animations stops any animation still running on either
                // option.
                R.id.inside_cut_lay -> {
                    ViewUtils.makeVisible(getBinding().offsetSeekbarLay)
                    getBinding().insideCutLay.clearAnimation()
                    getBinding().outsideCutLay.clearAnimation()
                    // Inside and outside cut only switch the canvas cut side and reveal the seek
                    // bar. They do not change mode.
                    eraseView?.isCutInside = true
                }
                // Goes through the confirmation dialog in onBackPressed instead of finishing
                // directly.
                R.id.iv_back_toolbar -> onBackPressed()
                // The value returned by hideLayout is cast to the binding and used to reach the
                // next view, so the innermost call runs first. Here it hides the offset layout and
                // then shows the threshold layout. The second chain hides the lasso layout and
                // then sets the toolbar title.
                R.id.ll_erase_auto -> {
                    ViewUtils.makeVisible((EraseBindingHelper.hideLayout(getBinding().layOffsetSeek,
                        "mBinding.layOffsetSeek", getBinding().layOffsetSeek, this) as AbstractEffectMainBinding).layThresholdSeek)
                    (EraseBindingHelper.hideLayout(getBinding().layLassoCut,
                        "mBinding.layLassoCut", getBinding().layLassoCut, this) as AbstractEffectMainBinding).toolbarEffect.tvTitleToolbar
                        .text =
                        resources.getString(R.string.text_auto)
                    resetToolIcons()

                    eraseView?.let { canvas: EraseCanvasView? ->
                        getBinding().offsetSeekbar1.progress = canvas!!.offset + 150
                        canvas.setToolActive(true)
                        canvas.mode = 2
                        canvas.invalidate()
                    }
                    showWithSlideUp(getBinding().llEraseBottom)
                    // Editing tools remove the panel's touch listener so touches reach the canvas.
                    // Only zoom installs a TouchListenerCustom listener.
                    getBinding().mainRel.setOnTouchListener(null)
                }
                R.id.outside_cut_lay -> {
                    ViewUtils.makeVisible(getBinding().offsetSeekbarLay)
                    getBinding().insideCutLay.clearAnimation()
                    getBinding().outsideCutLay.clearAnimation()
                    eraseView?.isCutInside = false
                }
                // With an interstitial loaded, ShowAdsDialog is shown and EffectTask runs one
                // second later with that dialog. Otherwise the result is saved at once.
                R.id.tv_button_toolbar -> if (AdHolder.interstitialLoaded) {
                    val adsDialog = ShowAdsDialog(this)
                    adsDialog.show()
                    Handler(Looper.getMainLooper()).postDelayed(EffectTask(this, adsDialog), 1000L)
                } else saveResult()
                else -> when (id) {
                    R.id.ll_erase_brush -> {
                        // Each press switches between square and round brush.
                        // setRedrawPending(true) comes before invalidate so that the next draw
                        // takes in the new brush shape, and the icon shows the shape now in use.
                        if (eraseView?.squareBrush  == true) {
                            eraseView?.squareBrush = false
                            eraseView?.setRedrawPending(true)
                            eraseView?.invalidate()
                            getBinding().ivEraseBrush.setImageResource(R.drawable.ic_brush_circle)
                        } else {
                            eraseView?.squareBrush = true
                            eraseView?.setRedrawPending(true)
                            eraseView?.invalidate()
                            getBinding().ivEraseBrush.setImageResource(R.drawable.ic_brush_square)
                        }
                    }
                    // The offset-seekbar row and the lasso-cut layout become visible here, while
                    // the offset and threshold layouts pass through hideLayout. The lasso-cut
                    // layout holds the inside and outside cut choices handled above.
                    R.id.ll_erase_extract -> {
                        ViewUtils.makeVisible(getBinding().offsetSeekbarLay)
                        ViewUtils.makeVisible((EraseBindingHelper.hideLayout(getBinding().layThresholdSeek,
                            "mBinding.layThresholdSeek",
                            (EraseBindingHelper.hideLayout(getBinding().layOffsetSeek,
                                "mBinding.layOffsetSeek", getBinding().layOffsetSeek, this) as AbstractEffectMainBinding).layThresholdSeek, this) as AbstractEffectMainBinding).layLassoCut)
                        getBinding().toolbarEffect.tvTitleToolbar
                            .text =
                            resources.getString(R.string.text_extract)
                        resetToolIcons()

                        eraseView?.let { canvas: EraseCanvasView? ->
                            getBinding().offsetSeekbar2.progress = canvas!!.offset + 150
                            canvas.setToolActive(true)
                            canvas.mode = 3
                            canvas.invalidate()
                        }
                        showWithSlideUp(getBinding().llEraseBottom)
                        getBinding().mainRel.setOnTouchListener(null)
                    }
                    // Cycles through the transparent-grid backgrounds; the icon previews the next one
                    R.id.ll_erase_extract_bg ->
                        when (backgroundIndex) {
                            // Example: at index 1 the work area gets tbg1 tiled to targetWidth x
                            // targetHeight, the row icon shows tbg2 as the next choice, and the
                            // index becomes 2.
                            1 -> {
                                backgroundIndex = 2
                                getBinding().tbgImg.setImageBitmap(null)
                                getBinding().tbgImg.setImageBitmap(BitmapUtils.createTiledBitmap(this, R.drawable.tbg1, targetWidth, targetHeight))
                                getBinding().ivEraseExtractBg.setImageResource(R.drawable.tbg2)
                                // Each branch stores a circle bitmap of the same drawable in the
                                // companion field, so it always matches the background now shown.
                                backgroundBitmap = BitmapUtils.createCircleBitmap(this, R.drawable.tbg1)
                            }
                            2 -> {
                                backgroundIndex = 3
                                getBinding().tbgImg.setImageBitmap(null)
                                getBinding().tbgImg.setImageBitmap(BitmapUtils.createTiledBitmap(this, R.drawable.tbg2, targetWidth, targetHeight))
                                getBinding().ivEraseExtractBg.setImageResource(R.drawable.tbg3)
                                backgroundBitmap = BitmapUtils.createCircleBitmap(this, R.drawable.tbg2)
                            }
                            3 -> {
                                backgroundIndex = 4
                                getBinding().tbgImg.setImageBitmap(null)
                                getBinding().tbgImg.setImageBitmap(BitmapUtils.createTiledBitmap(this, R.drawable.tbg3, targetWidth, targetHeight))
                                getBinding().ivEraseExtractBg.setImageResource(R.drawable.tbg4)
                                backgroundBitmap = BitmapUtils.createCircleBitmap(this, R.drawable.tbg3)
                            }
                            4 -> {
                                backgroundIndex = 5
                                getBinding().tbgImg.setImageBitmap(null)
                                getBinding().tbgImg.setImageBitmap(BitmapUtils.createTiledBitmap(this, R.drawable.tbg4, targetWidth, targetHeight))
                                getBinding().ivEraseExtractBg.setImageResource(R.drawable.tbg5)
                                backgroundBitmap = BitmapUtils.createCircleBitmap(this, R.drawable.tbg4)
                            }
                            5 -> {
                                backgroundIndex = 6
                                getBinding().tbgImg.setImageBitmap(null)
                                getBinding().tbgImg.setImageBitmap(BitmapUtils.createTiledBitmap(this, R.drawable.tbg5, targetWidth, targetHeight))
                                getBinding().ivEraseExtractBg.setImageResource(R.drawable.tbg)
                                backgroundBitmap = BitmapUtils.createCircleBitmap(this, R.drawable.tbg5)
                            }
                            6 -> {
                                backgroundIndex = 1
                                getBinding().tbgImg.setImageBitmap(null)
                                getBinding().tbgImg.setImageBitmap(BitmapUtils.createTiledBitmap(this, R.drawable.tbg, targetWidth, targetHeight))
                                getBinding().ivEraseExtractBg.setImageResource(R.drawable.tbg1)
                                backgroundBitmap = BitmapUtils.createCircleBitmap(this, R.drawable.tbg)
                            }
                        }
                    // Manual and restore share layOffsetSeek and offsetSeekbar. They differ only
                    // in title and canvas mode: 1 here, 4 for restore.
                    R.id.ll_erase_manual -> {
                        ViewUtils.makeVisible(getBinding().layOffsetSeek)
                        EraseBindingHelper.hideLayout(getBinding().layThresholdSeek,
                            "mBinding.layThresholdSeek", getBinding().layThresholdSeek, this)
                        (EraseBindingHelper.hideLayout(getBinding().layLassoCut,
                            "mBinding.layLassoCut", getBinding().layLassoCut, this) as AbstractEffectMainBinding).toolbarEffect.tvTitleToolbar
                            .text =
                            resources.getString(R.string.text_manual)
                        resetToolIcons()

                        eraseView?.let { canvas: EraseCanvasView? ->
                            getBinding().offsetSeekbar.progress = canvas!!.offset + 150
                            canvas.setToolActive(true)
                            canvas.mode = 1
                            canvas.invalidate()
                        }
                        showWithSlideUp(getBinding().llEraseBottom)
                        getBinding().mainRel.setOnTouchListener(null)
                    }
                    // Only hides the bottom panel. The canvas mode and touch listener stay as they
                    // were.
                    R.id.ll_erase_minimize -> {
                        ViewUtils.makeGone(getBinding().llEraseBottom)
                        getBinding().llEraseBottom.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_down))
                    }
                    // The non-cancellable progress dialog is handed to EraseLoadTask with argument
                    // 0, and the task runs on a new thread so the main thread stays free.
                    R.id.ll_erase_redo -> {
                        val busy = ProgressDialog.show(this, "", getString(R.string.text_redoing) + "...", true)
                        busy.setCancelable(false)
                        Thread(EraseLoadTask(this, busy, 0)).start()
                    }
                    R.id.ll_erase_restore -> {
                        ViewUtils.makeVisible(getBinding().layOffsetSeek)
                        EraseBindingHelper.hideLayout(getBinding().layThresholdSeek,
                            "mBinding.layThresholdSeek", getBinding().layThresholdSeek, this)
                        (EraseBindingHelper.hideLayout(getBinding().layLassoCut,
                            "mBinding.layLassoCut", getBinding().layLassoCut, this) as AbstractEffectMainBinding).toolbarEffect.tvTitleToolbar
                            .text =
                            resources.getString(R.string.text_restore)
                        resetToolIcons()

                        eraseView?.let { canvas: EraseCanvasView? ->
                            getBinding().offsetSeekbar.progress = canvas!!.offset + 150
                            canvas.setToolActive(true)
                            canvas.mode = 4
                            canvas.invalidate()
                        }
                        showWithSlideUp(getBinding().llEraseBottom)
                        getBinding().mainRel.setOnTouchListener(null)
                    }
                    // Undo runs EffectTask on a new thread with a non-cancellable progress dialog.
                    // It is the same task class the apply button posts after the ads dialog, built
                    // here with the progress dialog.
                    R.id.ll_erase_undo -> {
                        val busy = ProgressDialog.show(this, "", getString(R.string.text_undoing) + "...", true)
                        busy.setCancelable(false)
                        Thread(EffectTask(this, busy)).start()
                    }
                    // Zoom is the only tool that hides all three seek layouts and makes the canvas
                    // inactive (mode 0). Touches then go to the panel's TouchListenerCustom rather
                    // than to the eraser.
                    R.id.ll_erase_zoom -> {
                        (EraseBindingHelper.hideLayout((EraseBindingHelper.hideLayout((EraseBindingHelper.hideLayout(getBinding().layOffsetSeek,
                            "mBinding.layOffsetSeek", getBinding().layOffsetSeek, this) as AbstractEffectMainBinding).layThresholdSeek,
                            "mBinding.layThresholdSeek", getBinding().layThresholdSeek, this) as AbstractEffectMainBinding).layLassoCut,
                            "mBinding.layLassoCut", getBinding().layLassoCut, this) as AbstractEffectMainBinding).toolbarEffect.tvTitleToolbar
                            .text =
                            resources.getString(R.string.text_zoom)
                        resetToolIcons()

                        eraseView?.let { canvas: EraseCanvasView? ->
                            canvas!!.setToolActive(false)
                            canvas.mode = 0
                            canvas.invalidate()
                        }
                        showWithSlideUp(getBinding().llEraseBottom)
                        // This listener stays on mainRel until another tool clears it.
                        getBinding().mainRel.setOnTouchListener(TouchListenerCustom())
                    }
                }
            }
        } else showToast("Please import image!")
    }
    /**
     * Asks for confirmation first. Only the dialog's action finishes the activity, and no result
     * is set, so the caller gets the default cancelled result.
     */
    override fun onBackPressed() {
        ConfirmActionDialog(this, { this.finish() }, 0).show()
    }

    /**
     * Only sourceBitmap is cleared, not recycled: it is the caller's bitmap, which the caller still
     * shows when erasing is cancelled. The other companion bitmaps outlive this activity, and the
     * callers read them after it finishes.
     */
    override fun onDestroy() {
        try {
            sourceBitmap?.let { bmp: Bitmap? ->
                sourceBitmap = null
            }

            // A destroy while isFinishing is false means the system is recreating or removing the
            // activity, not a user exit. A dialog still showing then would outlive its window, so
            // it is dismissed here.
            if (!isFinishing && eraseView != null) {
                if (eraseView!!.progressDialog != null) {
                    if (eraseView!!.progressDialog!!.isShowing) {
                        eraseView?.progressDialog?.dismiss()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }
}
