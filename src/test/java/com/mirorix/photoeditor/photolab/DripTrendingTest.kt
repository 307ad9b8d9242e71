/*
 * Each test starts from a fresh device, walks the app to an editor and waits for the cut-out. It
 * then acts through taps, drags and pinches and checks pixels of a drawing of the editor's picture
 * view. The helpers shown, pixel and extent turn a point given as fractions of a layer's art into
 * a pixel of that drawing. Checks therefore follow a layer wherever it has been moved or scaled.
 * Saved output is checked with the same fractions, which works because the saved image has the
 * picture view's width.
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
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.ads.AdHolder
import app.dialog.ConfirmActionDialog
import app.dialog.RemoveBackgroundDialog
import app.dialog.ShowAdsDialog
import com.google.android.gms.ads.MobileAdsTestSwitch
import com.mirorix.photoeditor.photolab.TestSupport.assertColor
import com.mirorix.photoeditor.photolab.model.enum_.ETypeEffectCreate
import com.mirorix.photoeditor.photolab.ui.activities.ChoosePhotoActivity
import com.mirorix.photoeditor.photolab.ui.activities.effects.DripEffectActivity
import com.mirorix.photoeditor.photolab.ui.activities.effects.TrendingEffectActivity
import com.mirorix.photoeditor.photolab.ui.fragments.TrendingFragment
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
import kotlin.math.abs

/**
 * Issue #8: the Drip and Trending editors, opened as a user opens them (Drip: Create tab, tile,
 * choose photo, crop; Trending: Trending tab, a template, choose photo). The photo is
 * EffectFlow's orange figure on blue; the segmentation stand-in cuts the figure out. Results are
 * read from the pixels of the editor's picture as it draws (frameMain, rl_container_view_image)
 * and of the saved JPEG. Placeholder art: each drip is a band over the top quarter, each circle
 * background a disk, each Trending back layer a ring and each front layer a thin frame.
 */
