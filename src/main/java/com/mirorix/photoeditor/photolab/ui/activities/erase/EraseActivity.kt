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

class EraseActivity : BaseActivity<AbstractEffectMainBinding>(), OnTouchListener {
    @JvmField
    var imageLoaded = false
    var openFrom: String? = null
    @JvmField
    var eraseView: EraseCanvasView? = null
    @JvmField
    var cursorView: EraseOverlayView? = null
    @JvmField
    var overlayImageView: ImageView? = null
    @JvmField
    var importError = false

    var brushIcon: ImageView? = null
    @JvmField
    var bitmapWidth = 0
    @JvmField
    var bitmapHeight = 0
    @JvmField
    var targetWidth = 0
    @JvmField
    var targetHeight = 0
    /**
     * backgroundIndex selects which transparent-grid tile the next tap on ll_erase_extract_bg
     * shows, and ranges from 1 to 6.
     */
    var backgroundIndex = 1



    companion object {
        /**
         * These companion fields are shared by every instance and persist after the activity is
         * destroyed. Only sourceBitmap is cleared here.
         */
        @JvmField
        var sourceBitmap: Bitmap? = null
        @JvmField
        var backgroundBitmap: Bitmap?= null
        var resultBitmap: Bitmap? = null
        @JvmField
        var patternShader: BitmapShader? = null
        @JvmField
        var originalBitmap: Bitmap? = null
        /** The source with its transparent margin, fitted to the screen, that the canvas edits. */
        @JvmField
        var eraseBitmap: Bitmap? = null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_erase
    }

    override fun initViews() {
        val adView = AdView(this)
        getBinding().containerAdView.addView(adView)
        adView.adUnitId = resources.getString(R.string.id_admob_banner)

        val container = getBinding().containerAdView
        val metrics = listeners.DisplayUtils.getMetrics(windowManager.defaultDisplay)

        // Before layout the container width is 0, so the screen width stands in. The adaptive
        // banner wants dp. For example, 1080px at density 2.75 gives 392dp.
        var width = container.width.toFloat()
        if (width == 0f) width = metrics.widthPixels.toFloat()

        val adWidth = (width / metrics.density).toInt()
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        adView.setAdSize(adSize)

        // The banner loads only if one has not already loaded. Its listener is replaced every
        // time, so it always refers to this activity's AdView.
        if (!AdHolder.bannerLoaded) AdViewHelper.loadAdWithListener(adView)
        AdHolder.bannerListener = EraseAdViewCallback(adView)

        loadInterstitialAd()

        // Intent
        val intent = intent
        if (intent != null && intent.hasExtra("KEY_OPEN_FROM")) openFrom = intent.getStringExtra("KEY_OPEN_FROM")

        // display
        targetWidth = DisplayUtils.getScreenWidth(this)
        // 120dp is subtracted from the screen height for the surrounding bars. For example, 2340px
        // minus 330px at density 2.75 gives 2010px. The tiled backgrounds are drawn at this size.
        targetHeight = resources.displayMetrics.heightPixels - DisplayUtils.dpToPx(120, this).toInt()

        // TextView
        getBinding().toolbarEffect.tvButtonToolbar.text = resources.getString(R.string.text_apply)
        getBinding().toolbarEffect.tvTitleToolbar.text = resources.getString(R.string.text_erase)

        backgroundIndex = 1
        // The image is processed 100ms after setup. The undo and redo rows start disabled until
        // the history listener enables them.
        getBinding().panelTop.postDelayed(ProcessImageRunnable(this), 100)
        getBinding().rowFourteenth.isEnabled = false
        getBinding().rowEleventh.isEnabled = false
        getBinding().seekBarOffset.setOnSeekBarChangeListener(EraseOffsetSeekListener(this))
        getBinding().seekBarRadius.setOnSeekBarChangeListener(EraseAutoOffsetSeekListener(this))
        getBinding().seekBarExtract.setOnSeekBarChangeListener(EraseExtractOffsetSeekListener(this))
        getBinding().seekBarThreshold.setOnSeekBarChangeListener(EraseRadiusSeekListener(this))
        getBinding().seekBarOpacity.setOnSeekBarChangeListener(EraseThresholdSeekListener(this))
    }

