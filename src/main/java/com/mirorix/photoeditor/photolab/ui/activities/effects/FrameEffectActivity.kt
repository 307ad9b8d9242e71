/*
 * Hosts a photo editing screen where frame overlays and stickers are placed over a picture, the
 * picture can be sent out for erasing, and the composed result is saved as a JPEG. initViews sets
 * up the banner ad, fills six asset lists (three of frames, three of stickers) and binds them to
 * two horizontal lists, while setClickListeners routes every toolbar, tab and category view to
 * onTouch. onTouch toggles the slide-up panels, swaps which list each adapter shows, starts
 * EraseActivity, or starts saving. Bitmaps travel between screens through static companion fields
 * rather than intent extras. Saving runs through AsyncSaveTask: capture on the UI thread, write on
 * a worker thread, then open SavePhotoActivity on success.
 */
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
import com.mirorix.photoeditor.photolab.model.effects.FrameEffectModel
import com.mirorix.photoeditor.photolab.ui.activities.SavePhotoActivity
import com.mirorix.photoeditor.photolab.ui.activities.erase.EraseActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd

import app.sticker.Sticker

import adapters.StickerAdapter

import app.dialog.ConfirmActionDialog
import app.dialog.ShowAdsDialog

import app.effects.ui.FrameEffectAdapter

import app.ads.AdHolder
import app.ads.InterstitialLoadCallback

import app.billing.DispatchRunnable

import app.config.PhotoSaveConfig

import media.MediaScanListener

import app.util.ViewUtils

import app.touch.OnTouchListener
import app.touch.TouchListenerUtil
import app.databinding.AbstractStickerEffectBinding

import listeners.AdViewHelper
import listeners.DisplayUtils

import app.effects.callbacks.EffectTask
import app.effects.callbacks.FrameAlphaListener
import app.effects.callbacks.FrameEraseClick
import callbacks.FrameFaceClick
import app.effects.callbacks.FrameIntensityListener
import app.effects.callbacks.FrameSelectionListener
import app.effects.callbacks.FrameStickerAddListener
import app.effects.callbacks.FrameStickerListener
import app.effects.callbacks.FrameWingsClick
import app.effects.callbacks.FrameWingsPreviewClick
import app.effects.callbacks.AdViewRefreshTask

import java.io.File
import java.io.FileOutputStream

class FrameEffectActivity : BaseActivity<AbstractStickerEffectBinding>(), OnTouchListener {

	companion object {
		/**
		 * Set by the caller before this activity starts. initViews copies it into originalBitmap.
		 */
		@JvmField internal var sourceBitmap: Bitmap? = null
		/**
		 * Read in onActivityResult after an erase request returns RESULT_OK; this class never sets
		 * it itself, and a null value leaves the current edit unchanged.
		 */
		internal var erasedBitmap: Bitmap? = null
		/**
		 * Points at this instance's preview view from initViews on, so other classes can reach it.
		 */
		internal var previewImageView: ImageView? = null
	}

