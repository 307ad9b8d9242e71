/*
 * Drives the Frame, Neon and Wings editors under Robolectric the way a user would, then checks
 * what they show pixel by pixel. Every test opens an editor through open, which goes through
 * EffectFlow and then waits in segmented until the remove-background dialog closes or shows its
 * error. Taps, slides and drags go through TestSupport. Colours are read from a layer's bitmap,
 * from picture (the container drawn onto a canvas) or from the saved JPEG. Expected colours are
 * decoded from the same asset files the editor loads, through art and stickerColour. The tests
 * share storage, made fresh by setUp, and the static MobileAdsTestSwitch.fillAds switch, which
 * tearDown turns off.
 */
package com.mirorix.photoeditor.photolab

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.AsyncTask
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdHolder
import app.dialog.ConfirmActionDialog
import app.dialog.RemoveBackgroundDialog
import app.dialog.ShowAdsDialog
import com.google.android.gms.ads.MobileAdsTestSwitch
import com.mirorix.photoeditor.photolab.TestSupport.assertColor
import com.mirorix.photoeditor.photolab.TestSupport.drag
import com.mirorix.photoeditor.photolab.TestSupport.slide
import com.mirorix.photoeditor.photolab.TestSupport.tap
import com.mirorix.photoeditor.photolab.model.enum_.ETypeEffectCreate
import com.mirorix.photoeditor.photolab.ui.activities.effects.FrameEffectActivity
import com.mirorix.photoeditor.photolab.ui.activities.effects.WingsEffectActivity
import com.mirorix.photoeditor.photolab.ui.customs.sticker_view.StickerView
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
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Issue #9: the Frame, Neon and Wings editors, opened as a user opens them (app start, Create tab,
 * the effect, ChoosePhoto with a photo of the device; Frame crops first). The photo is
 * EffectFlow's orange figure on blue; the segmentation stand-in cuts the figure out. The layer
 * stack iv_face (blurred photo) → iv_set_back → iv_set_image (cut-out) → iv_set_front →
 * sticker_view is read from its views' pixels, drawn as the screen draws them, and from the saved
 * JPEG. A 200x200 photo fills a 320x320 picture: the figure is the ellipse inside 80..240. The
 * placeholder art: a frame's or spiral's back layer is a ring near the picture's edge (through
 * RING), its front layer a border along the edges (through TOP_BORDER); wings are a band across
 * the middle third; a sticker's art is a patch in its middle, and a new sticker sits in the
 * middle of the picture at half the picture's size.
 */
@RunWith(RobolectricTestRunner::class)
class LayerEditorsTest {
    /**
     * The figure and ground colours of the photo EffectFlow writes; checks compare against them,
     * usually with a tolerance for blur and JPEG loss.
     */
    private val orange = EffectFlow.figure
    private val blue = EffectFlow.ground
    /**
     * Set before every test by setUp; photos are written here, and the saved picture is read back
     * from here.
     */
    private lateinit var storage: File

    @Before
    fun setUp() {
        // A new device per test, so savedPhoto cannot find a file left behind by an earlier test.
        storage = EffectFlow.freshDevice()
    }

    @After
    fun tearDown() {
        // Resets the static switch after each test, so a test that asked for filled ads leaves
        // none behind for the next one.
        MobileAdsTestSwitch.fillAds = false
    }

    // ---- Frame ----

    @Test
    fun frameOpensWithTheBlurredPhotoThenTheCutOut() =
        assertOpensWithTheBlurredPhotoThenTheCutOut(ETypeEffectCreate.FRAME, 200, 200)