    override fun setClickListeners() {
        TouchListenerUtil.setTouchListener(getBinding().toolbarEffect.ivBackToolbar, this)
        TouchListenerUtil.setTouchListener(getBinding().toolbarEffect.tvButtonToolbar, this)

        TouchListenerUtil.setTouchListener(getBinding().rowFourth, this)

        TouchListenerUtil.setTouchListener(getBinding().rowSeventh, this)

        TouchListenerUtil.setTouchListener(getBinding().rowNinth, this)

        TouchListenerUtil.setTouchListener(getBinding().rowTwelfth, this)
        TouchListenerUtil.setTouchListener(getBinding().rowFifteenth, this)

        TouchListenerUtil.setTouchListener(getBinding().rowFourteenth, this)

        TouchListenerUtil.setTouchListener(getBinding().rowEleventh, this)
        TouchListenerUtil.setTouchListener(getBinding().rowTenth, this)
        TouchListenerUtil.setTouchListener(getBinding().rowSixth, this)
        TouchListenerUtil.setTouchListener(getBinding().rowEighth, this)
        TouchListenerUtil.setTouchListener(getBinding().textOffset, this)
        TouchListenerUtil.setTouchListener(getBinding().titleText, this)

        // These two rows use shared click handlers instead of this activity's touch handler, so
        // onViewTouch never sees them.
        getBinding().rowThirteenth.setOnClickListener(FrameEraseClick.ERASE)
        getBinding().rowFifth.setOnClickListener(NeonEraseClick.ERASE)
    }

    override fun initData() {}

    override fun resizeViews() {
        ViewUtils.resizeViewOrDefault(getBinding().toolbarEffect.ivBackToolbar, 64, 0, 2)
        ViewUtils.resizeViewOrDefault(getBinding().iconPrimary, 64, 0, 2)
        ViewUtils.resizeViewOrDefault(getBinding().iconTertiary, 64, 0, 2)
        ViewUtils.resizeViewOrDefault(getBinding().iconQuinary, 64, 0, 2)
        ViewUtils.resizeViewOrDefault(getBinding().iconOctonary, 64, 0, 2)
        ViewUtils.resizeViewOrDefault(getBinding().iconDecimal, 64, 0, 2)
        ViewUtils.resizeViewOrDefault(getBinding().iconNonary, 64, 0, 2)
        ViewUtils.resizeViewOrDefault(getBinding().iconSeptenary, 64, 0, 2)
        ViewUtils.resizeViewOrDefault(getBinding().iconSenary, 64, 0, 2)
        ViewUtils.resizeViewOrDefault(getBinding().iconSecondary, 64, 0, 2)
        ViewUtils.resizeViewOrDefault(getBinding().iconQuaternary, 64, 0, 2)
    }

    fun loadInterstitialAd() {
        // The interstitial is requested under the same AdHolder.bannerLoaded condition as the
        // banner load above.
        if (!AdHolder.bannerLoaded) {
            val adRequest: AdRequest = AdRequest.Builder().build()
            val adUnitId = resources.getString(R.string.id_admob_full)
            InterstitialAd.load(this, adUnitId, adRequest, InterstitialLoadCallback())
        }
    }

    fun saveResult() {
        // Nothing happens while no image is loaded. With a canvas but no final bitmap, the
        // activity finishes without calling setResult.
        eraseView?.let { canvas: EraseCanvasView? ->
            resultBitmap = canvas?.finalBitmap
            if (resultBitmap != null) {
                try {
                    val inset: Int = DensityUtils.dpToPx(42)
                    // The bitmap is scaled to the canvas size plus a 42dp margin on every side,
                    // then that margin is cropped off. For example, at 2x density the inset is
                    // 84px, so a 1000x800 canvas gives a 1168x968 target.
                    val targetWidth: Int = this.bitmapWidth + inset + inset
                    val targetHeight: Int = this.bitmapHeight + inset + inset

                    resultBitmap = BitmapUtils.scaleToFit(resultBitmap!!, targetWidth, targetHeight)
                    // The crop takes inset pixels from each edge. If scaleToFit returns a bitmap
                    // no wider or taller than two insets, the width or height is zero or less, and
                    // Bitmap.createBitmap throws IllegalArgumentException. Only OutOfMemoryError
                    // is caught below.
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

                    // The result goes into the static field of the caller named by openFrom,
                    // matched case-insensitively. A null or unmatched openFrom still sets
                    // RESULT_OK and finishes, but stores the bitmap nowhere except resultBitmap.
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
                    setResult(RESULT_OK)
                    finish()
                } catch (e: OutOfMemoryError) {
                    e.printStackTrace()
                    showToast(getString(R.string.text_apply_error))
                }
            } else finish()
        }
    }