	/**
	 * Copied from sourceBitmap in initViews; kept for the lifetime of the screen.
	 */
	@JvmField var originalBitmap: Bitmap? = null
	/**
	 * The working image shown in ivSetImage; it is handed to EraseActivity and replaced by the
	 * erase result when one comes back.
	 */
	var editedBitmap: Bitmap? = null
	private var frameAdapter: FrameEffectAdapter? = null
	private var stickerAdapter: StickerAdapter? = null
	var currentSticker: Sticker? = null
	var progressTicks: Int = 0
	/**
	 * Output of the last save, sent to SavePhotoActivity as a string; stays null if no MediaStore
	 * row was created.
	 */
	private var savedImageUri: Uri? = null
	/**
	 * Used only on the pre-Q path: the file with this name is deleted before the next save writes
	 * a new one.
	 */
	private var lastSavedName: String? = null
	private var savedImagePath = ""
	private val TAG = "FrameEffectActivity"
	/**
	 * Request code matched in onActivityResult so that only results from EraseActivity are
	 * handled.
	 */
	private val REQUEST_ERASE = 1
	private val basicFrames = ArrayList<FrameEffectModel>()
	/**
	 * Each count is the highest asset number loaded into its list; the list itself holds one more
	 * entry because of the leading placeholder.
	 */
	private val basicFrameCount = 22
	private val creativeFrames = ArrayList<FrameEffectModel>()
	private val creativeFrameCount = 28
	private val ornamentFrames = ArrayList<FrameEffectModel>()
	private val ornamentFrameCount = 17
	private val aethicStickers = ArrayList<StickerModel>()
	private val aethicStickerCount = 31
	private val crownStickers = ArrayList<StickerModel>()
	private val crownStickerCount = 29
	private val neonStickers = ArrayList<StickerModel>()
	private val neonStickerCount = 22

	public override fun getLayoutId(): Int {
		return R.layout.activity_frame_effect
	}