    /**
     * Checks the per-tab item counts, then picks from the creative tab and the basic tab. Picking
     * position 0 afterwards clears both effect layers.
     */
    @Test
    fun frameFramesGoAroundTheCutOutAndMoveTogether() {
        val frame = open(ETypeEffectCreate.FRAME)
        tap(frame.findViewById(R.id.ll_effect_1))
        val list = frame.findViewById<RecyclerView>(R.id.rv_frame_effect)
        // The count for the tab the panel shows when it first opens, before any tab is tapped.
        assertEquals(23, list.adapter!!.itemCount)

        tap(frame.findViewById(R.id.ll_frame_creative))
        assertEquals(29, list.adapter!!.itemCount)
        pick(list, 3)
        // The expected colour is the creative back asset sampled at RING scaled into asset space,
        // so it matches whatever that art holds.
        assertColor(art(frame, "frame/creative/back/frame_3.webp", RING), picture(frame).getPixel(RING))
        tap(frame.findViewById(R.id.ll_frame_frames))
        assertEquals(18, list.adapter!!.itemCount)
        tap(frame.findViewById(R.id.ll_frame_basic))
        pick(list, 1)
        assertAroundTheCutOut(frame, "frame/basic/back/frame_1.webp", "frame/basic/front/frame_1.webp")

        assertOpacityBarSetsBothLayers(frame, R.id.sb_frame_opacity)
        // Position 0 removes the effect: both layer ImageViews lose their bitmaps, and RING shows
        // the photo's ground again.
        pick(list, 0)
        assertNull(layer(frame, R.id.iv_set_back))
        assertNull(layer(frame, R.id.iv_set_front))
        assertColor(blue, picture(frame).getPixel(RING))
    }

    /**
     * (68, 160) lies 12 px left of the figure's edge at x = 80 on the middle row. A stronger blur
     * bleeds orange into it and raises its red channel; sliding back to 0 restores plain blue.
     */
    @Test
    fun frameBackgroundBarBlursThePhotoAgainOnRelease() {
        val frame = open(ETypeEffectCreate.FRAME)
        // Reads iv_face on every call rather than once, so it sees whatever bitmap the layer holds
        // after each slide.
        val nearFigure = { Color.red(layer(frame, R.id.iv_face)!!.getPixel(68, 160)) }
        assertColor(blue, layer(frame, R.id.iv_face)!!.getPixel(68, 160), 16)
        tap(frame.findViewById(R.id.ll_effect_4))

        slide(frame.findViewById(R.id.sb_background_opacity), 50)
        assertTrue("blurred: ${nearFigure()}", nearFigure() - Color.red(blue) > 40)
        slide(frame.findViewById(R.id.sb_background_opacity), 0)
        assertColor(blue, layer(frame, R.id.iv_face)!!.getPixel(68, 160), 16)
    }

    /**
     * A new sticker is 160x160, centred at (160, 160), so it spans 80..240. The drag, flip and
     * delete taps below are placed against those bounds.
     */
    @Test
    fun frameStickersAreAddedMovedFlippedAndDeleted() {
        val frame = open(ETypeEffectCreate.FRAME)
        val stickers = frame.findViewById<StickerView>(R.id.sticker_view)
        tap(frame.findViewById(R.id.ll_effect_2))
        val list = frame.findViewById<RecyclerView>(R.id.rv_sticker)
        assertEquals(32, list.adapter!!.itemCount)
        tap(frame.findViewById(R.id.ll_sticker_neon))
        assertEquals(23, list.adapter!!.itemCount)
        tap(frame.findViewById(R.id.ll_sticker_crown))
        assertEquals(30, list.adapter!!.itemCount)

        pick(list, 2)
        val colour = stickerColour(frame, "sticker/crown/sticker_2.webp")
        assertEquals(1, stickers.stickerCount)
        assertColor(colour, picture(frame).getPixel(160, 160))
        // (100, 80) lies on the sticker's top edge at y = 80, where the white editing border is
        // drawn.
        assertColor(Color.WHITE, picture(frame).getPixel(100, 80), 40) // its border while editing

        val container = frame.findViewById<View>(R.id.rl_container_view_image)
        // Moves the sticker by (40, 30). Its centre goes to (200, 190) and its bounds to 120..280
        // x 110..270, so (250, 200) now shows the sticker while (110, 160) shows the figure
        // uncovered.
        drag(container, 160f, 160f, 200f, 190f)
        assertColor(colour, picture(frame).getPixel(250, 200))
        assertColor(orange, picture(frame).getPixel(110, 160))

        // (20, 300) is outside the moved sticker's bounds; a tap there flips the current sticker
        // instead of deselecting it.
        tapAt(container, 20f, 300f) // on the photo
        assertTrue(stickers.currentSticker!!.isFlipped)

        // (120, 110) is the moved sticker's top-left corner. After the delete, (250, 200) shows
        // the ground, since it lies right of the figure's 240 edge.
        tapAt(container, 120f, 110f) // the delete handle on the sticker's corner
        assertEquals(0, stickers.stickerCount)
        assertColor(blue, picture(frame).getPixel(250, 200), 16)
    }

