/*
 * Drives the app from its start into the Frame editor and checks the person segmentation it
 * triggers, then opens the Erase screen and works its tools with synthetic touch events.
 * Segmentation results are read back from the app's cache folder and from the editor's ImageView.
 * The Erase checks read pixels of the erase view's finalBitmap at the coordinates the fingers
 * used. BitmapStore.skipCache and FrameEffectActivity.erasedBitmap are static and shared by every
 * test, so setUp and tearDown put them back. openFrame and openErase wait with settle until the
 * background threads have delivered a picture, and every test starts from them.
 */
package com.mirorix.photoeditor.photolab

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import app.ads.AdHolder
import app.dialog.ConfirmActionDialog
import app.dialog.RemoveBackgroundDialog
import app.dialog.ShowAdsDialog
import com.google.android.gms.ads.MobileAdsTestSwitch
import com.mirorix.photoeditor.photolab.TestSupport.assertColor
import com.mirorix.photoeditor.photolab.TestSupport.drag
import com.mirorix.photoeditor.photolab.TestSupport.pinch
import com.mirorix.photoeditor.photolab.TestSupport.settle
import com.mirorix.photoeditor.photolab.TestSupport.slide
import com.mirorix.photoeditor.photolab.TestSupport.tap
import com.mirorix.photoeditor.photolab.model.enum_.ETypeEffectCreate
import com.mirorix.photoeditor.photolab.ui.activities.effects.FrameEffectActivity
import com.mirorix.photoeditor.photolab.ui.activities.erase.EraseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import segmentation.BitmapStore
import java.io.File
import kotlin.math.roundToInt

/**
 * Issue #7: the person segmentation (through the inference stand-in) as the editors that cut out the
 * person get it, and the Erase screen, opened from the Frame editor's Erase button. The photo is
 * EffectFlow's: an orange ellipse (the figure) in the middle half of a blue 200x200 ground. Each
 * editor's own tests show its cut-out, and its "no person found" error for a plain photo.
 */
