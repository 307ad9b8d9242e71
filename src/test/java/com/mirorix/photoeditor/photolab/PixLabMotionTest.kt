/*
 * Robolectric tests that drive the PixLab and Motion editors through the app's own flow, then
 * judge each effect by reading pixel colours. EffectFlow supplies a fresh storage folder, a figure
 * photo and the route into an editor, and TestSupport supplies taps, drags, slides, idling and
 * settling. PixLab is checked on a bitmap drawn from its image container, and Motion on the bitmap
 * its touch view shows. Helper maps such as photoPoint, overlayPoint and the image matrices turn
 * photo or art coordinates into picture coordinates. Expected colours come from the local mars,
 * grey and blend formulas, compared within small tolerances.
 */
package com.mirorix.photoeditor.photolab

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.ads.AdHolder
import app.databinding.ImageEditorBindingBase
import app.dialog.ConfirmActionDialog
import app.dialog.RemoveBackgroundDialog
import app.dialog.ShowAdsDialog
import com.google.android.gms.ads.MobileAdsTestSwitch
import com.mirorix.photoeditor.photolab.TestSupport.assertColor
import com.mirorix.photoeditor.photolab.TestSupport.slide
import com.mirorix.photoeditor.photolab.TestSupport.tap
import com.mirorix.photoeditor.photolab.model.enum_.ETypeEffectCreate
import com.mirorix.photoeditor.photolab.ui.activities.effects.MotionEffectActivity
import com.mirorix.photoeditor.photolab.ui.activities.effects.PixLabEffectActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import kotlin.math.roundToInt

/**
 * Issue #10: the PixLab and Motion editors, opened from the app's start (Create tab, the tile,
 * choose photo, crop) with EffectFlow's photo: an orange figure on a blue ground. PixLab's picture
 * is read from its image area as drawn (and saved), Motion's from the picture it draws (and saves).
 */
@RunWith(RobolectricTestRunner::class)
class PixLabMotionTest {
    /**
     * Root folder from EffectFlow.freshDevice, reset before every test; photos are written into it
     * and saved pictures are read back from it.
     */
    private lateinit var storage: File

    @Before
    fun setUp() {
        // Runs before each test, so no photo, saved file or blocking file from an earlier test is
        // left in the folder.
        storage = EffectFlow.freshDevice()
    }

    @After
    fun tearDown() {
        // fillAds is a shared switch on an object, so it is turned off after every test; a test
        // that opened an editor with fillAds = true would otherwise fill ads in the tests that
        // follow.
        MobileAdsTestSwitch.fillAds = false
    }

    // ---- PixLab ----

    @Test
    fun pixLabOverlayGoesOverThePhotoAndTheEmptyEntryClearsIt() {
        val pix = openPixLab()
        val b = pix.mBinding
        // The overlay list holds 45 entries, with the empty entry at position 0.
        assertEquals(45, pix.pixLabAdapter!!.itemCount)
        val photo = picture(b)
        // The figure sits at the photo's centre and the ground at a tenth of its width, so these
        // two points serve as the reference colours for what follows.
        assertColor(EffectFlow.figure, photo.pixel(photoPoint(b, 0.5f, 0.5f)))
        assertColor(EffectFlow.ground, photo.pixel(photoPoint(b, 0.1f, 0.5f)))

        tap(b.containerBottomEffect.llEffect1)
        tapItem(b.layerBinding.rvEffect, 1)
        // art is the opaque art colour and at is where that art pixel lands in the picture.
        val (art, at) = overlayPoint(b, "pix_lab/effect/pix_lab_1.webp")
        assertColor(art, picture(b).pixel(at))
        // The tolerance of 12 allows the overlay to shade the centre a little while the figure
        // colour still shows.
        assertColor(EffectFlow.figure, picture(b).pixel(photoPoint(b, 0.5f, 0.5f)), 12) // seen through the overlay

        tapItem(b.layerBinding.rvEffect, 0)
        // Tolerance 0: the empty entry must restore the photo's exact pixel, not an approximate
        // one.
        assertColor(photo.pixel(at), picture(b).pixel(at), 0)
    }