	/**
	 * Steps run in this order: ads, static preview reference and source bitmap, labels and icons,
	 * frame lists and adapter, sticker lists and adapter, seek bar listeners, then a deferred
	 * runnable.
	 */
	public override fun initViews() {
		val adView = AdView(this)
		mBinding.containerAdView.addView(adView)
		adView.adUnitId = resources.getString(R.string.id_admob_banner)
		val adContainer = mBinding.containerAdView
		val metrics = DisplayUtils.getMetrics(windowManager.defaultDisplay)
		val density = metrics.density
		// Adaptive banner width in dp, falling back to the screen width before layout
		val containerWidth = adContainer.width.toFloat()
		val adWidthPx = if (containerWidth == 0f) metrics.widthPixels.toFloat() else containerWidth
		val adWidthDp = (adWidthPx / density).toInt()
		val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidthDp)
		adView.setAdSize(adSize)
		// A banner is requested only while AdHolder.bannerLoaded is false, but the refresh
		// listener is attached to the new view either way.
		if (!AdHolder.bannerLoaded) {
			AdViewHelper.loadAdWithListener(adView)
		}
		AdHolder.bannerListener = AdViewRefreshTask(adView)
		loadInterstitialAd()
		previewImageView = mBinding.ivSetFront
		originalBitmap = sourceBitmap
		mBinding.containerToolbar.tvTitleToolbar.text = resources.getString(R.string.text_frame_fx)
		mBinding.containerToolbar.tvButtonToolbar.text = resources.getString(R.string.text_save)
		mBinding.containerBottomEffect.tvEffect1.text = resources.getString(R.string.text_frame_fx)
		mBinding.containerBottomEffect.tvEffect2.text = resources.getString(R.string.text_sticker)
		mBinding.containerBottomEffect.tvEffect3.text = resources.getString(R.string.text_erase)
		mBinding.containerBottomEffect.tvEffect4.text = resources.getString(R.string.text_background)
		Glide.with(this)
			.load(R.drawable.ic_frame)
			.into(mBinding.containerBottomEffect.ivEffect1)
		Glide.with(this)
			.load(R.drawable.ic_sticker)
			.into(mBinding.containerBottomEffect.ivEffect2)
		Glide.with(this)
			.load(R.drawable.ic_erase)
			.into(mBinding.containerBottomEffect.ivEffect3)
		Glide.with(this)
			.load(R.drawable.ic_background)
			.into(mBinding.containerBottomEffect.ivEffect4)
		// The same placeholder instance, built from empty strings, is the first entry of all three
		// frame lists, so list index i from 1 up matches asset number i.
		val noneFrame = FrameEffectModel("", "", "", false)
		basicFrames.add(noneFrame)
		creativeFrames.add(noneFrame)
		ornamentFrames.add(noneFrame)
		// Each loop runs i from 1 to its limit inclusive, breaking after the limit is added.
		// Example: the basic list ends with 23 entries, and index 5 holds
		// frame/basic/thumb/frame_5.webp with matching back and front paths.
		var i = 1
		val basicLimit = basicFrameCount
		if (1 <= basicLimit) {
			while (true) {
				val nextIndex = i + 1
				val thumbUrl = "frame/basic/thumb/frame_".plus(i).plus(".webp")
				val backUrl = "frame/basic/back/frame_".plus(i).plus(".webp")
				val frontUrl = "frame/basic/front/frame_".plus(i).plus(".webp")
				val frameItem = FrameEffectModel(thumbUrl, backUrl, frontUrl, false)
				basicFrames.add(frameItem)
				if (i == basicLimit) break
				i = nextIndex
			}
		}
		i = 1
		val creativeLimit = creativeFrameCount
		if (1 <= creativeLimit) {
			while (true) {
				val nextIndex = i + 1
				val thumbUrl = "frame/creative/thumb/frame_".plus(i).plus(".webp")
				val backUrl = "frame/creative/back/frame_".plus(i).plus(".webp")
				val frontUrl = "frame/creative/front/frame_".plus(i).plus(".webp")
				val frameItem = FrameEffectModel(thumbUrl, backUrl, frontUrl, false)
				creativeFrames.add(frameItem)
				if (i == creativeLimit) break
				i = nextIndex
			}
		}
		i = 1
		val ornamentLimit = ornamentFrameCount
		if (1 <= ornamentLimit) {
			while (true) {
				val nextIndex = i + 1
				val thumbUrl = "frame/frames/thumb/frame_".plus(i).plus(".webp")
				val backUrl = "frame/frames/back/frame_".plus(i).plus(".webp")
				val frontUrl = "frame/frames/front/frame_".plus(i).plus(".webp")
				val frameItem = FrameEffectModel(thumbUrl, backUrl, frontUrl, false)
				ornamentFrames.add(frameItem)
				if (i == ornamentLimit) break
				i = nextIndex
			}
		}
		frameAdapter = FrameEffectAdapter()
		val frameLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
		val framesRecyclerView = mBinding.containerFrameEffect.rvFrameEffect
		framesRecyclerView.setHasFixedSize(true)
		framesRecyclerView.layoutManager = frameLayoutManager
		framesRecyclerView.adapter = frameAdapter
		// The basic category is shown first, which matches the basic divider being the one not
		// hidden by hideFrameDividers at start.
		frameAdapter?.setItems(basicFrames)
		frameAdapter?.listener = FrameSelectionListener(this)
		// As with frames, one shared placeholder leads each sticker list, so sticker index i from
		// 1 maps to sticker_i.webp in its folder.
		val noneSticker = StickerModel("", false)
		aethicStickers.add(noneSticker)
		crownStickers.add(noneSticker)
		neonStickers.add(noneSticker)
		i = 1
		val aethicLimit = aethicStickerCount
		if (1 <= aethicLimit) {
			while (true) {
				val nextIndex = i + 1
				val stickerPath = "sticker/aethic/sticker_".plus(i).plus(".webp")
				val stickerItem = StickerModel(stickerPath, false)
				aethicStickers.add(stickerItem)
				if (i == aethicLimit) break
				i = nextIndex
			}
		}
		i = 1
		val crownLimit = crownStickerCount
		if (1 <= crownLimit) {
			while (true) {
				val nextIndex = i + 1
				val stickerPath = "sticker/crown/sticker_".plus(i).plus(".webp")
				val stickerItem = StickerModel(stickerPath, false)
				crownStickers.add(stickerItem)
				if (i == crownLimit) break
				i = nextIndex
			}
		}
		i = 1
		val neonLimit = neonStickerCount
		if (1 <= neonLimit) {
			while (true) {
				val nextIndex = i + 1
				val stickerPath = "sticker/neon/sticker_".plus(i).plus(".webp")
				val stickerItem = StickerModel(stickerPath, false)
				neonStickers.add(stickerItem)
				if (i == neonLimit) break
				i = nextIndex
			}
		}
		val stickerView = mBinding.stickerView
		// The sticker view stays unlocked (border shown) while editing. The save task locks it
		// before capturing.
		stickerView.locked = false
		stickerView.invalidate()
		// This is the same view as stickerView. Stickers are kept inside it, after the lock setting.
		val customStickerView = mBinding.stickerView
		customStickerView.constrained = true
		customStickerView.postInvalidate()
		// Sticker, frame, slider and seek bar listeners all receive this activity, so their
		// callbacks can reach its bitmaps and views.
		mBinding.stickerView.stickerListener = FrameStickerListener(this)
		stickerAdapter = StickerAdapter()
		val stickerLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
		val stickersRecyclerView = mBinding.containerFrameSticker.rvSticker
		stickersRecyclerView.setHasFixedSize(true)
		stickersRecyclerView.layoutManager = stickerLayoutManager
		stickersRecyclerView.adapter = stickerAdapter
		stickerAdapter?.setStickers(aethicStickers)
		stickerAdapter?.listener = FrameStickerAddListener(this)
		mBinding.containerFrameEffect.sbFrameEffect.setOnSeekBarChangeListener(FrameAlphaListener(this))
		mBinding.containerFrameBackground.seekBarBackground.setOnSeekBarChangeListener(FrameIntensityListener(this))
		mBinding.ivFace.rotationY = 0f
		// Posting to ivSetImage runs the runnable later on the UI thread instead of inside initViews.
		mBinding.ivSetImage.post(DispatchRunnable(this))
	}

	/**
	 * Every view registered here reports to onTouch, which tells them apart by id; an id not
	 * listed there does nothing.
	 */
	public override fun setClickListeners() {
		val backToolbarView = mBinding.containerToolbar.ivBackToolbar
		TouchListenerUtil.setTouchListener(backToolbarView, this)
		val saveButtonView = mBinding.containerToolbar.tvButtonToolbar
		TouchListenerUtil.setTouchListener(saveButtonView, this)
		val frameEffectTab = mBinding.containerBottomEffect.llEffect1
		TouchListenerUtil.setTouchListener(frameEffectTab, this)
		val stickerEffectTab = mBinding.containerBottomEffect.llEffect2
		TouchListenerUtil.setTouchListener(stickerEffectTab, this)
		val eraseEffectTab = mBinding.containerBottomEffect.llEffect3
		TouchListenerUtil.setTouchListener(eraseEffectTab, this)
		val backgroundEffectTab = mBinding.containerBottomEffect.llEffect4
		TouchListenerUtil.setTouchListener(backgroundEffectTab, this)
		val stickerCloseButton = mBinding.containerFrameSticker.ivCloseSticker
		TouchListenerUtil.setTouchListener(stickerCloseButton, this)
		val frameEffectCloseButton = mBinding.containerFrameEffect.ivCloseEffect
		TouchListenerUtil.setTouchListener(frameEffectCloseButton, this)
		val backgroundCloseButton = mBinding.containerFrameBackground.ivCloseBackground
		TouchListenerUtil.setTouchListener(backgroundCloseButton, this)
		val frameBasicButton = mBinding.containerFrameEffect.llFrameBasic
		TouchListenerUtil.setTouchListener(frameBasicButton, this)
		val frameCreativeButton = mBinding.containerFrameEffect.llFrameCreative
		TouchListenerUtil.setTouchListener(frameCreativeButton, this)
		val frameFramesButton = mBinding.containerFrameEffect.llFrameFrames
		TouchListenerUtil.setTouchListener(frameFramesButton, this)
		val stickerAethicButton = mBinding.containerFrameSticker.llStickerAethic
		TouchListenerUtil.setTouchListener(stickerAethicButton, this)
		val stickerCrownButton = mBinding.containerFrameSticker.llStickerCrown
		TouchListenerUtil.setTouchListener(stickerCrownButton, this)
		val stickerNeonButton = mBinding.containerFrameSticker.llStickerNeon
		TouchListenerUtil.setTouchListener(stickerNeonButton, this)
		// The three panel containers get their own click handlers rather than going through
		// onTouch.
		mBinding.rlContainerFrameEffect.setOnClickListener(FrameWingsClick.FRAME)
		mBinding.rlContainerFrameSticker.setOnClickListener(FrameWingsPreviewClick.FRAME)
		mBinding.rlContainerFrameBackground.setOnClickListener(FrameEraseClick.FRAME)
		mBinding.ivFace.setOnClickListener(FrameFaceClick(this))
	}

	/**
	 * Close buttons and tabs share the same toggle logic, so a close button on a hidden panel
	 * would show it again.
	 */
	public override fun onTouch(view: View, event: MotionEvent) {
		when(view.id) {
			R.id.iv_back_toolbar -> onBackPressed()
			// With an interstitial loaded, a dialog appears and EffectTask runs on the main thread
			// 1000 ms later with that dialog; otherwise the save task starts at once.
			R.id.tv_button_toolbar -> if (AdHolder.interstitialLoaded) {
				val saveDialog = ShowAdsDialog(this)
				saveDialog.show()
				val handler = Handler(Looper.getMainLooper())
				handler.postDelayed(EffectTask(this, saveDialog), 1000)
			} else {
				AsyncSaveTask().execute()
			}
			R.id.ll_effect_1 -> {
				val framePanel = mBinding.rlContainerFrameEffect
				if (framePanel.visibility == View.VISIBLE) hideWithAnimation(framePanel) else showWithAnimation(framePanel)
			}
			R.id.ll_effect_2 -> {
				val stickerLayout = mBinding.rlContainerFrameSticker
				if (stickerLayout.visibility == View.VISIBLE)
					hideWithAnimation(stickerLayout)
				else
					showWithAnimation(stickerLayout)
			}
			R.id.ll_effect_3 -> {
				// The bitmap is passed through EraseActivity's static field, so it must be set
				// before the intent is started.
				EraseActivity.sourceBitmap = editedBitmap
				val eraseIntent = Intent(this, EraseActivity::class.java)
				// Tells EraseActivity which screen opened it.
				eraseIntent.putExtra("KEY_OPEN_FROM", "VALUE_OPEN_FROM_FRAME")
				startActivityForResult(eraseIntent, REQUEST_ERASE)
				overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit)
			}
			R.id.ll_effect_4 -> {
				val backgroundPanel = mBinding.rlContainerFrameBackground
				if (backgroundPanel.visibility == View.VISIBLE) hideWithAnimation(backgroundPanel) else showWithAnimation(backgroundPanel)
			}
			R.id.iv_close_effect -> {
				val effectPanel = mBinding.rlContainerFrameEffect
				if (effectPanel.visibility == View.VISIBLE) hideWithAnimation(effectPanel) else showWithAnimation(effectPanel)
			}
			R.id.iv_close_sticker -> {
				val stickerPanel = mBinding.rlContainerFrameSticker
				if (stickerPanel.visibility == View.VISIBLE) hideWithAnimation(stickerPanel) else showWithAnimation(stickerPanel)
			}
			R.id.iv_close_background -> {
				val backgroundPanel = mBinding.rlContainerFrameBackground
				if (backgroundPanel.visibility == View.VISIBLE) hideWithAnimation(backgroundPanel) else showWithAnimation(backgroundPanel)
			}
			// Each category handler hides all three dividers and then shows one, so exactly one
			// divider is visible, and replaces the adapter's items with that category's list.
			R.id.ll_frame_basic -> {
				hideFrameDividers()
				val basicDivider = mBinding.containerFrameEffect.dividerFrameBasic
				ViewUtils.makeVisible(basicDivider)
				frameAdapter?.setItems(basicFrames)
			}
			R.id.ll_frame_creative -> {
				hideFrameDividers()
				val creativeDivider = mBinding.containerFrameEffect.dividerFrameCreative
				ViewUtils.makeVisible(creativeDivider)
				frameAdapter?.setItems(creativeFrames)
			}
			R.id.ll_frame_frames -> {
				hideFrameDividers()
				val framesDivider = mBinding.containerFrameEffect.dividerFrameFrames
				ViewUtils.makeVisible(framesDivider)
				frameAdapter?.setItems(ornamentFrames)
			}
			// The sticker categories follow the same pattern, with stickerAdapter and the sticker
			// dividers.
			R.id.ll_sticker_aethic -> {
				hideStickerDividers()
				val aethicDivider = mBinding.containerFrameSticker.dividerStickerAethic
				ViewUtils.makeVisible(aethicDivider)
				stickerAdapter?.setStickers(aethicStickers)
			}
			R.id.ll_sticker_crown -> {
				hideStickerDividers()
				val crownDivider = mBinding.containerFrameSticker.dividerStickerCrown
				ViewUtils.makeVisible(crownDivider)
				stickerAdapter?.setStickers(crownStickers)
			}
			R.id.ll_sticker_neon -> {
				hideStickerDividers()
				val neonDivider = mBinding.containerFrameSticker.dividerStickerNeon
				ViewUtils.makeVisible(neonDivider)
				stickerAdapter?.setStickers(neonStickers)
			}
			else -> {
			}
		}
	}

	private fun hideFrameDividers() {
		ViewUtils.makeGone(mBinding.containerFrameEffect.dividerFrameBasic)
		ViewUtils.makeGone(mBinding.containerFrameEffect.dividerFrameCreative)
		ViewUtils.makeGone(mBinding.containerFrameEffect.dividerFrameFrames)
	}

	private fun hideStickerDividers() {
		ViewUtils.makeGone(mBinding.containerFrameSticker.dividerStickerNeon)
		ViewUtils.makeGone(mBinding.containerFrameSticker.dividerStickerAethic)
		ViewUtils.makeGone(mBinding.containerFrameSticker.dividerStickerCrown)
	}

	/**
	 * All eight icons are resized with the same arguments.
	 */
	public override fun resizeViews() {
		ViewUtils.resizeViewOrDefault(mBinding.containerToolbar.ivBackToolbar, 64, 0, 2)
		ViewUtils.resizeViewOrDefault(mBinding.containerBottomEffect.ivEffect1, 64, 0, 2)
		ViewUtils.resizeViewOrDefault(mBinding.containerBottomEffect.ivEffect2, 64, 0, 2)
		ViewUtils.resizeViewOrDefault(mBinding.containerBottomEffect.ivEffect3, 64, 0, 2)
		ViewUtils.resizeViewOrDefault(mBinding.containerBottomEffect.ivEffect4, 64, 0, 2)
		ViewUtils.resizeViewOrDefault(mBinding.containerFrameEffect.ivCloseEffect, 64, 0, 2)
		ViewUtils.resizeViewOrDefault(mBinding.containerFrameBackground.ivCloseBackground, 64, 0, 2)
		ViewUtils.resizeViewOrDefault(mBinding.containerFrameSticker.ivCloseSticker, 64, 0, 2)
	}

	/**
	 * Visibility changes before the animation starts, so the VISIBLE checks in onTouch and
	 * onBackPressed see the new state right away.
	 */
	private fun hideWithAnimation(view: View) {
		ViewUtils.makeGone(view)
		val slideDownAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_down)
		view.startAnimation(slideDownAnimation)
	}

	private fun showWithAnimation(view: View) {
		ViewUtils.makeVisible(view)
		val slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up)
		view.startAnimation(slideUpAnimation)
	}

	public override fun initData() = Unit

	/**
	 * Back closes at most one panel per press, checking frame, then sticker, then background; only
	 * when none is open does it ask for confirmation, and finish runs only through the dialog's
	 * action.
	 */
	override fun onBackPressed() {
		val framePanel = mBinding.rlContainerFrameEffect
		if (framePanel.visibility == View.VISIBLE) {
			hideWithAnimation(framePanel)
			return
		}
		val stickerPanel = mBinding.rlContainerFrameSticker
		if (stickerPanel.visibility == View.VISIBLE) {
			hideWithAnimation(stickerPanel)
			return
		}
		val backgroundPanel = mBinding.rlContainerFrameBackground
		if (backgroundPanel.visibility == View.VISIBLE) {
			hideWithAnimation(backgroundPanel)
		} else {
			val confirmDialog = ConfirmActionDialog(this, { finish() }, 0)
			confirmDialog.show()
		}
	}

	public override fun onDestroy() {
		super.onDestroy()
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Both the request code and RESULT_OK must match; a cancelled erase leaves editedBitmap
		// and the preview unchanged.
		if (requestCode == REQUEST_ERASE && resultCode == RESULT_OK) {
			val erasedResult = erasedBitmap
			if (erasedResult != null) {
				editedBitmap = erasedResult
				mBinding.ivSetImage.setImageBitmap(editedBitmap)
			}
		}
	}

	/**
	 * The interstitial request is skipped whenever AdHolder.bannerLoaded is true; the loaded ad,
	 * if any, is handled by InterstitialLoadCallback.
	 */
	fun loadInterstitialAd() {
		if (!AdHolder.bannerLoaded) {
			val adRequest = AdRequest.Builder().build()
			InterstitialAd.load(this,
				resources.getString(R.string.id_admob_full), adRequest,
				InterstitialLoadCallback()
			)
		}
	}

	/**
	 * Returns the caught exception, or null on success; onPostExecute branches on that value.
	 */
	inner class AsyncSaveTask : AsyncTask<String, Void, Exception?>() {

		/**
		 * Set in onPreExecute and read in doInBackground, which depends on that order.
		 */
		private var captured: Bitmap? = null

		/**
		 * Runs on the UI thread: the lock state is set, then the views are drawn into the capture
		 * here, not on the worker thread.
		 */
		override fun onPreExecute() {
			super.onPreExecute()
			val stickerView = mBinding.stickerView
			// Locking redraws the sticker view before capture.
			stickerView.locked = true
			stickerView.invalidate()
			mBinding.rlContainerViewImage.isDrawingCacheEnabled = true
			val captureView = mBinding.rlContainerViewImage
			// The capture has the container's current pixel size; createBitmap throws if either
			// size is zero, so the container must already be laid out.
			val bitmap = Bitmap.createBitmap(captureView.width, captureView.height, Bitmap.Config.ARGB_8888)
			captureView.draw(Canvas(bitmap))
			captured = bitmap
		}

		/**
		 * Runs on a worker thread and touches no views directly except through the runOnUiThread
		 * in finally.
		 */
		override fun doInBackground(vararg strings: String): Exception? {
			val bitmap = captured!!
			// Example: a prefix P and a millisecond time of 1234 give the name P1234.jpg, and
			// savedImagePath becomes the PhotoLab directory followed by that name.
			val imageName = PhotoSaveConfig.filePrefix
				.plus(System.currentTimeMillis())
				.plus(".")
				.plus("jpg")
			this@FrameEffectActivity.savedImagePath = PhotoSaveConfig.photoLabDirectory + imageName
			var exception: Exception? = null
			try {
				val displayName = imageName
				// On Android 10 and later the image is written through MediaStore into
				// Pictures/PhotoLab/; older versions write a file directly and register it
				// afterwards.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
					val resolver = contentResolver
					val contentValues = ContentValues()
					contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
					contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
					contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "PhotoLab/")
					// A null insert result throws here; the catch below turns it into the returned
					// exception, so the user sees the save error message.
					val mediaUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
						?: throw IllegalStateException("MediaStore insert failed")
					if (mediaUri != null) {
						val outputStream = resolver.openOutputStream(mediaUri)
						try {
							// Quality 100 is the highest JPEG setting; the stream is closed in
							// finally even if compress throws.
							bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
						} finally {
							outputStream?.close()
						}
						this@FrameEffectActivity.savedImageUri = mediaUri
						// The file MediaStore made for the entry, in Pictures/PhotoLab/.
						val uriPath = this@FrameEffectActivity.savedImagePath
						if (uriPath != null) {
							val pathList = arrayOf(uriPath)
							MediaScannerConnection.scanFile(this@FrameEffectActivity, pathList, null, MediaScanListener)
						}
					}
				} else {
					// The directory is created on demand; mkdirs' result is not checked, so a
					// failure shows up when FileOutputStream opens the file.
					val directoryPath = PhotoSaveConfig.photoLabDirectory
					val directory = File(directoryPath)
					if (!directory.exists()) {
						directory.mkdirs()
					}
					val imageFile = File(directoryPath, displayName)
					// Only the file from this instance's previous save is removed, and only if it
					// is still there, so repeated saves keep one file on disk.
					this@FrameEffectActivity.lastSavedName?.let {
						val existingFile = File(directoryPath, it)
						if (existingFile.exists()) {
							existingFile.delete()
						}
					}
					this@FrameEffectActivity.lastSavedName = displayName
					val fileOutputStream = FileOutputStream(imageFile)
					try {
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
						fileOutputStream.flush()
					} finally {
						fileOutputStream.close()
					}
					val savedUri: Uri?
					val uriContext = this@FrameEffectActivity
					val uriImagePath: String = imageFile.absolutePath
					// The row uses raw column names: time taken, MIME type and the absolute file
					// path in _data.
					val imageValues = ContentValues()
					val currentTime = System.currentTimeMillis()
					imageValues.put("datetaken", currentTime)
					imageValues.put("mime_type", "image/jpeg")
					imageValues.put("_data", uriImagePath)
					savedUri = uriContext.contentResolver
						.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageValues)
					// A null insert here does not throw, so the save still counts as successful
					// and savedImageUri keeps whatever value it had before.
					if (savedUri != null) {
						this@FrameEffectActivity.savedImageUri = savedUri
						// This scan is given the directory path, not the new file's path.
						val scanPaths = arrayOf(directoryPath)
						MediaScannerConnection.scanFile(this@FrameEffectActivity, scanPaths, null, MediaScanListener)
					}
				}
			} catch (e: Exception) {
				exception = e
				e.printStackTrace()
			} finally {
				// Runs whether or not the save failed, undoing the drawing cache flag set in
				// onPreExecute on the UI thread.
				runOnUiThread {
					mBinding.rlContainerViewImage.isDrawingCacheEnabled = false
				}
			}
			return exception
		}

		/**
		 * Runs on the UI thread. On success SavePhotoActivity receives the path and the URI as
		 * text; a null savedImageUri turns into the string "null", because toString on a nullable
		 * value does that in Kotlin.
		 */
		override fun onPostExecute(result: Exception?) {
			super.onPostExecute(result)
			if (result == null) {
				val shareIntent = Intent(this@FrameEffectActivity, SavePhotoActivity::class.java)
				shareIntent.putExtra(PhotoSaveConfig.pathKey, this@FrameEffectActivity.savedImagePath)
				shareIntent.putExtra(PhotoSaveConfig.uriKey, this@FrameEffectActivity.savedImageUri.toString())
				startActivity(shareIntent)
				overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit)
			} else {
				showMessage(resources.getString(R.string.text_save_image_error))
			}
		}
	}
}