@RunWith(RobolectricTestRunner::class)
class DripTrendingTest {
    /**
     * The folder freshDevice hands back. Test photos are written there, and savedPhoto reads the
     * saved picture from it.
     */
    private lateinit var storage: File
    /**
     * A getter, so each use asks ApplicationProvider again.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val white = Color.WHITE
    private val red = Color.rgb(0xE5, 0x39, 0x35) // R.array.color_option[2]

    @Before
    fun setUp() {
        // Runs before every test, so each test gets its storage from its own freshDevice call.
        storage = EffectFlow.freshDevice()
    }

    @After
    fun tearDown() {
        // fillAds is a static switch that open and choose can turn on. Clearing it after every
        // test keeps ads out of the tests that follow.
        MobileAdsTestSwitch.fillAds = false
    }

    // ---- Drip ----

    @Test
    fun drip1_opensWithTheCutOutInFrontOfTheWhiteSilhouetteAndDripOne() {
        // Opened directly rather than through openDrip, so the state before the cut-out can be
        // checked first.
        val drip = EffectFlow.open(ETypeEffectCreate.DRIP_FX, EffectFlow.photo(storage, "a.jpg")) as DripEffectActivity
        val b = drip.binding
        // The crop from the crop screen is 200 wide and sits in a static field. The editor works
        // on a scaled copy, 1024 on each side.
        assertEquals(200, DripEffectActivity.bitmap!!.width) // the crop
        assertEquals(1024, drip.scaledBitmap!!.width)
        assertEquals(1024, drip.scaledBitmap!!.height)
        // While segmentation runs, the remove-background dialog is showing and the progress
        // container is up with some progress made.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is RemoveBackgroundDialog && dialog.isShowing)
        assertEquals(View.VISIBLE, b.progressContainer.visibility)
        assertTrue(b.cropProgressBar.progress > 0)

        cutOut(drip)

        // After the cut-out, both the dialog and the progress container are gone.
        assertFalse(dialog.isShowing)
        assertEquals(View.GONE, b.progressContainer.visibility)
        val picture = picture(b.frameMain)
        // The centre of the cut-out layer shows the figure's colour, so the cut-out is drawn on
        // top.
        assertColor(EffectFlow.figure, pixel(picture, b.frameFrontView, 0.5f, 0.5f))
        assertColor(white, pixel(picture, b.frameFrontView, 0.1f, 0.5f)) // the ground is cut away: the silhouette shows
        // The drip art's pixel (180, 30) is compared with where fractions (0.5, 0.08) of the drip
        // layer land, a point in its top band. Drip 1 is the one shown at first.
        assertColor(asset(dripArt(1)).getPixel(180, 30), pixel(picture, b.dripView, 0.5f, 0.08f))
    }

    @Test
    fun drip2_theChosenDripIsDrawnOverThePhoto() {
        val drip = openDrip()
        val b = drip.binding
        // llEffect1 opens the drip list of 21 arts.
        TestSupport.tap(b.containerBottomEffect.llEffect1)
        val list = b.containerDripEffect.rvDripEffect
        assertEquals(21, list.adapter!!.itemCount)

        // Positions start at 0 and art names at 1, so position 2 is drip_3.
        TestSupport.tap(item(list, 2))

        val third = asset(dripArt(3))
        // sameAs compares size, config and every pixel, so the layer holds the asset unchanged.
        assertTrue(bitmapOf(b.dripView).sameAs(third))
        assertColor(third.getPixel(180, 30), pixel(picture(b.frameMain), b.dripView, 0.5f, 0.08f))
    }

    @Test
    fun drip3_backgroundTabsPutTheChosenBackgroundBehindTheCutOut() {
        val drip = openDrip()
        val b = drip.binding
        // llEffect4 opens the background panel on its circle tab, which has 28 entries.
        TestSupport.tap(b.containerBottomEffect.llEffect4)
        val list = b.containerDripBackground.rvDripBackground
        assertEquals(28, list.adapter!!.itemCount)

        TestSupport.tap(item(list, 1))
        val disk = asset("drip/background/circle/effect/circle_1.webp").getPixel(180, 180)
        var picture = picture(b.frameMain)
        // disk is the circle art's pixel at (180, 180), compared with the point 0.15 across the
        // background layer.
        assertColor(disk, pixel(picture, b.postImage, 0.15f, 0.5f))
        assertColor(EffectFlow.figure, pixel(picture, b.frameFrontView, 0.5f, 0.5f)) // the cut-out stays in front

        // The background is dragged by a finger on it (the cut-out and the drip are clear there).
        val at = shown(b.postImage, 0.15f, 0.5f)
        // The drag moves the background 100 pixels down. at was taken before the drag and stays
        // the old screen point, so white shows there and the disk shows 100 pixels below it.
        TestSupport.drag(b.frameMain, at[0], at[1], at[0], at[1] + 100)
        picture = picture(b.frameMain)
        assertColor(white, pixel(picture, at))
        assertColor(disk, picture.getPixel(at[0].toInt(), at[1].toInt() + 100))

        // The three tabs refill the same list: colourful has 24 entries and graphic 46. Entry 45
        // is the last graphic, graphic_45.
        TestSupport.tap(b.containerDripBackground.llBackgroundColorful)
        assertEquals(24, list.adapter!!.itemCount)
        TestSupport.tap(b.containerDripBackground.llBackgroundGraphic)
        assertEquals(46, list.adapter!!.itemCount)
        TestSupport.tap(item(list, 45))
        assertTrue(bitmapOf(b.postImage).sameAs(asset("drip/background/graphic/effect/graphic_45.webp")))

        // Entry 0 removes the background: the layer has no drawable, and the white silhouette
        // shows again beside the figure.
        TestSupport.tap(item(list, 0))
        assertNull(b.postImage.drawable)
        assertColor(white, pixel(picture(b.frameMain), b.frameFrontView, 0.1f, 0.5f))
    }

    @Test
    fun drip4_frameColourTintsTheSilhouetteDripAndBackground() {
        val drip = openDrip()
        val b = drip.binding
        // llEffect3 opens the frame colours. Child 0 is "none" and the 8 colours follow, so child
        // 3 is colour index 2, the red above.
        TestSupport.tap(b.containerBottomEffect.llEffect3)
        val swatches = b.frameColorLayout
        assertEquals(1 + 8, swatches.childCount)

        TestSupport.tap(swatches.getChildAt(3))
        var picture = picture(b.frameMain)
        // One tap tints the silhouette beside the figure, the drip band and the border, while the
        // figure keeps its own colour.
        assertColor(red, pixel(picture, b.frameFrontView, 0.1f, 0.5f))
        assertColor(red, pixel(picture, b.dripView, 0.5f, 0.08f))
        assertColor(red, picture.getPixel(picture.width / 2, 2)) // around the photo
        assertColor(EffectFlow.figure, pixel(picture, b.frameFrontView, 0.5f, 0.5f))
        // The ring follows the choice: the tapped swatch has it, and after choosing none only
        // child 0 does.
        assertTrue(ringed(swatches.getChildAt(3)))

        TestSupport.tap(swatches.getChildAt(0)) // none
        picture = picture(b.frameMain)
        assertColor(white, pixel(picture, b.frameFrontView, 0.1f, 0.5f))
        assertColor(white, picture.getPixel(picture.width / 2, 2))
        assertTrue(ringed(swatches.getChildAt(0)))
        assertFalse(ringed(swatches.getChildAt(3)))
    }

    @Test
    fun drip5_eraseReplacesTheCutOutAndKeepsTheChosenDrip() {
        val drip = openDrip()
        val b = drip.binding
        TestSupport.tap(b.containerBottomEffect.llEffect1)
        // Drip 3 is chosen first, so the check after erasing can show that the chosen drip
        // outlives the new cut-out.
        TestSupport.tap(item(b.containerDripEffect.rvDripEffect, 2))

        // The from string names the editor that opens Erase: DRIP here, TRENDING in the Trending
        // test.
        eraseMiddle(drip, b.containerBottomEffect.llEffect2, "VALUE_OPEN_FROM_DRIP")

        val picture = picture(b.frameMain)
        // The brush across the middle row erased the figure's centre, so the white silhouette
        // shows there. At 0.3 down, above the brushed row, the figure remains.
        assertColor(white, pixel(picture, b.frameFrontView, 0.5f, 0.5f))
        assertColor(EffectFlow.figure, pixel(picture, b.frameFrontView, 0.5f, 0.3f))
        assertTrue(drip.effectBitmap!!.sameAs(asset(dripArt(3))))
    }

    @Test
    fun drip6_theCutOutAndTheDripAreDraggedAndZoomed() {
        val drip = openDrip()
        val b = drip.binding
        val frame = b.frameMain
        // The frame's centre lies on the figure, so gestures there act on the cut-out.
        val (cx, cy) = frame.width / 2f to frame.height / 2f
        // figure is the column range of the figure's colour on the middle row.
        val figure = extent(picture(frame), EffectFlow.figure)

        TestSupport.drag(frame, cx, cy, cx + 40, cy) // a finger on the figure drags the cut-out
        val moved = extent(picture(frame), EffectFlow.figure)
        // A 40-pixel drag moves the range exactly 40 pixels to the right.
        assertEquals(figure.first + 40, moved.first)
        TestSupport.pinch(frame, 30f, 45f) // fingers on the figure zoom it
        val zoomed = extent(picture(frame), EffectFlow.figure)
        // The expected factor 1.5 is 45 / 30, and the widths may differ by up to 3 pixels.
        assertEquals(1.5f * (moved.last - moved.first), (zoomed.last - zoomed.first).toFloat(), 3f)

        // A point 0.12 down the drip layer, inside its band, is dragged to the centre. The drip
        // then covers the centre, so it is measured down the middle column.
        val band = shown(b.dripView, 0.5f, 0.12f)
        TestSupport.drag(frame, band[0], band[1], cx, cy) // a finger on the drip drags it over the figure
        val dripColour = asset(dripArt(1)).getPixel(180, 30)
        val dragged = extent(picture(frame), dripColour, vertical = true)
        assertTrue(cy.toInt() in dragged)
        TestSupport.pinch(frame, 30f, 45f) // fingers on the drip zoom it
        val dripZoomed = extent(picture(frame), dripColour, vertical = true)
        assertEquals(1.5f * (dragged.last - dragged.first), (dripZoomed.last - dripZoomed.first).toFloat(), 3f)
    }

    @Test
    fun drip7_saveWritesThePictureAndOpensTheSaveScreen() {
        val drip = openDrip()
        val b = drip.binding

        // The toolbar button saves, and settle waits until a next screen has been started.
        TestSupport.tap(b.containerToolbar.tvButtonToolbar)
        TestSupport.settle { shadowOf(drip).peekNextStartedActivity() != null }

        // The saved picture has the picture view's width, so the same layer fractions index it.
        val saved = EffectFlow.savedPhoto(storage, shadowOf(drip).nextStartedActivity)
        assertEquals(b.frameMain.width, saved.width)
        assertColor(EffectFlow.figure, pixel(saved, b.frameFrontView, 0.5f, 0.5f))
        assertColor(white, pixel(saved, b.frameFrontView, 0.1f, 0.5f))
        assertColor(asset(dripArt(1)).getPixel(180, 30), pixel(saved, b.dripView, 0.5f, 0.08f))
    }

    @Test
    fun drip7_saveWithAnAdLoadedSavesAfterTheAd() {
        // fillAds makes an ad load. Idling past ANSWER_DELAY_MILLIS lets the load's answer arrive
        // before the save.
        val drip = openDrip(fillAds = true)
        TestSupport.idle(MobileAdsTestSwitch.ANSWER_DELAY_MILLIS + 100)
        assertTrue(AdHolder.interstitialLoaded)

        TestSupport.tap(drip.binding.containerToolbar.tvButtonToolbar)
        // With an ad loaded, save shows the ad dialog first and starts no screen yet.
        val ad = ShadowDialog.getLatestDialog() as ShowAdsDialog
        assertTrue(ad.isShowing)
        assertNull(shadowOf(drip).peekNextStartedActivity())
        // After the ad the save goes on: the dialog closes and the next screen starts.
        TestSupport.idle(1000)
        TestSupport.settle { shadowOf(drip).peekNextStartedActivity() != null }

        assertFalse(ad.isShowing)
        val saved = EffectFlow.savedPhoto(storage, shadowOf(drip).nextStartedActivity)
        assertColor(EffectFlow.figure, pixel(saved, drip.binding.frameFrontView, 0.5f, 0.5f))
    }

    // ---- Trending ----

    @Test
    fun trending1_opensWithTheTemplateAroundTheCutOut() {
        // cut = false stops before the cut-out so the opening state can be checked. Position 1 is
        // the second template, whose art is named trending_2.
        val trending = openTrending(1, cut = false)
        val b = trending.binding
        val back = asset("trending/emoji/back/trending_2.webp")
        val front = asset("trending/emoji/front/trending_2.webp")
        assertTrue(bitmapOf(b.setBackView).sameAs(back))
        assertTrue(bitmapOf(b.setFrontView).sameAs(front))
        assertEquals(b.rlContainerViewImage.height, trending.baseBitmap!!.height) // the square photo fitted to the container's height
        assertEquals(b.rlContainerViewImage.height, trending.baseBitmap!!.width)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is RemoveBackgroundDialog && dialog.isShowing)
        assertEquals(View.VISIBLE, b.rlContainerProgress.visibility)
        assertEquals(5, b.progressBar.progress) // the timer's first tick

        cutOut(trending)
        TestSupport.idle(5000) // the progress timer runs out

        assertFalse(dialog.isShowing)
        assertEquals(1, trending.selectedIndex) // still the template the user chose
        val picture = picture(b.rlContainerViewImage)
        assertColor(EffectFlow.figure, pixel(picture, b.setImageView, 0.5f, 0.5f))
        // Each fraction is the asset's pixel over 360, the art's side as these pairs take it:
        // pixel (30, 180) is 30/360 across and halfway down. 0.5/360 is the middle of the front
        // art's first column.
        assertColor(back.getPixel(30, 180), pixel(picture, b.setBackView, 30 / 360f, 0.5f))
        assertColor(front.getPixel(0, 180), pixel(picture, b.setFrontView, 0.5f / 360, 0.5f))
    }

    @Test
    fun trending2_theTemplateListSwapsBothLayers() {
        val trending = openTrending(1)
        val b = trending.binding
        // The template list holds 8 templates.
        assertEquals(8, b.effectRecyclerView.adapter!!.itemCount)

        // Position 2 swaps both layers to trending_3.
        TestSupport.tap(item(b.effectRecyclerView, 2))

        val back = asset("trending/emoji/back/trending_3.webp")
        assertTrue(bitmapOf(b.setBackView).sameAs(back))
        assertTrue(bitmapOf(b.setFrontView).sameAs(asset("trending/emoji/front/trending_3.webp")))
        assertColor(back.getPixel(30, 180), pixel(picture(b.rlContainerViewImage), b.setBackView, 30 / 360f, 0.5f))
    }

    @Test
    fun trending3_coloursClearTheLayersOnTheColour() {
        val trending = openTrending(1)
        val b = trending.binding
        // ring is fixed before the taps. Colours do not move the layers, so the point stays on the
        // ring.
        val ring = shown(b.setBackView, 30 / 360f, 0.5f)

        // This colour row has no "none" slot, so child 2 is colour index 2, the red. Picking a
        // colour also empties the front layer.
        TestSupport.tap(b.colorListLayout.getChildAt(2))
        assertColor(red, pixel(picture(b.rlContainerViewImage), ring))
        assertNull(b.setFrontView.drawable)
        assertTrue(ringed(b.colorListLayout.getChildAt(2)))

        TestSupport.tap(b.chooseColorButton)
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        // The picker's swatch is found by its tag, which is the colour int itself. OK applies the
        // colour, and idle lets the change reach the layers.
        val blue = 0xFF2196F3.toInt()
        picker.window!!.decorView.findViewWithTag<View>(blue).performClick()
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestSupport.idle()
        assertColor(blue, pixel(picture(b.rlContainerViewImage), ring))

        TestSupport.tap(b.rlRemoveBackground) // Remove background
        var picture = picture(b.rlContainerViewImage)
        // Remove background turns the ring point black while the figure stays.
        assertColor(Color.BLACK, pixel(picture, ring))
        assertColor(EffectFlow.figure, pixel(picture, b.setImageView, 0.5f, 0.5f))

        TestSupport.tap(b.rlReplaceObject) // Replace object
        // Replace object only shows a toast, and the picture keeps the black.
        assertEquals(trending.getString(R.string.text_coming_soon), ShadowToast.getTextOfLatestToast())
        picture = picture(b.rlContainerViewImage)
        assertColor(Color.BLACK, pixel(picture, ring))
    }

    @Test
    fun trending4_eraseReplacesTheCutOut() {
        val trending = openTrending(1)
        val b = trending.binding

        eraseMiddle(trending, b.eraseButton, "VALUE_OPEN_FROM_TRENDING")

        val picture = picture(b.rlContainerViewImage)
        // Unlike in Drip, nothing lies behind the erased centre, so it is fully transparent.
        assertEquals(0, Color.alpha(pixel(picture, b.setImageView, 0.5f, 0.5f)))
        assertColor(EffectFlow.figure, pixel(picture, b.setImageView, 0.5f, 0.3f))
    }

    @Test
    fun trending5_thePersonIsDraggedBetweenTheLayers() {
        val trending = openTrending(1)
        val b = trending.binding
        val front = asset("trending/emoji/front/trending_2.webp")
        // All three points are taken before the drag, in the container's coordinates.
        val ring = shown(b.setBackView, 30 / 360f, 0.5f)
        val edge = shown(b.setFrontView, 0.5f / 360, 0.5f)
        val centre = shown(b.setImageView, 0.5f, 0.5f)

        // The figure moved onto the ring and the frame's left side.
        TestSupport.drag(b.rlContainerViewImage, centre[0], centre[1], centre[0] - (centre[0] - ring[0]) - 20, centre[1])

        // The drag ends at x = centre[0] - (centre[0] - ring[0]) - 20 = ring[0] - 20. With the
        // centre at 500 and the ring point at 100, that is 80. The figure's old centre is left
        // empty.
        val picture = picture(b.rlContainerViewImage)
        assertColor(EffectFlow.figure, pixel(picture, ring)) // over the back layer
        assertColor(front.getPixel(0, 180), pixel(picture, edge)) // under the front layer
        assertEquals(0, Color.alpha(pixel(picture, centre)))
    }

    @Test
    fun trending6_saveWithAnAdLoadedSavesAfterTheAd() {
        val trending = openTrending(1, fillAds = true)
        val b = trending.binding
        TestSupport.idle(MobileAdsTestSwitch.ANSWER_DELAY_MILLIS + 100)
        assertTrue(AdHolder.interstitialLoaded)

        // buttonTextView is Trending's save button.
        TestSupport.tap(b.buttonTextView)
        val ad = ShadowDialog.getLatestDialog() as ShowAdsDialog
        assertTrue(ad.isShowing)
        TestSupport.idle(1000)
        TestSupport.settle { shadowOf(trending).peekNextStartedActivity() != null }

        assertFalse(ad.isShowing)
        val saved = EffectFlow.savedPhoto(storage, shadowOf(trending).nextStartedActivity)
        // The saved image has the container's width, so fractions measured in the container index
        // it.
        assertEquals(b.rlContainerViewImage.width, saved.width)
        assertColor(EffectFlow.figure, pixel(saved, b.setImageView, 0.5f, 0.5f))
        assertColor(asset("trending/emoji/back/trending_2.webp").getPixel(30, 180), pixel(saved, b.setBackView, 30 / 360f, 0.5f))
    }

    @Test
    fun trending7_aMediaStoreThatAddsNoEntryFailsTheSave() {
        val trending = openTrending(1)
        // refuseInserts makes the media store add no entry for the save.
        FakeMediaStore.refuseInserts = true

        TestSupport.tap(trending.binding.buttonTextView)
        // Settles once any toast is shown. That toast must be the save error, and no next screen
        // may start.
        TestSupport.settle { ShadowToast.getTextOfLatestToast() != null }

        assertEquals(trending.getString(R.string.text_save_image_error), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(trending).nextStartedActivity)
    }

    // ---- the rules the jobs rest on ----

    @Test
    fun backClosesTheOpenPanelFirstThenAsksBeforeLeaving() {
        val drip = openDrip()
        val b = drip.binding
        // Opening the background panel gives back something to close.
        TestSupport.tap(b.containerBottomEffect.llEffect4)
        assertEquals(View.VISIBLE, b.rlContainerDripBackground.visibility)

        // The first back closes the panel and asks nothing.
        drip.onBackPressed()
        assertEquals(View.GONE, b.rlContainerDripBackground.visibility)
        assertFalse(ShadowDialog.getLatestDialog() is ConfirmActionDialog)

        TestSupport.tap(b.containerToolbar.ivBackToolbar)
        val ask = ShadowDialog.getLatestDialog() as ConfirmActionDialog
        // Continue keeps the editor open. Back with no panel open then asks again, and leave
        // finishes the editor.
        TestSupport.tap(ask.findViewById(R.id.tv_continue))
        assertFalse(drip.isFinishing)
        drip.onBackPressed()
        TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_leave))
        assertTrue(drip.isFinishing)

        val trending = openTrending(1)
        // Trending asks the same way from its back button.
        TestSupport.tap(trending.binding.backButton)
        TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_leave))
        assertTrue(trending.isFinishing)
    }

    @Test
    fun aPhotoWithoutAPersonShowsTheErrorAndOkClosesTheEditor() {
        // withFigure = false writes a photo with no person for segmentation to find.
        val plain = EffectFlow.photo(storage, "plain.jpg", withFigure = false)
        val drip = EffectFlow.open(ETypeEffectCreate.DRIP_FX, plain) as DripEffectActivity
        val dialog = ShadowDialog.getLatestDialog() as RemoveBackgroundDialog
        cutOut(drip)

        // The remove-background dialog stays up, now for the error, together with the no-human
        // toast.
        assertTrue(dialog.isShowing)
        assertEquals(drip.getString(R.string.text_not_detect_human), ShadowToast.getTextOfLatestToast())
        assertColor(white, pixel(picture(drip.binding.frameMain), drip.binding.frameFrontView, 0.5f, 0.5f)) // nothing cut out
        TestSupport.tap(dialog.findViewById(R.id.tv_ok))
        assertTrue(drip.isFinishing)

        // Clears the toast, so the Trending check cannot pass on the toast left from Drip.
        ShadowToast.reset()
        val trending = openTrending(1, photo = plain)
        val error = ShadowDialog.getLatestDialog() as RemoveBackgroundDialog
        assertTrue(error.isShowing)
        assertEquals(drip.getString(R.string.text_not_detect_human), ShadowToast.getTextOfLatestToast())
        // Nothing was cut out, so the image layer's centre is fully transparent.
        assertEquals(0, Color.alpha(pixel(picture(trending.binding.rlContainerViewImage), trending.binding.setImageView, 0.5f, 0.5f)))
        TestSupport.tap(error.findViewById(R.id.tv_ok))
        assertTrue(trending.isFinishing)
    }

    @Test
    fun aCancelledEraseKeepsTheCutOut() {
        val drip = openDrip()
        val b = drip.binding
        // openErase returns the Erase screen opened from the editor's erase button.
        val erase = EffectFlow.openErase(drip, b.containerBottomEffect.llEffect2, "VALUE_OPEN_FROM_DRIP")

        erase.onBackPressed()
        TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_leave))
        assertTrue(erase.isFinishing)
        // The erase screen's result is handed to the editor through its shadow, together with the
        // intent that started the erase screen.
        shadowOf(drip).receiveResult(erase.intent, shadowOf(erase).resultCode, null)
        TestSupport.idle()

        // Leaving without applying reports RESULT_CANCELED, and the editor keeps its figure.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(erase).resultCode)
        assertColor(EffectFlow.figure, pixel(picture(b.frameMain), b.frameFrontView, 0.5f, 0.5f))
    }

    // ---- helpers ----

    private fun dripArt(n: Int) = "drip/effect/drip_$n.webp"

    /**
     * use closes the asset stream after decoding.
     */
    private fun asset(path: String): Bitmap = app.assets.open(path).use { BitmapFactory.decodeStream(it) }