    @Test
    fun pixLabFilterPanelListsThePackAndATapFiltersThePhoto() {
        val pix = openPixLab()
        val b = pix.mBinding
        tap(b.containerBottomEffect.llEffect2)
        val list = b.filterBinding.rvFilter
        // The original (twice: the pack's first entry is also the list's), then 13 filters with thumbnails.
        assertEquals(listOf(null, null, "Struck", "Clarendon", "Oldman", "Mars", "Rise", "April", "Amazon", "Starlit",
            "Whisper", "Lime", "Haan", "Bluemess", "Adele"), pix.filterAdapter!!.filterModels.map { it.filter.name })
        // Position 0 shows the unfiltered photo, so its centre is the input to the expected Mars
        // and grey colours.
        val original = thumbnail(list, 0)
        // Each thumbnail must equal its filter applied to the original thumbnail, within 3 per
        // channel.
        assertColor(mars(original.centre()), thumbnail(list, 5).centre(), 3)
        assertColor(grey(original.centre()), thumbnail(list, 14).centre(), 3)

        val centre = photoPoint(b, 0.5f, 0.5f)
        val side = photoPoint(b, 0.1f, 0.5f)
        val before = picture(b)
        tapItem(list, 5)
        // The centre (figure) and the side (ground) are both checked, so the filter covers the
        // whole photo and not only one region.
        assertColor(mars(before.pixel(centre)), picture(b).pixel(centre), 3)
        assertColor(mars(before.pixel(side)), picture(b).pixel(side), 3)

        tapItem(list, 0)
        // sameAs demands equal pixels, so tapping the original entry must undo the filter exactly.
        assertTrue(picture(b).sameAs(before))
    }

    @Test
    fun pixLabStickersAddSelectMoveAndDelete() {
        val pix = openPixLab()
        val b = pix.mBinding
        val view = b.stickerView
        tap(b.containerBottomEffect.llEffect3)
        tap(b.stickerBinding.llStickerCrown)
        // The crown set holds 30 entries, and entry 0 adds nothing.
        assertEquals(30, b.stickerBinding.rvSticker.adapter!!.itemCount)
        tapItem(b.stickerBinding.rvSticker, 0) // the empty entry
        assertEquals(0, view.stickerCount)

        val photo = picture(b)
        tapItem(b.stickerBinding.rvSticker, 1)
        val art = asset("sticker/crown/sticker_1.webp").centre()
        // A new sticker is placed at the view's centre, so its art's centre colour should appear
        // there.
        val centre = Point(view.width / 2, view.height / 2)
        assertColor(art, picture(b).pixel(centre))

        // Drags the sticker 60 px up, starting on the sticker so the drag selects it.
        TestSupport.drag(view, centre.x.toFloat(), centre.y.toFloat(), centre.x.toFloat(), centre.y - 60f)
        // The activity must track the same sticker object the view has selected.
        assertTrue(pix.currentSticker === view.currentSticker)
        assertColor(art, picture(b).pixel(Point(centre.x, centre.y - 60)))
        // 70 px below the old centre the moved sticker no longer covers the photo, so that point
        // must be exactly the photo again.
        assertColor(photo.pixel(Point(centre.x, centre.y + 70)), picture(b).pixel(Point(centre.x, centre.y + 70)), 0)

        // mappedCorners holds x,y pairs in view coordinates; corners[0] and corners[1] are the
        // first corner.
        val corners = view.currentSticker!!.mappedCorners
        tap(view, corners[0], corners[1]) // the delete handle
        assertEquals(0, view.stickerCount)
        assertNull(pix.currentSticker)
        // After deletion the point the sticker covered shows the photo exactly.
        assertColor(photo.pixel(Point(centre.x, centre.y - 60)), picture(b).pixel(Point(centre.x, centre.y - 60)), 0)
    }

    @Test
    fun pixLabColourTintsTheOverlayWithThePickedColour() {
        val pix = openPixLab()
        val b = pix.mBinding
        tap(b.containerBottomEffect.llEffect1)
        tapItem(b.layerBinding.rvEffect, 1)
        val (_, at) = overlayPoint(b, "pix_lab/effect/pix_lab_1.webp")

        tap(b.containerBottomEffect.llEffect4)
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        // The picker's swatches are found by a tag that equals their colour int, so this value
        // picks that swatch.
        val blue = 0xFF2196F3.toInt()
        picker.window!!.decorView.findViewWithTag<View>(blue).performClick()
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the dialog's callback reach the editor before the picture is read.
        TestSupport.idle()

        // The opaque overlay pixel at at must take the picked colour exactly, while the figure
        // stays visible.
        assertColor(blue, picture(b).pixel(at), 0)
        assertColor(EffectFlow.figure, picture(b).pixel(photoPoint(b, 0.5f, 0.5f)), 12)
    }