    @Test
    fun frameEraseReplacesTheCutOut() =
        assertEraseReplacesTheCutOut(ETypeEffectCreate.FRAME, "VALUE_OPEN_FROM_FRAME")

    /**
     * The sticker comes from the panel's first tab, the aethic set. Tapping the toolbar button
     * saves the picture and starts the next screen.
     */
    @Test
    fun frameSaveWritesTheLayersWithoutTheStickerBorder() {
        val frame = open(ETypeEffectCreate.FRAME)
        tap(frame.findViewById(R.id.ll_effect_1))
        pick(frame.findViewById(R.id.rv_frame_effect), 1)
        addSticker(frame, 1)

        tap(frame.findViewById(R.id.tv_button_toolbar))
        // Saving finishes asynchronously; settle loops until the next activity has been started,
        // because only then does its intent exist for savedPhoto.
        TestSupport.settle { shadowOf(frame).peekNextStartedActivity() != null }

        assertSavedWithoutStickerBorder(frame, "frame/basic/back/frame_1.webp", "sticker/aethic/sticker_1.webp") { saved ->
            assertColor(art(frame, "frame/basic/front/frame_1.webp", TOP_BORDER), saved.getPixel(TOP_BORDER), 16)
        }
    }

    /**
     * With no effect picked, the saved centre must still show the figure once the ad has run.
     */
    @Test
    fun frameSaveWithAnAdLoadedSavesAfterTheAd() {
        val frame = open(ETypeEffectCreate.FRAME, fillAds = true)
        assertSavesAfterTheAd(frame)
        assertColor(orange, EffectFlow.savedPhoto(storage, shadowOf(frame).nextStartedActivity).getPixel(160, 160), 16)
    }

    // ---- Neon ----

    @Test
    fun neonOpensWithTheBlurredPhotoThenTheCutOut() =
        assertOpensWithTheBlurredPhotoThenTheCutOut(ETypeEffectCreate.NEON_FX, 300, 200)

    /**
     * Each spiral tab's count is checked in turn; fx is tapped last, so the later pick comes from
     * the fx assets.
     */
    @Test
    fun neonSpiralsGoAroundTheCutOutAndMoveTogether() {
        val neon = open(ETypeEffectCreate.NEON_FX)
        tap(neon.findViewById(R.id.ll_effect_1))
        val list = neon.findViewById<RecyclerView>(R.id.rv_effect)
        assertEquals(32, list.adapter!!.itemCount)
        // Pairs each tab with the item count it must show after it is tapped.
        listOf(R.id.ll_spiral_m to 23, R.id.ll_spiral_neon to 25, R.id.ll_spiral_shape to 38, R.id.ll_spiral_fx to 32).forEach { (tab, count) ->
            tap(neon.findViewById(tab))
            assertEquals(count, list.adapter!!.itemCount)
        }

        pick(list, 1)
        assertAroundTheCutOut(neon, "spiral/fx/back/spiral_1.webp", "spiral/fx/front/spiral_1.webp")
        assertOpacityBarSetsBothLayers(neon, R.id.sb_frame_opacity)
        tap(neon.findViewById(R.id.ll_effect_4))
        slide(neon.findViewById(R.id.sb_background_opacity), 50)
        assertTrue(Color.red(layer(neon, R.id.iv_face)!!.getPixel(68, 160)) - Color.red(blue) > 40)
        // As in Frame, position 0 clears both the back and the front layer.
        pick(list, 0)
        assertNull(layer(neon, R.id.iv_set_back))
        assertNull(layer(neon, R.id.iv_set_front))
    }