    fun setToolEnabled(layout: LinearLayout?, icon: ImageView?, iconRes: Int, enabled: Boolean) {
        // The toggle is posted to the UI thread, so this method may be called from worker threads
        // such as the undo and redo tasks.
        runOnUiThread(ToggleViewTask(layout, enabled, icon, iconRes))
    }

    fun resetToolIcons() {
        getBinding().iconPrimary.setImageResource(R.drawable.ic_auto)
        getBinding().iconTertiary.setImageResource(R.drawable.ic_extract)
        getBinding().iconQuinary.setImageResource(R.drawable.ic_erase)
        getBinding().iconOctonary.setImageResource(R.drawable.ic_reset)
        getBinding().iconDecimal.setImageResource(R.drawable.ic_zoom)

        getBinding().textLabel1.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        getBinding().textLabel3.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        getBinding().textLabel5.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        getBinding().textLabel8.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        getBinding().textLabel10.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        getBinding().textLabel9.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        getBinding().textLabel7.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        getBinding().textLabel6.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        getBinding().textLabel2.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        getBinding().textLabel4.setTextColor(ContextCompat.getColor(this, R.color.color_white))
    }

    fun showWithSlideUp(v: View) {
        ViewUtils.makeVisible(v)
        v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_up))
    }

    override fun onTouch(v: View, event: MotionEvent) {
        // Every tool requires a loaded canvas. Without one, each touch only shows a toast.
        if (eraseView != null) {
            val id = v.id
            when (id) {
                R.id.inside_cut_lay -> {
                    ViewUtils.makeVisible(getBinding().layoutSeekBarLay)
                    getBinding().titleText.clearAnimation()
                    getBinding().textOffset.clearAnimation()
                    // Inside and outside cut only switch the canvas cut side and reveal the seek
                    // bar. They do not change mode.
                    eraseView?.isCutInside = true
                }
                R.id.iv_back_toolbar -> onBackPressed()
                R.id.ll_erase_auto -> {
                    ViewUtils.makeVisible((EraseBindingHelper.hideLayout(getBinding().rowSecond,
                        "mBinding.layOffsetSeek", getBinding().rowSecond, this) as AbstractEffectMainBinding).rowThird)
                    (EraseBindingHelper.hideLayout(getBinding().rowFirst,
                        "mBinding.layLassoCut", getBinding().rowFirst, this) as AbstractEffectMainBinding).toolbarEffect.tvTitleToolbar
                        .text =
                        resources.getString(R.string.text_auto)
                    resetToolIcons()

                    eraseView?.let { canvas: EraseCanvasView? ->
                        getBinding().seekBarRadius.progress = canvas!!.offset + 150
                        canvas.setToolActive(true)
                        // Mode values used here: 0 zoom, 1 manual, 2 auto, 3 extract, 4 restore.
                        // Editing modes also set setToolActive(true).
                        canvas.mode = 2
                        canvas.invalidate()
                    }
                    showWithSlideUp(getBinding().rowFifth)
                    // Editing tools remove the panel's touch listener so touches reach the canvas.
                    // Only zoom installs a TouchListenerCustom listener.
                    getBinding().panelTop.setOnTouchListener(null)
                }
                R.id.outside_cut_lay -> {
                    ViewUtils.makeVisible(getBinding().layoutSeekBarLay)
                    getBinding().titleText.clearAnimation()
                    getBinding().textOffset.clearAnimation()
                    eraseView?.isCutInside = false
                }
                // When an interstitial is ready, a dialog is shown and EffectTask runs after one
                // second. Otherwise the result is saved immediately.
                R.id.tv_button_toolbar -> if (AdHolder.interstitialLoaded) {
                    val adsDialog = ShowAdsDialog(this)
                    adsDialog.show()
                    Handler(Looper.getMainLooper()).postDelayed(EffectTask(this, adsDialog), 1000L)
                } else saveResult()
                else -> when (id) {
                    R.id.ll_erase_brush -> {
                        if (eraseView?.squareBrush  == true) {
                            eraseView?.squareBrush = false
                            // The brush shape changes the drawn cursor, so a redraw is flagged
                            // before invalidate.
                            eraseView?.setRedrawPending(true)
                            eraseView?.invalidate()
                            getBinding().iconSecondary.setImageResource(R.drawable.ic_brush_circle)
                        } else {
                            eraseView?.squareBrush = true
                            eraseView?.setRedrawPending(true)
                            eraseView?.invalidate()
                            getBinding().iconSecondary.setImageResource(R.drawable.ic_brush_square)
                        }
                    }
                    R.id.ll_erase_extract -> {
                        ViewUtils.makeVisible(getBinding().layoutSeekBarLay)
                        ViewUtils.makeVisible((EraseBindingHelper.hideLayout(getBinding().rowThird,
                            "mBinding.layThresholdSeek",
                            (EraseBindingHelper.hideLayout(getBinding().rowSecond,
                                "mBinding.layOffsetSeek", getBinding().rowSecond, this) as AbstractEffectMainBinding).rowThird, this) as AbstractEffectMainBinding).rowFirst)
                        getBinding().toolbarEffect.tvTitleToolbar
                            .text =
                            resources.getString(R.string.text_extract)
                        resetToolIcons()

                        eraseView?.let { canvas: EraseCanvasView? ->
                            getBinding().seekBarExtract.progress = canvas!!.offset + 150
                            canvas.setToolActive(true)
                            canvas.mode = 3
                            canvas.invalidate()
                        }
                        showWithSlideUp(getBinding().rowFifth)
                        getBinding().panelTop.setOnTouchListener(null)
                    }
                    // Cycles through the transparent-grid backgrounds; the icon previews the next one
                    R.id.ll_erase_extract_bg ->
                        when (backgroundIndex) {
                            // backgroundIndex cycles 1 to 6 and back to 1. It starts at 1, so the
                            // first tap shows tbg1, and index 6 shows tbg and wraps.
                            1 -> {
                                backgroundIndex = 2
                                getBinding().imageFace.setImageBitmap(null)
                                getBinding().imageFace.setImageBitmap(BitmapUtils.createTiledBitmap(this, R.drawable.tbg1, targetWidth, targetHeight))
                                getBinding().iconQuaternary.setImageResource(R.drawable.tbg2)
                                // backgroundBitmap holds a circle version of the background now
                                // shown, not the one previewed on the icon.
                                backgroundBitmap = BitmapUtils.createCircleBitmap(this, R.drawable.tbg1)
                            }
                            2 -> {
                                backgroundIndex = 3
                                getBinding().imageFace.setImageBitmap(null)
                                getBinding().imageFace.setImageBitmap(BitmapUtils.createTiledBitmap(this, R.drawable.tbg2, targetWidth, targetHeight))
                                getBinding().iconQuaternary.setImageResource(R.drawable.tbg3)
                                backgroundBitmap = BitmapUtils.createCircleBitmap(this, R.drawable.tbg2)
                            }
                            3 -> {
                                backgroundIndex = 4
                                getBinding().imageFace.setImageBitmap(null)
                                getBinding().imageFace.setImageBitmap(BitmapUtils.createTiledBitmap(this, R.drawable.tbg3, targetWidth, targetHeight))
                                getBinding().iconQuaternary.setImageResource(R.drawable.tbg4)
                                backgroundBitmap = BitmapUtils.createCircleBitmap(this, R.drawable.tbg3)
                            }
                            4 -> {
                                backgroundIndex = 5
                                getBinding().imageFace.setImageBitmap(null)
                                getBinding().imageFace.setImageBitmap(BitmapUtils.createTiledBitmap(this, R.drawable.tbg4, targetWidth, targetHeight))
                                getBinding().iconQuaternary.setImageResource(R.drawable.tbg5)
                                backgroundBitmap = BitmapUtils.createCircleBitmap(this, R.drawable.tbg4)
                            }
                            5 -> {
                                backgroundIndex = 6
                                getBinding().imageFace.setImageBitmap(null)
                                getBinding().imageFace.setImageBitmap(BitmapUtils.createTiledBitmap(this, R.drawable.tbg5, targetWidth, targetHeight))
                                getBinding().iconQuaternary.setImageResource(R.drawable.tbg)
                                backgroundBitmap = BitmapUtils.createCircleBitmap(this, R.drawable.tbg5)
                            }
                            6 -> {
                                backgroundIndex = 1
                                getBinding().imageFace.setImageBitmap(null)
                                getBinding().imageFace.setImageBitmap(BitmapUtils.createTiledBitmap(this, R.drawable.tbg, targetWidth, targetHeight))
                                getBinding().iconQuaternary.setImageResource(R.drawable.tbg1)
                                backgroundBitmap = BitmapUtils.createCircleBitmap(this, R.drawable.tbg)
                            }
                        }
                    R.id.ll_erase_manual -> {
                        ViewUtils.makeVisible(getBinding().rowSecond)
                        EraseBindingHelper.hideLayout(getBinding().rowThird,
                            "mBinding.layThresholdSeek", getBinding().rowThird, this)
                        (EraseBindingHelper.hideLayout(getBinding().rowFirst,
                            "mBinding.layLassoCut", getBinding().rowFirst, this) as AbstractEffectMainBinding).toolbarEffect.tvTitleToolbar
                            .text =
                            resources.getString(R.string.text_manual)
                        resetToolIcons()

                        eraseView?.let { canvas: EraseCanvasView? ->
                            getBinding().seekBarOffset.progress = canvas!!.offset + 150
                            canvas.setToolActive(true)
                            canvas.mode = 1
                            canvas.invalidate()
                        }
                        showWithSlideUp(getBinding().rowFifth)
                        getBinding().panelTop.setOnTouchListener(null)
                    }
                    R.id.ll_erase_minimize -> {
                        // The row is hidden first and then animated down, so it is already gone
                        // for layout while the animation plays.
                        ViewUtils.makeGone(getBinding().rowFifth)
                        getBinding().rowFifth.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_down))
                    }
                    R.id.ll_erase_redo -> {
                        // The dialog cannot be cancelled, and redo runs on a worker thread. The
                        // dialog is not dismissed here.
                        val busy = ProgressDialog.show(this, "", getString(R.string.text_redoing) + "...", true)
                        busy.setCancelable(false)
                        Thread(EraseLoadTask(this, busy, 0)).start()
                    }
                    R.id.ll_erase_restore -> {
                        ViewUtils.makeVisible(getBinding().rowSecond)
                        EraseBindingHelper.hideLayout(getBinding().rowThird,
                            "mBinding.layThresholdSeek", getBinding().rowThird, this)
                        (EraseBindingHelper.hideLayout(getBinding().rowFirst,
                            "mBinding.layLassoCut", getBinding().rowFirst, this) as AbstractEffectMainBinding).toolbarEffect.tvTitleToolbar
                            .text =
                            resources.getString(R.string.text_restore)
                        resetToolIcons()

                        eraseView?.let { canvas: EraseCanvasView? ->
                            getBinding().seekBarOffset.progress = canvas!!.offset + 150
                            canvas.setToolActive(true)
                            canvas.mode = 4
                            canvas.invalidate()
                        }
                        showWithSlideUp(getBinding().rowFifth)
                        getBinding().panelTop.setOnTouchListener(null)
                    }
                    R.id.ll_erase_undo -> {
                        // Undo follows the same pattern as redo: a blocking dialog plus work on a
                        // new thread.
                        val busy = ProgressDialog.show(this, "", getString(R.string.text_undoing) + "...", true)
                        busy.setCancelable(false)
                        Thread(EffectTask(this, busy)).start()
                    }
                    R.id.ll_erase_zoom -> {
                        (EraseBindingHelper.hideLayout((EraseBindingHelper.hideLayout((EraseBindingHelper.hideLayout(getBinding().rowSecond,
                            "mBinding.layOffsetSeek", getBinding().rowSecond, this) as AbstractEffectMainBinding).rowThird,
                            "mBinding.layThresholdSeek", getBinding().rowThird, this) as AbstractEffectMainBinding).rowFirst,
                            "mBinding.layLassoCut", getBinding().rowFirst, this) as AbstractEffectMainBinding).toolbarEffect.tvTitleToolbar
                            .text =
                            resources.getString(R.string.text_zoom)
                        resetToolIcons()

                        eraseView?.let { canvas: EraseCanvasView? ->
                            canvas!!.setToolActive(false)
                            canvas.mode = 0
                            canvas.invalidate()
                        }
                        showWithSlideUp(getBinding().rowFifth)
                        // This listener stays on panelTop until another tool clears it.
                        getBinding().panelTop.setOnTouchListener(TouchListenerCustom())
                    }
                }
            }
        } else showToast("Please import image!")
    }
    override fun onBackPressed() {
        // Back always asks for confirmation. Confirming finishes without setResult, so callers
        // receive no erased bitmap.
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

            // The dialog is dismissed only when destruction is not a user finish, for example a
            // configuration change. Everything is inside try so super.onDestroy always runs.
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