    /** From the app's start, the Drip editor with the photo, once the person is cut out. */
    private fun openDrip(fillAds: Boolean = false): DripEffectActivity =
        (EffectFlow.open(ETypeEffectCreate.DRIP_FX, EffectFlow.photo(storage, "a.jpg"), fillAds) as DripEffectActivity).also { cutOut(it) }

    /** From the app's start: the Trending tab, the emoji template at [position], the photo; once the person is cut out. */
    private fun openTrending(position: Int, fillAds: Boolean = false, cut: Boolean = true, photo: File = EffectFlow.photo(storage, "t.jpg")): TrendingEffectActivity {
        // clearNextStartedActivities drops the screens started while the app opened, so the next
        // one read is the one the template tap starts.
        val main = TestSupport.startApp()
        shadowOf(app).clearNextStartedActivities()
        TestSupport.tap(main.findViewById(R.id.nav_trending))
        // The Trending tab's fragment sits in fl_root_main.
        val tab = main.supportFragmentManager.findFragmentById(R.id.fl_root_main) as TrendingFragment
        TestSupport.tap(item(tab.binding.rvTrendingEmoji, position))
        val choose = TestSupport.follow(shadowOf(app).nextStartedActivity) as ChoosePhotoActivity
        return (EffectFlow.choose(choose, photo, fillAds) as TrendingEffectActivity).also { if (cut) cutOut(it) }
    }