    @Test
    fun pixLabSaveWritesThePictureWithItsStickerButNoBorder() {
        val pix = openPixLab()
        val b = pix.mBinding
        tap(b.containerBottomEffect.llEffect3)
        tapItem(b.stickerBinding.rvSticker, 1)
        val corners = b.stickerView.currentSticker!!.mappedCorners
        // Midpoint between the x of the first two corners, at the first corner's y: a point on the
        // border line of the selected sticker.
        val edge = Point(((corners[0] + corners[2]) / 2).roundToInt(), corners[1].roundToInt())
        val shown = picture(b) // the selected sticker with its border

        tap(b.containerToolbar.tvButtonToolbar)
        // Saving runs asynchronously, so the test waits until the next screen has been started.
        TestSupport.settle { shadowOf(pix).peekNextStartedActivity() != null }

        // savedPhoto reads the file the started intent points to from the test storage.
        val saved = EffectFlow.savedPhoto(storage, shadowOf(pix).nextStartedActivity)
        val locked = picture(b)
        // After saving, the picture at the border point differs from before, so the border was
        // drawn only while the sticker was selected.
        assertTrue(locked.pixel(edge) != shown.pixel(edge))
        // The saved image has the image container's width, so picture points can be compared with
        // saved points directly.
        assertEquals(b.rlContainerViewImage.width, saved.width)
        assertColor(shown.centre(), saved.centre()) // the sticker
        assertColor(locked.pixel(edge), saved.pixel(edge)) // no border
    }

    @Test
    fun pixLabSaveWithAnAdLoadedSavesAfterTheAdDialog() {
        val pix = openPixLab(fillAds = true)
        // Waits past the fake ad's answer delay so the interstitial has loaded before saving.
        TestSupport.idle(MobileAdsTestSwitch.ANSWER_DELAY_MILLIS + 100)
        assertTrue(AdHolder.interstitialLoaded)
        val b = pix.mBinding

        tap(b.containerToolbar.tvButtonToolbar)
        val ad = ShadowDialog.getLatestDialog() as ShowAdsDialog
        assertTrue(ad.isShowing)
        // While the ad dialog shows, no save screen has been started yet.
        assertNull(shadowOf(pix).peekNextStartedActivity())
        // Gives the ad dialog time to finish before the settle loop waits for the save.
        TestSupport.idle(1000)
        TestSupport.settle { shadowOf(pix).peekNextStartedActivity() != null }

        assertFalse(ad.isShowing)
        val saved = EffectFlow.savedPhoto(storage, shadowOf(pix).nextStartedActivity)
        // The saved file still holds the figure at the photo's centre, mapped the same way as on
        // screen.
        assertColor(EffectFlow.figure, saved.pixel(photoPoint(b, 0.5f, 0.5f)))
    }

    @Test
    fun pixLabBackClosesTheOpenPanelThenAsks() {
        val pix = openPixLab()
        val b = pix.mBinding
        tap(b.containerBottomEffect.llEffect2)
        // Opening the filter panel shows topContainer.
        assertEquals(View.VISIBLE, b.topContainer.visibility)

        tap(b.containerToolbar.ivBackToolbar)
        // The first back only hides the panel and brings up no leave dialog.
        assertEquals(View.GONE, b.topContainer.visibility)
        assertFalse(ShadowDialog.getLatestDialog() is ConfirmActionDialog)

        assertBackAsks(pix) { tap(b.containerToolbar.ivBackToolbar) }
    }

    // ---- Motion ----