@RunWith(RobolectricTestRunner::class)
class SegmentationEraseTest {
    /**
     * Folder that EffectFlow.freshDevice returns for the photos a test writes and opens.
     */
    private lateinit var storage: File
    /**
     * A getter, so each use asks ApplicationProvider again instead of holding one context.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        // These statics outlive a test, so a value left by an earlier test would change which path
        // the editor takes.
        BitmapStore.skipCache = false
        FrameEffectActivity.erasedBitmap = null
        // Cached masks and cut-outs from an earlier test would be reused instead of segmenting
        // this test's photo.
        app.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        storage = EffectFlow.freshDevice()
    }

    @After
    fun tearDown() {
        // Tests that pass fillAds switch ad fill on, so it is switched off again after each test.
        MobileAdsTestSwitch.fillAds = false
        BitmapStore.skipCache = false
    }

    // ---- segmentation ----

    @Test
    fun segmentationCutsOutTheFigureCachesMaskAndCutOutAndFrameShowsIt() {
        val frame = openFrame()

        // The cropped photo (200x200) as stored, labelled by the stand-in: opaque on the figure only.
        val mask = cached("temp_croped_mask_bitmap.png")
        val cutOut = cached("temp_croped_bitmap.png")
        assertEquals(200, mask.width)
        assertEquals(200, cutOut.height)
        assertEquals(255, Color.alpha(mask.getPixel(100, 100)))
        assertEquals(0, Color.alpha(mask.getPixel(10, 10)))
        assertColor(EffectFlow.figure, cutOut.getPixel(100, 100))
        assertEquals(0, Color.alpha(cutOut.getPixel(10, 100)))
        // The figure's edge stays where it is in the photo: no offset.
        assertEquals(0, BitmapStore.cachedOffsetX)
        assertEquals(0, BitmapStore.cachedOffsetY)
        assertEquals(255, Color.alpha(cutOut.getPixel(54, 100)))
        assertEquals(0, Color.alpha(cutOut.getPixel(46, 100)))

        // The listener scaled the cut-out to the photo on screen and showed it over the background.
        val shown = shown(frame, R.id.iv_set_image)
        // The shown bitmap takes the width of originalBitmap, not the cache's 200 px.
        assertEquals(frame.originalBitmap!!.width, shown.width)
        assertColor(EffectFlow.figure, shown.getPixel(shown.width / 2, shown.height / 2))
        // Five pixels below the top edge, in the middle, is ground, so it is transparent.
        assertEquals(0, Color.alpha(shown.getPixel(shown.width / 2, 5)))
        assertFalse(removeBackgroundDialog().isShowing)
        assertEquals(View.GONE, frame.findViewById<View>(R.id.rl_container_progress).visibility)
    }

    @Test
    fun theCachedCutOutIsReusedOnTheNextOpenUnlessSkipCache() {
        // A green square is saved as the cached cut-out; if the next open shows green, it read the
        // cache instead of segmenting.
        val frame = openFrame()
        // Another cut-out in the cache: a green square in the middle.
        val marked = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        android.graphics.Canvas(marked).drawRect(50f, 50f, 150f, 150f, android.graphics.Paint().apply { color = Color.GREEN })
        BitmapStore.saveCroppedBitmap(frame, marked)

        // A second editor started from the same intent, as if the user opened the photo again.
        val again = TestSupport.follow(frame.intent) as FrameEffectActivity
        settle { again.editedBitmap != null }
        val reused = shown(again, R.id.iv_set_image)
        assertColor(Color.GREEN, reused.getPixel(reused.width / 2, reused.height / 2))

        // With skipCache on, the editor segments again and overwrites the cache with the figure,
        // as the cached() check below shows.
        BitmapStore.skipCache = true
        val fresh = TestSupport.follow(frame.intent) as FrameEffectActivity
        settle { fresh.editedBitmap != null }
        val segmented = shown(fresh, R.id.iv_set_image)
        assertColor(EffectFlow.figure, segmented.getPixel(segmented.width / 2, segmented.height / 2))
        assertColor(EffectFlow.figure, cached("temp_croped_bitmap.png").getPixel(100, 100))
    }

    // ---- the Erase screen ----

    @Test
    fun eraseOpensWithTheCutOutInItsMarginOverTheCheckerBoard() {
        // openErase returns the editor as well, because the expected picture size comes from its
        // editedBitmap.
        val (frame, erase) = openErase()
        val picture = erase.eraseView!!.finalBitmap

        // The cut-out (320x320 on this screen) with 42 dp on each side, fitted into the picture area.
        val margin = 42 * erase.resources.displayMetrics.density
        val scale = picture.width / (frame.editedBitmap!!.width + 2 * margin)
        fun x(sourceX: Int) = ((sourceX + margin) * scale).roundToInt()
        // The middle of the top margin, halfway down, shows no picture.
        assertEquals(0, Color.alpha(picture.getPixel(picture.width / 2, (margin * scale / 2).roundToInt())))
        assertColor(EffectFlow.figure, picture.getPixel(x(160), x(160)))
        assertEquals(255, Color.alpha(picture.getPixel(x(85), x(160))))
        assertEquals(0, Color.alpha(picture.getPixel(x(75), x(160))))

        // The board behind the picture is compared with the tbg tile at one pixel.
        val checker = (erase.binding.tbgImg.drawable as BitmapDrawable).bitmap
        val tile = BitmapFactory.decodeResource(erase.resources, R.drawable.tbg)
        assertEquals(tile.getPixel(1, 1), checker.getPixel(1, 1))
        // The bars' starting values: threshold 225, offset 18, size 20.
        assertEquals(225, erase.binding.thresholdSeekbar.progress)
        assertEquals(18, erase.binding.offsetSeekbar.progress)
        assertEquals(20, erase.binding.radiusSeekbar.progress)
        // With no history yet, undo and redo start disabled.
        assertFalse(erase.findViewById<View>(R.id.ll_erase_undo).isEnabled)
        assertFalse(erase.findViewById<View>(R.id.ll_erase_redo).isEnabled)
    }

    @Test
    fun manualBrushErasesUnderTheStrokeAtTheOffsetAndSizeAndRestorePaintsBack() {
        val (_, erase) = openErase()
        val view = erase.eraseView!!
        // The manual tool shows the offset bar that moves the brush away from the finger.
        tap(erase.findViewById(R.id.ll_erase_manual))
        assertEquals(View.VISIBLE, erase.findViewById<View>(R.id.lay_offset_seek).visibility)
        // Size: the brush radius is the bar + 2 (here 12 px); offset: the bar - 150 (here 40 px above the finger).
        slide(erase.binding.radiusSeekbar, 10)
        slide(erase.binding.offsetSeekbar, 110)
        // Finger at y 200 minus the 40 px offset puts the stroke on y 160 from x 130 to 190, with
        // a radius of 12. So (160,150) is 10 px away and erased, (160,140) and (160,180) are 20 px
        // away and kept, and (110,160) lies left of 130 - 12 = 118 and is kept.
        drag(view, 130f, 200f, 190f, 200f)

        val erased = view.finalBitmap
        assertEquals(0, Color.alpha(erased.getPixel(160, 160)))
        assertEquals(0, Color.alpha(erased.getPixel(160, 150)))
        assertColor(EffectFlow.figure, erased.getPixel(160, 140))
        assertColor(EffectFlow.figure, erased.getPixel(160, 180))
        assertColor(EffectFlow.figure, erased.getPixel(110, 160))
        // The first stroke enters the history and enables undo.
        assertTrue(erase.findViewById<View>(R.id.ll_erase_undo).isEnabled)

        // Restore paints the figure back along y 160 from 128 to 192. Pixel 122 was erased by the
        // first stroke (from 118) but lies outside the restore stroke, so it stays transparent.
        tap(erase.findViewById(R.id.ll_erase_restore))
        drag(view, 140f, 200f, 180f, 200f)
        val restored = view.finalBitmap
        assertColor(EffectFlow.figure, restored.getPixel(160, 160))
        assertEquals(0, Color.alpha(restored.getPixel(122, 160)))
    }

    @Test
    fun autoTapRemovesTheColoursWithinTheThresholdOfTheTappedOne() {
        // The figure's left half orange, its right half red: 110 apart (sum of the channels).
        val red = Color.rgb(200, 40, 40)
        // The photo is rewritten with only the right half of the ellipse red, because clipRect
        // limits drawing to x 100..200.
        val photo = EffectFlow.photo(storage, "two.jpg")
        val bitmap = BitmapFactory.decodeFile(photo.path).copy(Bitmap.Config.ARGB_8888, true)
        android.graphics.Canvas(bitmap).apply { clipRect(100, 0, 200, 200); drawOval(50f, 50f, 150f, 150f, android.graphics.Paint().apply { color = red }) }
        // JPEG is lossy even at quality 100, which is why the red check below allows 24 per
        // channel.
        photo.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        val (_, erase) = openErase(photo)
        val view = erase.eraseView!!
        tap(erase.findViewById(R.id.ll_erase_auto))
        assertEquals(View.VISIBLE, erase.findViewById<View>(R.id.lay_threshold_seek).visibility)
        // The offset bar of the auto tool is set to 150.
        slide(erase.binding.offsetSeekbar1, 150)

        // Threshold 225 + 10: the tap on the orange half takes the red half too.
        autoTap(view, 130f, 160f)
        assertEquals(0, Color.alpha(view.finalBitmap.getPixel(130, 160)))
        assertEquals(0, Color.alpha(view.finalBitmap.getPixel(190, 160)))

        // Threshold 50 + 10: the same tap, computed again, leaves the red half.
        slide(erase.binding.thresholdSeekbar, 50)
        // A new threshold recomputes the last tap off the main thread, so the test waits until the
        // view is no longer computing.
        settle { !view.isComputing }
        assertEquals(0, Color.alpha(view.finalBitmap.getPixel(130, 160)))
        assertColor(red, view.finalBitmap.getPixel(190, 160), 24)
    }

    @Test
    fun extractKeepsTheInsideOrTheOutsideOfTheLasso() {
        val (_, erase) = openErase()
        val view = erase.eraseView!!
        // Extract in inside mode keeps what the lasso encloses; the square 140..180 keeps
        // (160,160) and clears (120,160).
        tap(erase.findViewById(R.id.ll_erase_extract))
        tap(erase.findViewById(R.id.inside_cut_lay))
        slide(erase.binding.offsetSeekbar2, 150)
        lasso(view, 140f, 140f, 180f, 180f)
        val inside = view.finalBitmap
        assertColor(EffectFlow.figure, inside.getPixel(160, 160))
        assertEquals(0, Color.alpha(inside.getPixel(120, 160)))
        // Once a lasso is drawn, the offset bar's row is hidden.
        assertEquals(View.GONE, erase.findViewById<View>(R.id.offset_seekbar_lay).visibility)

        // A historyIndex of -1 means nothing is left to undo, so the undo row becomes disabled
        // again.
        TestSupport.tap(erase.findViewById(R.id.ll_erase_undo))
        settle { view.historyIndex == -1 && !erase.findViewById<View>(R.id.ll_erase_undo).isEnabled }
        // Outside mode inverts the cut: the same lasso clears its inside and keeps (120,160).
        tap(erase.findViewById(R.id.outside_cut_lay))
        lasso(view, 140f, 140f, 180f, 180f)
        val outside = view.finalBitmap
        assertEquals(0, Color.alpha(outside.getPixel(160, 160)))
        assertColor(EffectFlow.figure, outside.getPixel(120, 160))
    }

    @Test
    fun zoomPansAndZoomsWithoutPaintingAndTheBrushButtonTogglesSquareAndRound() {
        val (_, erase) = openErase()
        val view = erase.eraseView!!
        // mainRel is the panel that scales and moves; the gestures go to its parent.
        val panel = erase.binding.mainRel
        val before = view.finalBitmap
        tap(erase.findViewById(R.id.ll_erase_zoom))
        // The fingers on the screen: the picture area holds the panel that zooms.
        pinch(erase.binding.mainRelParent, 40f, 80f)
        assertEquals(2f, panel.scaleX, 0.1f)
        val x = panel.translationX
        // A one-finger drag of 30 px moves the panel 30 px along x.
        drag(erase.binding.mainRelParent, 100f, 100f, 130f, 100f)
        assertEquals(x + 30f, panel.translationX, 1f)
        // Zooming and panning leave the picture's pixels untouched.
        assertTrue(view.finalBitmap.sameAs(before))

        // A square brush clears the corners a round one leaves.
        tap(erase.findViewById(R.id.ll_erase_brush))
        assertTrue(view.squareBrush)
        tap(erase.findViewById(R.id.ll_erase_manual))
        slide(erase.binding.radiusSeekbar, 10)
        // With the offset bar at 150 the brush sits under the finger. With a radius of 12 at
        // (160,160), the corner pixel (170,170) is about 14 px away, outside a circle, so only a
        // square brush clears it.
        slide(erase.binding.offsetSeekbar, 150)
        drag(view, 160f, 160f, 160f, 160f)
        assertEquals(0, Color.alpha(view.finalBitmap.getPixel(170, 170)))
        tap(erase.findViewById(R.id.ll_erase_brush))
        assertFalse(view.squareBrush)
        // Round again: (130,130) is cleared, while (140,140), also about 14 px away, keeps the
        // figure.
        drag(view, 130f, 130f, 130f, 130f)
        assertColor(EffectFlow.figure, view.finalBitmap.getPixel(140, 140))
        assertEquals(0, Color.alpha(view.finalBitmap.getPixel(130, 130)))
    }

    @Test
    fun theBackgroundButtonCyclesSixBackgroundsAndMinimizeHidesTheTools() {
        val (_, erase) = openErase()
        tap(erase.findViewById(R.id.ll_erase_manual))
        val tools = erase.findViewById<View>(R.id.ll_erase_bottom)
        assertEquals(View.VISIBLE, tools.visibility)
        // The screen opens on tbg. Each tap moves on: tbg1 to tbg5, then tbg, then tbg1 again, so
        // seven taps show the cycle of six returning to its start.
        val shown = listOf(R.drawable.tbg1, R.drawable.tbg2, R.drawable.tbg3, R.drawable.tbg4, R.drawable.tbg5, R.drawable.tbg, R.drawable.tbg1)
        for (background in shown) {
            tap(erase.findViewById(R.id.ll_erase_extract_bg))
            val tile = BitmapFactory.decodeResource(erase.resources, background)
            assertEquals(tile.getPixel(1, 1), (erase.binding.tbgImg.drawable as BitmapDrawable).bitmap.getPixel(1, 1))
        }

        // Minimize hides the bottom tool row that the manual tool showed.
        tap(erase.findViewById(R.id.ll_erase_minimize))
        assertEquals(View.GONE, tools.visibility)
    }

    @Test
    fun undoAndRedoStepThroughTheHistoryAndEnableTheirRows() {
        val (_, erase) = openErase()
        val view = erase.eraseView!!
        val undo = erase.findViewById<View>(R.id.ll_erase_undo)
        val redo = erase.findViewById<View>(R.id.ll_erase_redo)
        tap(erase.findViewById(R.id.ll_erase_manual))
        slide(erase.binding.offsetSeekbar, 150)
        // Two strokes with no offset, across y 160 and then y 130, put history entries 0 and 1 in
        // place.
        drag(view, 130f, 160f, 190f, 160f)
        drag(view, 130f, 130f, 190f, 130f)

        tap(undo)
        // Undo and redo show a dialog while they work, so the test waits for the index to move and
        // the dialog to close.
        settle { view.historyIndex == 0 && !ShadowDialog.getLatestDialog().isShowing }
        assertColor(EffectFlow.figure, view.finalBitmap.getPixel(160, 130))
        assertEquals(0, Color.alpha(view.finalBitmap.getPixel(160, 160)))
        assertTrue(undo.isEnabled)
        assertTrue(redo.isEnabled)
        tap(undo)
        settle { view.historyIndex == -1 && !ShadowDialog.getLatestDialog().isShowing }
        assertColor(EffectFlow.figure, view.finalBitmap.getPixel(160, 160))
        assertFalse(undo.isEnabled)

        tap(redo)
        settle { view.historyIndex == 0 && !ShadowDialog.getLatestDialog().isShowing }
        assertEquals(0, Color.alpha(view.finalBitmap.getPixel(160, 160)))
        assertColor(EffectFlow.figure, view.finalBitmap.getPixel(160, 130))
        tap(redo)
        settle { view.historyIndex == 1 && !ShadowDialog.getLatestDialog().isShowing }
        assertEquals(0, Color.alpha(view.finalBitmap.getPixel(160, 130)))
        assertTrue(undo.isEnabled)
        assertFalse(redo.isEnabled)
    }

    @Test
    fun applyHandsTheErasedCutOutToTheEditorThatShowsIt() {
        val (frame, erase) = openErase()
        EffectFlow.eraseMiddleAndApply(frame, erase)

        // The result handed back is the 320 px cut-out with its middle erased, also shown by the
        // editor, and its ground still transparent at (160,30).
        val result = FrameEffectActivity.erasedBitmap!!
        assertTrue(erase.isFinishing)
        assertEquals(320, result.width)
        assertEquals(320, result.height)
        // sameAs compares size, config and pixels.
        assertTrue(result.sameAs(shown(frame, R.id.iv_set_image)))
        assertEquals(0, Color.alpha(result.getPixel(160, 160)))
        assertColor(EffectFlow.figure, result.getPixel(160, 120))
        assertEquals(0, Color.alpha(result.getPixel(160, 30)))
    }

    @Test
    fun applyWithAnInterstitialLoadedGoesThroughTheAdAndStillReturnsTheResult() {
        val (frame, erase) = openErase(fillAds = true)
        // Time passes beyond the ads' answer delay, so the interstitial has loaded before Apply.
        TestSupport.idle(MobileAdsTestSwitch.ANSWER_DELAY_MILLIS + 100)
        assertTrue(AdHolder.interstitialLoaded)
        tap(erase.findViewById(R.id.ll_erase_manual))
        slide(erase.binding.offsetSeekbar, 150)
        // A stroke across the whole width at y 160.
        drag(erase.eraseView!!, 0f, 160f, 320f, 160f)

        // With an ad loaded, Apply shows ShowAdsDialog first, and the screen stays open until the
        // ad is done.
        tap(erase.findViewById(R.id.tv_button_toolbar))
        val ad = ShadowDialog.getLatestDialog() as ShowAdsDialog
        assertTrue(ad.isShowing)
        assertFalse(erase.isFinishing)
        TestSupport.idle(1000)
        settle { erase.isFinishing }

        assertFalse(ad.isShowing)
        assertEquals(Activity.RESULT_OK, shadowOf(erase).resultCode)
        assertEquals(0, Color.alpha(FrameEffectActivity.erasedBitmap!!.getPixel(160, 160)))
        // The result is delivered to the editor by hand, as the system would on returning.
        shadowOf(frame).receiveResult(erase.intent, Activity.RESULT_OK, null)
        assertEquals(0, Color.alpha(shown(frame, R.id.iv_set_image).getPixel(160, 160)))
    }

    @Test
    fun backAsksAndLeavesWithNoResultAndTheEditorKeepsItsPicture() {
        val frame = openFrame()
        // ll_effect_3 is the editor's Erase button. A controller is kept so the Erase screen can
        // be destroyed later.
        tap(frame.findViewById(R.id.ll_effect_3))
        val request = shadowOf(frame).nextStartedActivityForResult
        val controller = Robolectric.buildActivity(EraseActivity::class.java, request.intent).setup()
        val erase = controller.get()
        TestSupport.idle(100)
        settle { erase.eraseView != null }
        tap(erase.findViewById(R.id.ll_erase_manual))
        drag(erase.eraseView!!, 0f, 160f, 320f, 160f)

        // Back only asks. Continue keeps the screen open; the toolbar's back button then asks
        // again, and Leave finishes it.
        erase.onBackPressed()
        val ask = ShadowDialog.getLatestDialog() as ConfirmActionDialog
        tap(ask.findViewById(R.id.tv_continue))
        assertFalse(erase.isFinishing)
        tap(erase.findViewById(R.id.iv_back_toolbar))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_leave))
        assertTrue(erase.isFinishing)
        // Destroying the screen runs its teardown before the editor's picture is checked for being
        // recycled.
        controller.pause().stop().destroy()

        assertEquals(Activity.RESULT_CANCELED, shadowOf(erase).resultCode)
        shadowOf(frame).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        // A cancelled Erase leaves no erasedBitmap, so the editor keeps the cut-out it showed.
        assertNull(FrameEffectActivity.erasedBitmap)
        val kept = shown(frame, R.id.iv_set_image)
        assertFalse(kept.isRecycled)
        assertColor(EffectFlow.figure, kept.getPixel(160, 160))
    }

    @Test
    fun aToolTappedBeforeTheImageHasLoadedAsksToImportIt() {
        val frame = openFrame()
        tap(frame.findViewById(R.id.ll_effect_3))
        val erase = TestSupport.follow(shadowOf(frame).nextStartedActivityForResult.intent) as EraseActivity

        // A tool tapped while the picture is still loading only shows a toast; the view arrives
        // once the loading finishes.
        tap(erase.findViewById(R.id.ll_erase_manual))

        assertEquals("Please import image!", ShadowToast.getTextOfLatestToast())
        TestSupport.idle(100)
        settle { erase.eraseView != null }
        assertNotNull(erase.eraseView)
    }

    // ---- helpers ----

    /** From the app's start: the Frame editor with the photo, once its cut-out is shown. */
    private fun openFrame(photo: File = EffectFlow.photo(storage, "me.jpg"), fillAds: Boolean = false): FrameEffectActivity =
        (EffectFlow.open(ETypeEffectCreate.FRAME, photo, fillAds) as FrameEffectActivity).also { frame ->
            settle { frame.editedBitmap != null && !removeBackgroundDialog().isShowing }
        }