    /** The editor's Erase button, the Erase screen's manual brush across the middle row, Apply. */
    private fun eraseMiddle(editor: Activity, button: View, from: String) =
        EffectFlow.eraseMiddleAndApply(editor, EffectFlow.openErase(editor, button, from))

    /** Lets the segmentation finish and its result reach the screen. */
    private fun cutOut(drip: DripEffectActivity) =
        TestSupport.settle { drip.erasedBitmap != null && drip.binding.progressContainer.visibility == View.GONE }

    private fun cutOut(trending: TrendingEffectActivity) =
        TestSupport.settle { trending.editedBitmap != null && trending.binding.rlContainerProgress.visibility == View.GONE }

    private fun item(list: RecyclerView, position: Int): View {
        // Scroll, then idle, so the list lays out a holder for the position; !! fails the test if
        // it did not.
        list.scrollToPosition(position)
        TestSupport.idle(100)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Fails with a cast error if the layer's drawable is not a BitmapDrawable.
     */
    private fun bitmapOf(view: ImageView): Bitmap = (view.drawable as BitmapDrawable).bitmap

    /** The view as it draws now (what Save captures). */
    private fun picture(view: View): Bitmap =
        Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }

    /** Where the point at fractions (fx, fy) of the layer's picture shows in its parent, as the layer is now placed. */
    private fun shown(layer: ImageView, fx: Float, fy: Float): FloatArray {
        val d = layer.drawable
        // The drawable's intrinsic size turns fractions into art pixels: for art 400 wide, fx 0.5
        // gives 200.
        val point = floatArrayOf(fx * d.intrinsicWidth, fy * d.intrinsicHeight)
        // imageMatrix takes art pixels into the view, view.matrix adds its translation, scale and
        // turn, and left and top place the point in the parent. These are the same steps as
        // toParent in the drag listener, and the result indexes the parent's picture.
        layer.imageMatrix.mapPoints(point)
        layer.matrix.mapPoints(point)
        point[0] += layer.left
        point[1] += layer.top
        return point
    }