    @Test
    fun motionShowsTheCutOutWithItsTrail() {
        val motion = openMotion()
        // baseBitmap is the photo the editor draws on, and the source of expected colours.
        val photo = motion.baseBitmap!!
        val picture = motionPicture(motion)
        // The background-removal dialog must have appeared and closed, and the progress bar must
        // be hidden once the cut-out is drawn.
        assertTrue(ShadowDialog.getShownDialogs().any { it is RemoveBackgroundDialog })
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(View.GONE, motion.binding.progressBar.visibility)

        assertColor(photo.getPixel(100, 100), picture.getPixel(100, 100), 0) // the person
        assertColor(photo.getPixel(30, 100), picture.getPixel(30, 100), 0) // before it: the ground
        assertTrail(picture.getPixel(170, 100)) // behind it, to the right (angle 0)
    }

    @Test
    fun motionNoPersonShowsTheErrorWhoseOkCloses() {
        // The photo has no figure, so person detection finds nothing.
        val motion = EffectFlow.open(ETypeEffectCreate.MOTION_FX, EffectFlow.photo(storage, "wall.jpg", withFigure = false)) as MotionEffectActivity
        TestSupport.settle { ShadowToast.getTextOfLatestToast() != null }

        assertEquals(motion.getString(R.string.text_not_detect_human), ShadowToast.getTextOfLatestToast())
        val dialog = ShadowDialog.getLatestDialog() as RemoveBackgroundDialog
        assertTrue(dialog.isShowing)
        // With no person found, no cut-out is made and the error dialog stays open.
        assertNull(motion.cutoutBitmap)
        tap(dialog.findViewById(R.id.tv_ok))
        // OK on the error dialog finishes the editor.
        assertTrue(motion.isFinishing)
    }

    @Test
    fun motionBarsSetTheTrailsDirectionSpacingAndOpacity() {
        val motion = openMotion()
        val b = motion.binding
        val photo = motion.baseBitmap!!
        // A rotate value of 90 points the trail down, and a density of 100 spaces the copies 100
        // px apart.
        slide(b.seekBarRotate, 90) // down
        slide(b.seekbarDensity, 100)
        slide(b.seekbarOpacity, 100)

        // 100 px below the person only its nearest copy lies, at 8/9 of the trail's opacity.
        val offset = b.seekbarDensity.progress
        val below = 75 + offset
        // Integer arithmetic left to right: at 100 percent, 255*100/100 = 255, then *8/9 = 226; at
        // 40 percent, 102*8/9 = 90. The person's colour is blended over the photo's pixel at
        // below.
        fun copy(percent: Int) = blend(photo.getPixel(100, 75), photo.getPixel(100, below), 255 * percent / 100 * 8 / 9)
        assertColor(copy(b.seekbarOpacity.progress), motionPicture(motion).getPixel(100, below), 2)
        // The trail goes down only, so a point to the right of the person keeps the photo's
        // colour.
        assertColor(photo.getPixel(175, 100), motionPicture(motion).getPixel(175, 100), 0) // nothing beside it

        // Lowering opacity to 40 must rescale the copy's alpha with the same formula, still within
        // 2 per channel.
        slide(b.seekbarOpacity, 40)
        assertColor(copy(b.seekbarOpacity.progress), motionPicture(motion).getPixel(100, below), 2)
    }

    @Test
    fun motionDragMovesThePersonAndItsTrail() {
        val motion = openMotion()
        val view = motion.binding.imageTouchView
        val photo = motion.baseBitmap!!
        // The x scale of the view's matrix converts photo pixels to view pixels for the drag
        // below.
        val scale = FloatArray(9).also { view.imageMatrix.getValues(it) }[Matrix.MSCALE_X]

        // Before the drag the trail reaches (175, 60) and (30, 120) is plain ground.
        assertTrail(motionPicture(motion).getPixel(175, 60))
        assertColor(photo.getPixel(30, 120), motionPicture(motion).getPixel(30, 120), 0)

        // Dragging by 30*scale left and 20*scale down moves the cut-out 30 by 20 photo pixels.
        TestSupport.drag(view, view.width / 2f, view.height / 2f, view.width / 2f - 30 * scale, view.height / 2f + 20 * scale)

        // 30 px to the left and 20 down: the person over the ground, its trail lower.
        val picture = motionPicture(motion)
        assertColor(photo.getPixel(100, 100), picture.getPixel(30, 120), 4)
        // The trail has left (175, 60), which now shows the photo unchanged.
        assertColor(photo.getPixel(175, 60), picture.getPixel(175, 60), 0)
        assertTrail(picture.getPixel(175, 165))
    }