    /** The Frame editor's Erase button: the Erase screen with its picture loaded. */
    private fun openErase(photo: File = EffectFlow.photo(storage, "me.jpg"), fillAds: Boolean = false): Pair<FrameEffectActivity, EraseActivity> {
        // The Erase screen comes from the editor's button with the open-from-frame value that
        // EffectFlow.openErase passes.
        val frame = openFrame(photo, fillAds)
        return frame to EffectFlow.openErase(frame, frame.findViewById(R.id.ll_effect_3), "VALUE_OPEN_FROM_FRAME")
    }

    /**
     * The newest RemoveBackgroundDialog shown; last() throws if none was shown.
     */
    private fun removeBackgroundDialog() = ShadowDialog.getShownDialogs().filterIsInstance<RemoveBackgroundDialog>().last()

    /**
     * Reads a file the editor wrote into the app's cache folder.
     */
    private fun cached(name: String): Bitmap = BitmapFactory.decodeFile(File(app.cacheDir, name).path)

    /**
     * Works only while the ImageView holds a BitmapDrawable; any other drawable fails the cast.
     */
    private fun shown(activity: Activity, id: Int): Bitmap = (activity.findViewById<ImageView>(id).drawable as BitmapDrawable).bitmap

    /** A tap of the auto tool, and the area it removes computed. */
    private fun autoTap(view: View, x: Float, y: Float) {
        // A tap is a drag that does not move. The area it removes is computed off the main thread,
        // so the test waits for it.
        drag(view, x, y, x, y)
        settle { !(view as app.erase.view.EraseCanvasView).isComputing }
    }

    /** A finger drawn around the rectangle, back to where it started. */
    private fun lasso(view: View, left: Float, top: Float, right: Float, bottom: Float) {
        // The corners are visited 10 ms apart after the down event, and the up event comes back at
        // the start, so the path closes.
        val t = SystemClock.uptimeMillis()
        val points = listOf(left to top, right to top, right to bottom, left to bottom, left to top)
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, left, top, 0))
        points.drop(1).forEachIndexed { i, (x, y) -> view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10L * (i + 1), MotionEvent.ACTION_MOVE, x, y, 0)) }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, left, top, 0))
        TestSupport.idle()
    }
}