    /** From the first to the last pixel of [colour] on the picture's middle row (or column). */
    private fun extent(picture: Bitmap, colour: Int, vertical: Boolean = false): IntRange {
        val hits = (0 until if (vertical) picture.height else picture.width).filter { i ->
            val p = if (vertical) picture.getPixel(picture.width / 2, i) else picture.getPixel(i, picture.height / 2)
            // Alpha is ignored, and red, green and blue must each lie within 10. For 0xFF3366CC
            // and 0xFF3A60D0 they differ by 7, 6 and 4, so that pixel counts as a hit.
            listOf(16, 8, 0).all { abs((p shr it and 0xFF) - (colour shr it and 0xFF)) <= 10 }
        }
        // With no hit, first throws and the test fails. Gaps between hits are included in the
        // range.
        return hits.first()..hits.last()
    }

    /**
     * toInt truncates, so 12.9 picks pixel 12.
     */
    private fun pixel(picture: Bitmap, at: FloatArray) = picture.getPixel(at[0].toInt(), at[1].toInt())

    private fun pixel(picture: Bitmap, layer: ImageView, fx: Float, fy: Float) = pixel(picture, shown(layer, fx, fy))

    /** Whether the swatch wears the selection ring: its background has drawn pixels. */
    private fun ringed(swatch: View): Boolean {
        // Only the background is drawn, onto a transparent bitmap. With no background nothing is
        // drawn, and the answer is false.
        val ring = Bitmap.createBitmap(swatch.width, swatch.height, Bitmap.Config.ARGB_8888)
        swatch.background?.let { it.setBounds(0, 0, swatch.width, swatch.height); it.draw(Canvas(ring)) }
        // Any pixel more than half opaque, alpha over 128, counts as the ring.
        return (0 until ring.width).any { x -> (0 until ring.height).any { y -> Color.alpha(ring.getPixel(x, y)) > 128 } }
    }
}