    @Test
    fun motionEraseReplacesTheCutOut() {
        val motion = openMotion()
        assertTrail(motionPicture(motion).getPixel(170, 100))

        // Opens the eraser from the ivErase button, with a value telling it that Motion opened it.
        val erase = EffectFlow.openErase(motion, motion.binding.ivErase, "VALUE_OPEN_FROM_MOTION")
        EffectFlow.eraseMiddleAndApply(motion, erase)

        // Applying the erase makes the activity use the shared result bitmap itself as its
        // cut-out.
        assertTrue(motion.cutoutBitmap === MotionEffectActivity.resultBitmap)
        val picture = motionPicture(motion)
        assertColor(motion.baseBitmap!!.getPixel(170, 100), picture.getPixel(170, 100), 0) // the trail's middle is gone
        assertTrail(picture.getPixel(170, 75)) // its upper part stays
    }

    @Test
    fun motionSaveWritesThePictureAsShown() {
        val motion = openMotion()
        val shown = motionPicture(motion)

        tap(motion.binding.toolbarEffect.tvButtonToolbar)
        TestSupport.settle { shadowOf(motion).peekNextStartedActivity() != null }

        // The saved file must match what was shown before saving.
        assertSaved(motion, shown)
    }

    @Test
    fun motionSaveWithAnAdLoadedGoesThroughTheAdAndSaves() {
        val motion = openMotion(fillAds = true)
        TestSupport.idle(MobileAdsTestSwitch.ANSWER_DELAY_MILLIS + 100)
        assertTrue(AdHolder.interstitialLoaded)
        MobileAdsTestSwitch.fillAds = false // the next ad, asked for once this one is dismissed, does not fill
        val shown = motionPicture(motion)

        tap(motion.binding.toolbarEffect.tvButtonToolbar)
        val ad = ShadowDialog.getLatestDialog() as ShowAdsDialog
        assertTrue(ad.isShowing)
        assertNull(shadowOf(motion).peekNextStartedActivity())
        TestSupport.idle(1000)
        TestSupport.settle { shadowOf(motion).peekNextStartedActivity() != null }
        // Waits long enough for the reload requested after the ad is dismissed to answer, so a
        // second save it started would be caught.
        TestSupport.idle(MobileAdsTestSwitch.ANSWER_DELAY_MILLIS + 100)
        TestSupport.settle()

        assertFalse(ad.isShowing)
        assertSaved(motion, shown) // once
    }

    @Test
    fun motionBackAsks() {
        val motion = openMotion()
        assertBackAsks(motion) { tap(motion.binding.toolbarEffect.ivBackToolbar) }
    }

    // ---- the rules the jobs rest on ----

    @Test
    fun pixLabFiltersStartFromTheOriginalNotTheLastResult() {
        val pix = openPixLab()
        val b = pix.mBinding
        tap(b.containerBottomEffect.llEffect2)
        val side = photoPoint(b, 0.1f, 0.5f)
        // Colour of the ground before any filter; it is the only input to the expected result.
        val before = picture(b).pixel(side)

        tapItem(b.filterBinding.rvFilter, 5) // Mars
        tapItem(b.filterBinding.rvFilter, 14) // Adele

        // The result is Adele's grey of the original, not grey of the Mars result, so each filter
        // starts from the unfiltered photo.
        assertColor(grey(before), picture(b).pixel(side), 3)
    }

    @Test
    fun saveThatCannotWriteShowsTheErrorAndStays() {
        // Both editors are opened first, so both save buttons can be tapped against the same
        // blocked folder.
        val pix = openPixLab()
        val motion = openMotion()
        // Where the media store would put the photo, a file stands instead of the folder.
        File(storage, "Pictures").mkdirs()
        File(storage, "Pictures/PhotoLab").writeText("")

        for (save in listOf(pix.mBinding.containerToolbar.tvButtonToolbar, motion.binding.toolbarEffect.tvButtonToolbar)) {
            // Clears earlier toasts so the settle waits for this save's own message.
            ShadowToast.reset()
            tap(save)
            TestSupport.settle { ShadowToast.getTextOfLatestToast() != null }
            // Each editor reports the write error with the same string.
            assertEquals(pix.getString(R.string.text_save_image_error), ShadowToast.getTextOfLatestToast())
        }
        // Neither failed save opened a next screen.
        assertNull(shadowOf(pix).nextStartedActivity)
        assertNull(shadowOf(motion).nextStartedActivity)
    }