    @Test
    fun neonStickerIsAddedAndATapOnThePhotoFlipsIt() =
        assertTapOnThePhotoFlipsTheSticker(ETypeEffectCreate.NEON_FX)

    @Test
    fun neonEraseReplacesTheCutOut() =
        assertEraseReplacesTheCutOut(ETypeEffectCreate.NEON_FX, "VALUE_OPEN_FROM_NEON")

    /**
     * The effect and the sticker are added before waiting for the ad, so the saved picture must
     * contain both.
     */
    @Test
    fun neonSaveWithAnAdLoadedSavesTheLayersAfterTheAd() {
        val neon = open(ETypeEffectCreate.NEON_FX, fillAds = true)
        tap(neon.findViewById(R.id.ll_effect_1))
        pick(neon.findViewById(R.id.rv_effect), 1)
        addSticker(neon, 1)

        assertSavesAfterTheAd(neon)
        assertSavedWithoutStickerBorder(neon, "spiral/fx/back/spiral_1.webp", "sticker/aethic/sticker_1.webp") { saved ->
            assertColor(art(neon, "spiral/fx/front/spiral_1.webp", TOP_BORDER), saved.getPixel(TOP_BORDER), 16)
        }
    }

    // ---- Wings ----

    @Test
    fun wingsOpensWithTheBlurredPhotoThenTheCutOut() =
        assertOpensWithTheBlurredPhotoThenTheCutOut(ETypeEffectCreate.WINGS_FX, 300, 200)

    /**
     * Wings use only iv_set_back, and it sits under the cut-out. Where the figure covers the band,
     * (160, 150) stays orange; left of it, (20, 150) shows the wings.
     */
    @Test
    fun wingsGoBehindTheCutOutAndMove() {
        val wings = open(ETypeEffectCreate.WINGS_FX)
        tap(wings.findViewById(R.id.ll_effect_1))
        val list = wings.findViewById<RecyclerView>(R.id.rv_wings_effect)
        assertEquals(37, list.adapter!!.itemCount)
        tap(wings.findViewById(R.id.ll_wings_magic))
        assertEquals(45, list.adapter!!.itemCount)
        tap(wings.findViewById(R.id.ll_wings_reality))
        assertEquals(31, list.adapter!!.itemCount)

        pick(list, 2)
        // The asset is sampled at its centre, (160 * 360 / 320, 160 * 360 / 320) = (180, 180).
        val colour = art(wings, "wings/reality/effect/wings_2.webp", 160 to 160)
        assertColor(colour, picture(wings).getPixel(20, 150))
        assertColor(orange, picture(wings).getPixel(160, 150))
        // A vertical drag of 250 - 150 = 100 px moves the back layer down by exactly that; the
        // band leaves (20, 150) and reaches (20, 250).
        drag(wings.findViewById(R.id.rl_container_view_image), 20f, 150f, 20f, 250f)
        assertEquals(100f, wings.findViewById<View>(R.id.iv_set_back).translationY, 0.5f)
        assertColor(blue, picture(wings).getPixel(20, 150))
        assertColor(colour, picture(wings).getPixel(20, 250))

        // The bar's 40 maps to alpha 0.4 on the wings layer.
        slide(wings.findViewById(R.id.sb_frame_opacity), 40)
        assertEquals(0.4f, wings.findViewById<View>(R.id.iv_set_back).alpha, 0.01f)
        tap(wings.findViewById(R.id.ll_effect_4))
        slide(wings.findViewById(R.id.sb_background_opacity), 50)
        assertTrue(Color.red(layer(wings, R.id.iv_face)!!.getPixel(68, 160)) - Color.red(blue) > 40)
        pick(list, 0)
        assertNull(layer(wings, R.id.iv_set_back))
    }

    @Test
    fun wingsStickerIsAddedAndATapOnTheBackgroundFlipsIt() =
        assertTapOnThePhotoFlipsTheSticker(ETypeEffectCreate.WINGS_FX)

    @Test
    fun wingsEraseReplacesTheCutOut() =
        assertEraseReplacesTheCutOut(ETypeEffectCreate.WINGS_FX, "VALUE_OPEN_FROM_WINGS")