    // ---- helpers ----

    private data class Point(val x: Int, val y: Int)

    /**
     * Reads the bitmap colour at a Point.
     */
    private fun Bitmap.pixel(p: Point) = getPixel(p.x, p.y)

    /**
     * Colour at the bitmap's centre, rounded down for odd sizes.
     */
    private fun Bitmap.centre() = getPixel(width / 2, height / 2)

    /**
     * Waits for filterAdapter, which is set once the editor has finished loading its panels.
     */
    private fun openPixLab(fillAds: Boolean = false): PixLabEffectActivity =
        (EffectFlow.open(ETypeEffectCreate.PIX_LAB, EffectFlow.photo(storage, "me.jpg"), fillAds) as PixLabEffectActivity)
            .also { pix -> TestSupport.settle { pix.filterAdapter != null } }

    /** From the app's start: the Motion editor with the figure photo, once its cut-out is drawn. */
    private fun openMotion(fillAds: Boolean = false): MotionEffectActivity =
        (EffectFlow.open(ETypeEffectCreate.MOTION_FX, EffectFlow.photo(storage, "me.jpg"), fillAds) as MotionEffectActivity)
            .also { motion -> TestSupport.settle { motion.cutoutBitmap != null } }

    /** PixLab's picture: its image area (photo, overlay, stickers) as drawn. */
    private fun picture(b: ImageEditorBindingBase): Bitmap {
        val view = b.rlContainerViewImage
        // Draws the container into a bitmap of its own size, so the photo, overlay and stickers
        // are captured in view coordinates.
        return Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }

    /** Where the photo's point (fractions of its sides) lies in PixLab's picture. */
    private fun photoPoint(b: ImageEditorBindingBase, fx: Float, fy: Float): Point {
        val shown = (b.ivSetImage.drawable as BitmapDrawable).bitmap
        // The fractions give a point in the shown bitmap's pixels, which the view's image matrix
        // then maps into the container; e.g. 0.5 on a 200 px wide bitmap is x = 100 before
        // mapping.
        val at = floatArrayOf(fx * shown.width, fy * shown.height).also { b.ivSetImage.imageMatrix.mapPoints(it) }
        return Point(at[0].roundToInt(), at[1].roundToInt())
    }

    /** A point inside the overlay's art (its lower right part) and where PixLab's picture shows it, 1.1 times enlarged. */
    private fun overlayPoint(b: ImageEditorBindingBase, path: String): Pair<Int, Point> {
        val art = asset(path)
        // 80% across and down the art, inside its lower right part.
        val inArt = floatArrayOf(art.width * 0.8f, art.height * 0.8f)
        // The art pixel must be fully opaque, so the picture shows the art colour there and not a
        // blend with the photo.
        assertEquals(255, Color.alpha(art.getPixel(inArt[0].toInt(), inArt[1].toInt())))
        val view = b.ivSetFrame
        // Adds a 1.1 scale around the frame view's centre on top of its matrix, the enlargement
        // the overlay is drawn with.
        val matrix = Matrix(view.imageMatrix).apply { postScale(1.1f, 1.1f, view.width / 2f, view.height / 2f) }
        val at = inArt.copyOf().also { matrix.mapPoints(it) }
        return art.getPixel(inArt[0].toInt(), inArt[1].toInt()) to Point(at[0].roundToInt(), at[1].roundToInt())
    }

    /**
     * Decodes an app asset at full size, so art coordinates match its width and height.
     */
    private fun asset(path: String): Bitmap =
        ApplicationProvider.getApplicationContext<Application>().assets.open(path).use { BitmapFactory.decodeStream(it) }

    /** Scrolls the list to the entry and taps it. */
    private fun tapItem(list: RecyclerView, position: Int) {
        // Scrolls first because findViewHolderForAdapterPosition gives null for a position that
        // has no view laid out.
        list.scrollToPosition(position)
        TestSupport.idle()
        tap(list.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    /** The thumbnail the filter panel shows at the position. */
    private fun thumbnail(list: RecyclerView, position: Int): Bitmap {
        list.scrollToPosition(position)
        TestSupport.idle()
        // The filter row's thumbnail ImageView, whose drawable must be a BitmapDrawable.
        val image = list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<ImageView>(R.id.iv_thumbnail_effect)
        return (image.drawable as BitmapDrawable).bitmap
    }

    /** A finger down and up at the view's point. */
    private fun tap(view: View, x: Float, y: Float) {
        val t = android.os.SystemClock.uptimeMillis()
        // Down and up at the same point 50 ms apart, dispatched straight to the view so
        // coordinates are its own.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
        TestSupport.idle()
    }

    /** Mars: contrast 1.5 around mid grey, then brightness +10, per channel. */
    private fun mars(color: Int): Int {
        // Each channel is clamped after contrast and again after brightness; e.g. 200 gives
        // ((0.784 - 0.5) * 1.5 + 0.5) * 255 = 236, then 246, while 250 gives 311, clamped to 255.
        fun channel(v: Int) = (((v / 255f - 0.5f) * 1.5f + 0.5f) * 255f).roundToInt().coerceIn(0, 255).plus(10).coerceIn(0, 255)
        return Color.rgb(channel(Color.red(color)), channel(Color.green(color)), channel(Color.blue(color)))
    }

    /** Adele: no saturation, the luma grey. */
    private fun grey(color: Int): Int {
        // Weights 0.299, 0.587 and 0.114; pure red (255, 0, 0) becomes grey 76.
        val luma = (0.299f * Color.red(color) + 0.587f * Color.green(color) + 0.114f * Color.blue(color)).roundToInt()
        return Color.rgb(luma, luma, luma)
    }

    /** [over] drawn with [alpha] (0..255) on [under]. */
    private fun blend(over: Int, under: Int, alpha: Int): Int {
        // Integer blend per channel; e.g. over 255, under 0, alpha 226 gives 226, and alpha 0
        // keeps under.
        fun channel(o: Int, u: Int) = u + (o - u) * alpha / 255
        return Color.rgb(channel(Color.red(over), Color.red(under)), channel(Color.green(over), Color.green(under)), channel(Color.blue(over), Color.blue(under)))
    }

    /** Faded copies of the orange person over the blue ground. */
    private fun assertTrail(color: Int) = assertTrue("trail %08X".format(color),
        Color.red(color) - Color.red(EffectFlow.ground) > 40 && Color.blue(EffectFlow.ground) - Color.blue(color) > 40)

    /**
     * The drawable of the touch view: the composed picture in photo pixels.
     */
    private fun motionPicture(motion: MotionEffectActivity): Bitmap = (motion.binding.imageTouchView.drawable as BitmapDrawable).bitmap

    /** The save screen opened with the JPEG of the picture area: the picture as the view shows it. */
    private fun assertSaved(motion: MotionEffectActivity, shown: Bitmap) {
        val saved = EffectFlow.savedPhoto(storage, shadowOf(motion).nextStartedActivity)
        val frame = motion.binding.frameContainer
        // The saved image matches the frame container's size, so it is in view coordinates.
        assertEquals(frame.width, saved.width)
        assertEquals(frame.height, saved.height)
        for ((x, y) in listOf(100 to 100, 30 to 100, 170 to 80)) {
            // Three photo points (person, ground, trail) are mapped through the touch view's
            // matrix; toInt truncates toward zero.
            val at = floatArrayOf(x.toFloat(), y.toFloat()).also { motion.binding.imageTouchView.imageMatrix.mapPoints(it) }
            assertColor(shown.getPixel(x, y), saved.getPixel(at[0].toInt(), at[1].toInt()))
        }
    }

    /** Back ([press]) asks; Continue keeps the editor, Leave closes it. */
    private fun assertBackAsks(editor: Activity, press: () -> Unit) {
        press()
        val ask = ShadowDialog.getLatestDialog() as ConfirmActionDialog
        assertTrue(ask.isShowing)
        // Continue hides the dialog and leaves the editor open.
        tap(ask.findViewById(R.id.tv_continue))
        assertFalse(ask.isShowing)
        assertFalse(editor.isFinishing)

        press()
        // A second back asks again, and Leave finishes the editor.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_leave))
        assertTrue(editor.isFinishing)
    }
}