    /**
     * The pick happens right after the panel opens, so it comes from the default fairy tab. The
     * more check therefore decodes wings/fairy rather than reality.
     */
    @Test
    fun wingsSaveWithAnAdLoadedSavesTheLayersAfterTheAd() {
        val wings = open(ETypeEffectCreate.WINGS_FX, fillAds = true)
        tap(wings.findViewById(R.id.ll_effect_1))
        pick(wings.findViewById(R.id.rv_wings_effect), 1)
        addSticker(wings, 1)

        assertSavesAfterTheAd(wings)
        // back is null because wings have no ring, so the RING check is skipped; the wings band is
        // checked in more instead.
        assertSavedWithoutStickerBorder(wings, null, "sticker/aethic/sticker_1.webp") { saved ->
            assertColor(art(wings, "wings/fairy/effect/wings_1.webp", 160 to 160), saved.getPixel(20, 150), 16)
        }
    }

    // ---- the rules the jobs rest on ----

    @Test
    fun backClosesTheOpenPanelThenAsksBeforeLeaving() {
        // One photo file serves both loop passes. The first back press only closes the sticker
        // panel; the second asks before leaving.
        val photo = EffectFlow.photo(storage, "me.jpg")
        for (type in listOf(ETypeEffectCreate.FRAME, ETypeEffectCreate.WINGS_FX)) {
            val editor = open(type, photo)
            // The cast means the loop may hold only types whose editor is FrameEffectActivity or
            // WingsEffectActivity.
            val panel = if (editor is FrameEffectActivity) editor.mBinding.rlContainerFrameSticker else (editor as WingsEffectActivity).mBinding.rlContainerWingsSticker
            tap(editor.findViewById(R.id.ll_effect_2))
            assertEquals(type.name, View.VISIBLE, panel.visibility)

            tap(editor.findViewById(R.id.iv_back_toolbar))
            assertEquals(type.name, View.GONE, panel.visibility)
            tap(editor.findViewById(R.id.iv_back_toolbar))
            val ask = ShadowDialog.getLatestDialog() as ConfirmActionDialog
            assertTrue(ask.isShowing)
            tap(ask.findViewById(R.id.tv_continue))
            // Continue dismisses the question and leaves the editor running.
            assertFalse(editor.isFinishing)
            // Calls onBackPressed directly; with the panel already closed, it goes straight to the
            // leave question.
            editor.onBackPressed()
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_leave))
            assertTrue(type.name, editor.isFinishing)
        }
    }

    @Test
    fun aPhotoWithoutAPersonSaysSoAndOkClosesTheEditor() {
        // Each type gets its own photo without a figure. The dialog stays up with its OK button, a
        // toast says no person was found, and OK finishes the editor.
        for (type in listOf(ETypeEffectCreate.FRAME, ETypeEffectCreate.NEON_FX, ETypeEffectCreate.WINGS_FX)) {
            val editor = open(type, EffectFlow.photo(storage, "${type.name}.jpg", withFigure = false))
            val dialog = ShadowDialog.getLatestDialog() as RemoveBackgroundDialog
            assertTrue(type.name, dialog.isShowing)
            assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.tv_ok).visibility)
            assertEquals(editor.getString(R.string.text_not_detect_human), ShadowToast.getTextOfLatestToast())
            // iv_set_image still gets a bitmap, but it is fully transparent where a figure would
            // be.
            assertEquals(0, Color.alpha(layer(editor, R.id.iv_set_image)!!.getPixel(160, 160)))

            tap(dialog.findViewById(R.id.tv_ok))
            assertFalse(dialog.isShowing)
            assertTrue(type.name, editor.isFinishing)
        }
    }

    // ---- helpers ----

    /**
     * Opens the editor with a width x height photo, its segmentation held back at first: the
     * photo fitted to the picture, blurred, in iv_face, the remove-background dialog and the
     * progress up; then the figure cut out in iv_set_image over the blurred photo.
     */
    private fun assertOpensWithTheBlurredPhotoThenTheCutOut(type: ETypeEffectCreate, width: Int, height: Int) {
        // The gate task occupies AsyncTask's serial executor, which runs one task at a time. Tasks
        // the editor queues there wait behind it, so the state before segmentation can be
        // observed.
        val photo = EffectFlow.photo(storage, "me.jpg", width = width, height = height)
        // The 20-second await caps the block if countDown is never reached; the finally clause
        // also counts down, so a failed assertion cannot leave the executor stuck.
        val gate = CountDownLatch(1)
        AsyncTask.SERIAL_EXECUTOR.execute { gate.await(20, TimeUnit.SECONDS) }
        try {
            val editor = EffectFlow.open(type, photo)
            val container = editor.findViewById<View>(R.id.rl_container_view_image)
            // The picture is 320 wide, with the height keeping the photo's ratio. For 200x200 this
            // gives 320; for 300x200 it gives 320 * 200 / 300 = 213 with integer division.
            val pictureHeight = 320 * height / width
            assertEquals(320, container.width)
            assertEquals(pictureHeight, container.height)
            val face = layer(editor, R.id.iv_face)!!
            assertEquals(320, face.width)
            assertEquals(pictureHeight, face.height)
            // Even blurred, the centre stays close to orange and the corner close to blue.
            assertColor(orange, face.getPixel(160, pictureHeight / 2), 16)
            assertColor(blue, face.getPixel(4, 4), 16)
            assertTrue((ShadowDialog.getLatestDialog() as RemoveBackgroundDialog).isShowing)
            assertEquals(View.VISIBLE, editor.findViewById<View>(R.id.rl_container_progress).visibility)
            assertNull(layer(editor, R.id.iv_set_image))
            // While the work is held back, the progress bar must still advance to at least 5
            // within a second.
            TestSupport.idle(1000)
            assertTrue(editor.findViewById<ProgressBar>(R.id.crop_progress_bar).progress >= 5)

            gate.countDown()
            // Releases the gate, then waits until the remove-background dialog closes.
            segmented()
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
            assertEquals(View.GONE, editor.findViewById<View>(R.id.crop_progress_bar).visibility)
            val cutOut = layer(editor, R.id.iv_set_image)!!
            assertColor(orange, cutOut.getPixel(160, pictureHeight / 2), 16)
            // The cut-out is transparent off the figure, so at (4, 4) the drawn picture equals the
            // blurred photo beneath it.
            assertEquals(0, Color.alpha(cutOut.getPixel(4, 4)))
            assertColor(face.getPixel(4, 4), picture(editor).getPixel(4, 4))
        } finally {
            gate.countDown()
        }
    }

    /**
     * The effect just picked: its back layer (a ring) shows on the blurred photo, its front layer
     * (a border) too, the cut-out between them; dragging the back layer moves both, so that the
     * ring passes under the figure and the border over it.
     */
    private fun assertAroundTheCutOut(editor: Activity, back: String, front: String) {
        // Expected colours come from the assets at RING and TOP_BORDER, scaled into asset space.
        val ring = art(editor, back, RING)
        val border = art(editor, front, TOP_BORDER)
        assertColor(ring, picture(editor).getPixel(RING))
        assertColor(border, picture(editor).getPixel(TOP_BORDER))
        assertColor(orange, picture(editor).getPixel(160, 160), 16)

        // A drag of (80, 80) from the middle; both layers must follow it.
        drag(editor.findViewById(R.id.rl_container_view_image), 160f, 160f, 240f, 240f)

        val backView = editor.findViewById<View>(R.id.iv_set_back)
        val frontView = editor.findViewById<View>(R.id.iv_set_front)
        assertEquals(80f, backView.translationX, 0.5f)
        assertEquals(80f, frontView.translationX, 0.5f)
        assertEquals(80f, frontView.translationY, 0.5f)
        // RING moves to (139, 139), 21 px from the centre on each axis and about 30 px from it,
        // inside the figure's 80 px radius. Orange there shows the ring passes under the cut-out.
        assertColor(orange, picture(editor).getPixel(RING.first + 80, RING.second + 80), 16) // the ring under the figure
        // The border at y = 10 moves down 80 to about y = 90; (160, 93) lies inside the figure, so
        // the border colour there shows it is drawn over the cut-out.
        assertColor(border, picture(editor).getPixel(160, 93)) // the border over it
    }

    /**
     * The bar's 40 gives alpha 0.4 on both layers. It is slid back to 100 afterwards so later
     * colour checks see the art at full opacity.
     */
    private fun assertOpacityBarSetsBothLayers(editor: Activity, bar: Int) {
        slide(editor.findViewById(bar), 40)
        assertEquals(0.4f, editor.findViewById<View>(R.id.iv_set_back).alpha, 0.01f)
        assertEquals(0.4f, editor.findViewById<View>(R.id.iv_set_front).alpha, 0.01f)
        slide(editor.findViewById(bar), 100)
    }

    /**
     * Adds the second crown sticker, then taps (20, 300) outside its 80..240 bounds.
     */
    private fun assertTapOnThePhotoFlipsTheSticker(type: ETypeEffectCreate) {
        val editor = open(type)
        val stickers = editor.findViewById<StickerView>(R.id.sticker_view)
        tap(editor.findViewById(R.id.ll_effect_2))
        tap(editor.findViewById(R.id.ll_sticker_crown))
        pick(editor.findViewById(R.id.rv_sticker), 2)
        assertEquals(1, stickers.stickerCount)
        assertColor(stickerColour(editor, "sticker/crown/sticker_2.webp"), picture(editor).getPixel(160, 160))

        tapAt(editor.findViewById(R.id.rl_container_view_image), 20f, 300f)
        assertTrue(stickers.currentSticker!!.isFlipped)
    }

    /**
     * Erases the middle on the Erase screen and applies it. The cut-out returns with its centre
     * cleared, while 3/8 of its height, still inside the figure, stays orange.
     */
    private fun assertEraseReplacesTheCutOut(type: ETypeEffectCreate, from: String) {
        val editor = open(type)
        val erase = openErase(editor, from)
        EffectFlow.eraseMiddleAndApply(editor, erase)

        val cutOut = layer(editor, R.id.iv_set_image)!!
        // For a 320x320 cut-out, (160, 160) must be transparent while (160, 120) keeps the figure.
        assertEquals(0, Color.alpha(cutOut.getPixel(cutOut.width / 2, cutOut.height / 2)))
        assertColor(orange, cutOut.getPixel(cutOut.width / 2, cutOut.height * 3 / 8), 16)
    }

    /** Save with an interstitial loaded: the "loading ad" dialog, then the ad, then the save screen. */
    private fun assertSavesAfterTheAd(editor: Activity) {
        // Waits past the ad switch's answer delay, so the interstitial is loaded before Save is
        // tapped.
        TestSupport.idle(MobileAdsTestSwitch.ANSWER_DELAY_MILLIS + 100)
        assertTrue(AdHolder.interstitialLoaded)
        tap(editor.findViewById(R.id.tv_button_toolbar))
        val ad = ShadowDialog.getLatestDialog() as ShowAdsDialog
        assertTrue(ad.isShowing)
        // While the ad dialog shows, no next activity has been started yet.
        assertNull(shadowOf(editor).peekNextStartedActivity())

        // Gives the ad time to run, then waits until the save screen has been started and the ad
        // dialog has closed.
        TestSupport.idle(1000)
        TestSupport.settle { shadowOf(editor).peekNextStartedActivity() != null }
        assertFalse(ad.isShowing)
    }

    /** The saved picture: the back layer's ring, the sticker, and none of its border or delete handle. */
    private fun assertSavedWithoutStickerBorder(editor: Activity, back: String?, sticker: String, more: (Bitmap) -> Unit) {
        // nextStartedActivity takes the intent out of Robolectric's queue; the 16 and 24
        // tolerances absorb JPEG loss.
        val saved = EffectFlow.savedPhoto(storage, shadowOf(editor).nextStartedActivity)
        assertEquals(320, saved.width)
        if (back != null) assertColor(art(editor, back, RING), saved.getPixel(RING), 16)
        assertColor(stickerColour(editor, sticker), saved.getPixel(160, 160), 16)
        // (100, 80) lies on the sticker's top edge, and (78, 78) just outside its top-left corner
        // where the delete handle sits. Both are off the figure, so only the ground may show
        // there.
        assertColor(blue, saved.getPixel(100, 80), 24) // the border's top edge
        assertColor(blue, saved.getPixel(78, 78), 24) // the delete handle
        more(saved)
    }

    /** The Erase screen from the editor's Erase tab, once its picture has loaded. */
    private fun openErase(editor: Activity, from: String) = EffectFlow.openErase(editor, editor.findViewById(R.id.ll_effect_3), from)

    /**
     * Defaults to a fresh me.jpg, and does not return until segmentation has settled.
     */
    private fun open(type: ETypeEffectCreate, photo: File = EffectFlow.photo(storage, "me.jpg"), fillAds: Boolean = false): Activity =
        EffectFlow.open(type, photo, fillAds).also { segmented() }

    /** Lets the segmentation finish: the remove-background dialog closes, or shows its error. */
    private fun segmented() = TestSupport.settle {
        // The cast gives null while the latest dialog is of another type, which keeps settle
        // waiting. A visible tv_ok means the error state, for a photo without a person.
        val dialog = ShadowDialog.getLatestDialog() as? RemoveBackgroundDialog
        dialog != null && (!dialog.isShowing || dialog.findViewById<View>(R.id.tv_ok).visibility == View.VISIBLE)
    }

    private fun addSticker(editor: Activity, position: Int) {
        tap(editor.findViewById(R.id.ll_effect_2))
        pick(editor.findViewById(R.id.rv_sticker), position)
    }

    /**
     * A holder exists only for laid-out positions, so the list is scrolled first and idled to let
     * layout run; otherwise findViewHolderForAdapterPosition returns null.
     */
    private fun pick(list: RecyclerView, position: Int) {
        list.scrollToPosition(position)
        TestSupport.idle()
        tap(list.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    /** A finger down and up at (x, y) of the view, handed on to the view's children as the screen does. */
    private fun tapAt(view: View, x: Float, y: Float) = drag(view, x, y, x, y)

    /**
     * Returns null when the ImageView has no drawable or one that is not a BitmapDrawable; the
     * null checks for a removed layer rest on this.
     */
    private fun layer(editor: Activity, id: Int): Bitmap? =
        (editor.findViewById<ImageView>(id).drawable as? BitmapDrawable)?.bitmap

    /** The picture as the screen draws it: the layer stack in rl_container_view_image. */
    private fun picture(editor: Activity): Bitmap {
        // draw renders the children with their translation and alpha, so moved or faded layers
        // appear as they do on screen.
        val container = editor.findViewById<View>(R.id.rl_container_view_image)
        return Bitmap.createBitmap(container.width, container.height, Bitmap.Config.ARGB_8888).also { container.draw(Canvas(it)) }
    }

    /** The colour of a layer's art (360x360, fitted into the 320x320 picture) where the picture shows it at [at]. */
    private fun art(editor: Activity, path: String, at: Pair<Int, Int>): Int =
        decode(editor, path).getPixel(at.first * 360 / 320, at.second * 360 / 320)

    /** The colour in the middle of a sticker's art. */
    private fun stickerColour(editor: Activity, path: String) = decode(editor, path).let { it.getPixel(it.width / 2, it.height / 2) }

    /**
     * Reads from the activity's assets, the same files the editor draws from.
     */
    private fun decode(editor: Activity, path: String): Bitmap = editor.assets.open(path).use { BitmapFactory.decodeStream(it) }

    /**
     * Lets the RING and TOP_BORDER pairs be passed straight to getPixel.
     */
    private fun Bitmap.getPixel(at: Pair<Int, Int>) = getPixel(at.first, at.second)

    /**
     * Sampled through art, RING (59, 59) maps to (66, 66) in the 360x360 art, and TOP_BORDER (160,
     * 10) maps to (180, 11).
     */
    private companion object {
        /** A point of the back layer's ring, off the figure and off the front layer's border. */
        val RING = 59 to 59
        /** A point of the front layer's border along the top edge. */
        val TOP_BORDER = 160 to 10
    }
}
