/*
 * Drives the B/W and Blur editors through Robolectric the way a user would. Each test opens an
 * editor from the app's Create tab and waits for the drawing view's first undo snapshot. It then
 * taps tools, slides bars and drags fingers across the drawing view, and checks the drawing
 * bitmap's pixels, the view's image matrix and scale, dialogs, started intents, toasts and media
 * store rows. Background work runs on AsyncTask's thread pool, so every action that ends in a
 * snapshot goes through whileSnapshotting. It waits until the snapshot counter has moved by one
 * and the pool is idle. Setup gives each test fresh device storage, and teardown switches ad fill
 * off again.
 */
package com.mirorix.photoeditor.photolab

import adapters.EffectCreateAdapter
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.ColorDrawable
import android.os.AsyncTask
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdHolder
import app.databinding.BlurEditorBaseBinding
import app.databinding.BwEditorBaseBinding
import app.dialog.BlurConfirmDialog
import app.dialog.ConfirmActionDialog
import app.dialog.ShowAdsDialog
import com.google.android.gms.ads.MobileAdsTestSwitch
import com.mirorix.photoeditor.photolab.model.EffectCreateModel
import com.mirorix.photoeditor.photolab.model.enum_.ETypeEffectCreate
import com.mirorix.photoeditor.photolab.ui.activities.ChoosePhotoActivity
import com.mirorix.photoeditor.photolab.ui.activities.SavePhotoActivity
import com.mirorix.photoeditor.photolab.ui.activities.effects.BWEffectActivity
import com.mirorix.photoeditor.photolab.ui.activities.effects.BlurEffectActivity
import com.mirorix.photoeditor.photolab.ui.customs.b_w_tool.BWTouchImageView
import com.mirorix.photoeditor.photolab.ui.customs.blur_tool.TouchImageView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.mirorix.photoeditor.photolab.TestSupport.assertColor
import com.mirorix.photoeditor.photolab.TestSupport.drag
import com.mirorix.photoeditor.photolab.TestSupport.pinch
import com.mirorix.photoeditor.photolab.TestSupport.slide
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.ThreadPoolExecutor
import kotlin.math.abs

/**
 * Issue #4: the B/W and Blur editors, opened as a user opens them (app start, Create tab, the
 * editor's tile). The photo is R.drawable.img_me: an orange circle on blue, 400x400, nearly filling
 * the photo. Strokes are real finger gestures on the drawing view; results are read from the
 * drawing's pixels, the undo snapshots and the saved JPEG. The Blur editor blurs through the
 * device's RenderScript intrinsic, done here by ShadowIntrinsicBlur.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowIntrinsicBlur::class])
class EditorsTest {
    /**
     * The circle's colour in img_me; wherever the sharp original shows through, the pixel is
     * expected to be this colour.
     */
    private val orange = Color.rgb(230, 120, 40)
    private val grey = Color.rgb(138, 138, 138) // the orange in B/W
    /**
     * Root of the fresh device storage: photo() writes chosen photos under its DCIM folder, and
     * the save-error test blocks Pictures/PhotoLab inside it.
     */
    private lateinit var storage: File

    @Before
    fun setUp() {
        // A new device per test, so media store rows and files saved by one test are never seen by
        // the next.
        storage = EffectFlow.freshDevice()
    }

    @After
    fun tearDown() {
        // openEditor sets this switch before the editor starts, so turning it back off here keeps
        // ad fill from carrying into later tests.
        MobileAdsTestSwitch.fillAds = false
    }

    // ---- B/W ----

    @Test
    fun bwRemovePaintsTheOriginalColoursBack() {
        // The B/W editor opens with the whole photo grey; the Remove tool plus one dab at the
        // centre brings back the orange there only.
        val bw = openBw()
        val drawing = bw.drawingImageView
        assertColor(grey, drawing.drawingBitmap.getPixel(200, 200))

        TestSupport.tap(bw.llRemove)
        dab(drawing, 200f, 200f)

        assertColor(orange, drawing.drawingBitmap.getPixel(200, 200))
        assertColor(grey, drawing.drawingBitmap.getPixel(200, 340)) // beyond the brush
    }

    @Test
    fun bwBrushPaintsGreyAgain() {
        // Remove, then the B/W tool on the same spot: the second dab must paint grey over the
        // restored orange, so switching tools changes what the brush lays down.
        val bw = openBw()
        val drawing = bw.drawingImageView
        TestSupport.tap(bw.llRemove)
        dab(drawing, 200f, 200f)

        TestSupport.tap(bw.llBWEffect)
        dab(drawing, 200f, 200f)

        assertColor(grey, drawing.drawingBitmap.getPixel(200, 200))
    }

    @Test
    fun bwColorFilterPaintsTheGreyPhotoTintedWithThePickedColour() {
        val bw = openBw()
        val drawing = bw.drawingImageView
        TestSupport.tap(bw.llColorFilter)
        // The colour filter tool opens an AlertDialog picker whose swatches carry their ARGB
        // colour int as a view tag.
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(picker.isShowing)

        // The hex literal is a Long in Kotlin; toInt keeps the same 32 bits, matching the int the
        // swatch is tagged with.
        val blue = 0xFF2196F3.toInt()
        picker.window!!.decorView.findViewWithTag<View>(blue).performClick()
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the dialog's queued work before the stroke, so the dab uses the picked colour.
        TestSupport.idle()
        dab(drawing, 200f, 200f)

        // Each channel of the grey is scaled by the picked colour's channel / 256.
        assertColor(Color.rgb(138 * 0x21 / 256, 138 * 0x96 / 256, 138 * 0xF3 / 256), drawing.drawingBitmap.getPixel(200, 200))
        // Rows beyond the brush stay plain grey, so the tint appears only where the finger
        // painted.
        assertColor(grey, drawing.drawingBitmap.getPixel(200, 340))
    }

    @Test
    fun bwHandToolPansAndZoomsInsteadOfPainting() {
        val bw = openBw()
        val drawing = bw.drawingImageView
        // An immutable copy, compared with sameAs at the end, so any paint into the live bitmap
        // would show as a difference.
        val before = drawing.drawingBitmap.copy(Bitmap.Config.ARGB_8888, false)
        TestSupport.tap(bw.llHandTool)

        pinch(drawing, 100f, 155f)
        // Only the direction of the pinch is checked: the scale must have passed 1.2.
        assertTrue("zoomed: ${drawing.saveScale}", drawing.saveScale > 1.2f)
        val zoomed = values(drawing.imageMatrix)
        // The drag moves the finger 20 screen pixels down, so the translation should grow by 20
        // (within 0.5) with the scale unchanged.
        drag(drawing, 160f, 100f, 160f, 120f)
        val panned = values(drawing.imageMatrix)

        assertEquals(zoomed[Matrix.MSCALE_X], panned[Matrix.MSCALE_X])
        assertEquals(zoomed[Matrix.MTRANS_Y] + 20f, panned[Matrix.MTRANS_Y], 0.5f)
        assertTrue(drawing.drawingBitmap.sameAs(before))
        // Still snapshot 1, the one taken on opening: panning and zooming recorded no undo step.
        assertEquals(1, drawing.currentImageIndex) // no snapshot: nothing was painted
    }

    @Test
    fun bwFitResetsTheView() {
        val bw = openBw()
        val drawing = bw.drawingImageView
        // The matrix before any zoom; Fit must restore it to within 0.01 in every entry.
        val fitted = values(drawing.imageMatrix)
        pinch(drawing, 100f, 155f)
        assertTrue(drawing.saveScale > 1.2f)

        TestSupport.tap(bw.ivFit)

        assertEquals(1f, drawing.saveScale)
        assertArrayEquals(fitted, values(drawing.imageMatrix))
    }

    @Test
    fun bwSeekBarsChangeTheBrush() {
        val bw = openBw()
        val drawing = bw.drawingImageView
        TestSupport.tap(bw.llRemove)

        // Size 0: a brush of 50 photo pixels, so 50 pixels off the stroke stays grey.
        slide(bw.sizeSeekBar, 0)
        // With a 50-pixel brush, row 150 is 50 pixels from the stroke on row 100 and must stay
        // grey.
        dab(drawing, 200f, 100f)
        assertColor(orange, drawing.drawingBitmap.getPixel(200, 100))
        assertColor(grey, drawing.drawingBitmap.getPixel(200, 150))

        // Offset 100: the brush sits 100 screen pixels above the finger.
        slide(bw.offsetSeekBar, 100)
        // Converts 100 screen pixels into photo pixels by dividing by the matrix's x scale; at a
        // scale of 2 it is 50. The finger goes that far below row 200 so the brush lands on row
        // 200.
        val above = 100 / scaleOf(drawing.imageMatrix)
        dab(drawing, 200f, 200f + above)
        assertColor(orange, drawing.drawingBitmap.getPixel(200, 200))
        // The row under the finger itself stays grey, so the paint went only to the offset point.
        assertColor(grey, drawing.drawingBitmap.getPixel(200, (200 + above).toInt()))

        // Opacity: the original colour is laid over the grey with the bar's alpha.
        slide(bw.opacitySeekBar, 120)
        // Alpha is read back from the bar; at progress 120 it is 120/255 ≈ 0.47, so red = 138 +
        // 0.47*92 → 181, green = 138 - 0.47*18 → 129, blue = 138 - 0.47*98 → 91, each truncated by
        // toInt.
        val alpha = bw.opacitySeekBar.progress / 255f
        // The offset still applies, so the finger goes to 150 + above for the brush to land on row
        // 150.
        dab(drawing, 200f, 150f + above)
        assertColor(Color.rgb((138 + alpha * (230 - 138)).toInt(), (138 + alpha * (120 - 138)).toInt(), (138 + alpha * (40 - 138)).toInt()),
            drawing.drawingBitmap.getPixel(200, 150))
    }

    @Test
    fun bwUndoRestoresThePreviousSnapshot() {
        val bw = openBw()
        val drawing = bw.drawingImageView
        TestSupport.tap(bw.llRemove)
        dab(drawing, 200f, 200f)

        // A single undo steps from the stroke's snapshot back to snapshot 1, the grey photo as
        // opened.
        TestSupport.tap(bw.ivUndo)

        assertColor(grey, drawing.drawingBitmap.getPixel(200, 200))
    }

    @Test
    fun bwResetAfterItsConfirmReturnsTheGreyPhoto() {
        val bw = openBw()
        val drawing = bw.drawingImageView
        TestSupport.tap(bw.llRemove)
        dab(drawing, 200f, 200f)

        // Reset asks first: Cancel leaves the painted orange untouched, and the second reset is
        // confirmed with yes.
        TestSupport.tap(bw.ivReset)
        TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel))
        assertColor(orange, drawing.drawingBitmap.getPixel(200, 200))
        TestSupport.tap(bw.ivReset)
        val confirm = ShadowDialog.getLatestDialog() as ConfirmActionDialog
        // Confirming rebuilds the grey photo in the background and ends with a new snapshot, so
        // the test waits for both.
        whileSnapshotting(drawing) { TestSupport.tap(confirm.findViewById(R.id.tv_yes)) }

        assertFalse(confirm.isShowing)
        assertColor(grey, drawing.drawingBitmap.getPixel(200, 200))
    }

    @Test
    fun bwReplacePhotoPutsTheChosenPhotoInPlace() {
        val bw = openBw()
        val editor = activityOf(bw)
        TestSupport.tap(bw.llReplace)
        // Replace starts ChoosePhotoActivity for a result, flagged with KEY_CHANGE_IMG and request
        // code 10; the test answers it itself below.
        val request = shadowOf(editor).nextStartedActivityForResult
        assertEquals(ChoosePhotoActivity::class.java.name, request.intent.component!!.className)
        assertTrue(request.intent.getBooleanExtra("KEY_CHANGE_IMG", false))
        assertEquals(10, request.requestCode)

        val green = Color.rgb(10, 200, 30)
        // A plain green 300x200 JPEG written under DCIM in the test's storage.
        val chosen = photo("chosen.jpg", 300, 200) { drawColor(green) }
        val drawing = bw.drawingImageView
        // The result carries the file's path under URL_CHANGE_IMG; the editor loads it and takes a
        // new snapshot, which the test waits for.
        whileSnapshotting(drawing) { shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("URL_CHANGE_IMG", chosen.path)) }

        // The drawing takes the chosen photo's size and shows it grey.
        assertEquals(300, drawing.drawingBitmap.width)
        assertEquals(200, drawing.drawingBitmap.height)
        assertColor(Color.rgb(147, 147, 147), drawing.drawingBitmap.getPixel(150, 100))
        TestSupport.tap(bw.llRemove)
        dab(drawing, 150f, 100f)
        // Remove brings back green rather than orange, so the sharp source was swapped along with
        // the grey image.
        assertColor(green, drawing.drawingBitmap.getPixel(150, 100))
    }

    @Test
    fun bwSaveWritesThePaintedPhotoAndOpensTheSaveScreen() {
        val bw = openBw()
        val editor = activityOf(bw)
        TestSupport.tap(bw.llRemove)
        dab(bw.drawingImageView, 200f, 200f)

        // Save is the toolbar's text button; saving runs in the background, so settle polls until
        // a started activity is queued.
        TestSupport.tap(bw.containerToolbar.tvButtonToolbar)
        TestSupport.settle { shadowOf(editor).peekNextStartedActivity() != null }

        // The saved JPEG keeps the restored orange at the centre and grey beyond the brush.
        assertSavedPhoto(shadowOf(editor).nextStartedActivity) { saved ->
            assertColor(orange, saved.getPixel(200, 200))
            assertColor(grey, saved.getPixel(200, 340))
        }
        // The media scanner is told the saved file's path.
        assertEquals(listOf(File(FakeMediaStore.rows.single { it.data.contains("Pictures") }.data)),
            ShadowMediaScannerConnection.getSavedPaths().map { File(it) })
    }

    @Test
    fun bwBackAsksWhetherToContinueEditing() {
        val bw = openBw()
        val editor = activityOf(bw)

        // The toolbar's back arrow asks first; Continue only dismisses the dialog and the editor
        // stays open.
        TestSupport.tap(bw.containerToolbar.ivBackToolbar)
        val ask = ShadowDialog.getLatestDialog() as ConfirmActionDialog
        assertTrue(ask.isShowing)
        TestSupport.tap(ask.findViewById(R.id.tv_continue))
        assertFalse(ask.isShowing)
        assertFalse(editor.isFinishing)

        // The system back shows the same question, and Leave finishes the editor.
        editor.onBackPressed() // the system's back
        TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_leave))
        assertTrue(editor.isFinishing)
    }

    // ---- Blur ----

    @Test
    fun blurRemovePaintsTheSharpOriginalBack() {
        val blur = openBlur()
        val drawing = blur.touchImageView
        // The first orange column on row 200 of the source photo. There the blur mixes in the
        // blue, so red drops by more than 40.
        val edge = edgeOfCircle(activityOf(blur), 200)
        val blurred = drawing.drawingBitmap.getPixel(edge, 200)
        assertTrue("starts blurred", Color.red(orange) - Color.red(blurred) > 40)

        TestSupport.tap(blur.llRemove)
        // Remove at the edge restores the sharp orange at that pixel.
        dab(drawing, edge.toFloat(), 200f)

        assertColor(orange, drawing.drawingBitmap.getPixel(edge, 200))
    }

    @Test
    fun blurBrushPaintsTheBlurredCopy() {
        val blur = openBlur()
        val drawing = blur.touchImageView
        val edge = edgeOfCircle(activityOf(blur), 200)
        val blurred = drawing.drawingBitmap.getPixel(edge, 200)
        TestSupport.tap(blur.llRemove)
        dab(drawing, edge.toFloat(), 200f)

        // Switching back to the blur brush and dabbing again restores the blurred value at that
        // pixel, within 4 per channel.
        TestSupport.tap(blur.llBlurEffect)
        dab(drawing, edge.toFloat(), 200f)

        assertColor(blurred, drawing.drawingBitmap.getPixel(edge, 200), 4)
    }

    @Test
    fun blurAmountAsksAndBlursAgainOnYes() {
        val blur = openBlur()
        val drawing = blur.touchImageView
        // Fifteen pixels inside the circle; the opening blur does not reach this far, so the pixel
        // is still orange within 4.
        val inside = edgeOfCircle(activityOf(blur), 200) + 15
        assertColor(orange, drawing.drawingBitmap.getPixel(inside, 200), 4) // out of reach of the blur of 12

        // Moving the blur bar does not blur at once; it opens BlurConfirmDialog first.
        slide(blur.sbBlur, 24)
        val ask = ShadowDialog.getLatestDialog() as BlurConfirmDialog
        assertTrue(ask.isShowing)
        whileSnapshotting(drawing) { TestSupport.tap(ask.findViewById(R.id.tv_yes)) } // the blur, then a new first snapshot

        // A blur of 25 reaches 15 pixels into the circle.
        assertTrue(Color.red(orange) - Color.red(drawing.drawingBitmap.getPixel(inside, 200)) > 20)
    }

    @Test
    fun blurAmountCancelKeepsTheBarAndThePhoto() {
        val blur = openBlur()
        val drawing = blur.touchImageView
        val before = drawing.drawingBitmap.copy(Bitmap.Config.ARGB_8888, false)

        // Slide to 3, then Cancel: the bar returns to 12, its opening value, and the bitmap is
        // unchanged.
        slide(blur.sbBlur, 3)
        TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel))

        assertEquals(12, blur.sbBlur.progress)
        assertTrue(drawing.drawingBitmap.sameAs(before))
    }

    @Test
    fun blurSizeAndOffsetBarsChangeTheBrush() {
        val blur = openBlur()
        val drawing = blur.touchImageView
        val editor = activityOf(blur)
        TestSupport.tap(blur.llRemove)

        // Size 0: a brush of 50 photo pixels leaves the edge 50 pixels lower blurred.
        slide(blur.sbSize, 0)
        // The circle's edge column differs from row to row, so each row looks up its own. With the
        // 50-pixel brush on row 120, the edge on row 170 stays blurred.
        dab(drawing, edgeOfCircle(editor, 120).toFloat(), 120f)
        assertColor(orange, drawing.drawingBitmap.getPixel(edgeOfCircle(editor, 120), 120))
        assertNotOrange(drawing.drawingBitmap.getPixel(edgeOfCircle(editor, 170), 170))

        // Offset 100: the brush sits 100 screen pixels above the finger. Brush and finger are
        // both on the circle's edge, where the blurred and the sharp photo differ.
        slide(blur.sbOffset, 100)
        val above = 100 / scaleOf(drawing.imageMatrix)
        // The brush row is half the offset above 200 and the finger row half below. With above =
        // 60, the brush is on row 170 and the finger on row 230.
        val brush = (200 - above / 2).toInt()
        val x = edgeOfCircle(editor, brush)
        dab(drawing, x.toFloat(), brush + above)
        assertColor(orange, drawing.drawingBitmap.getPixel(x, brush))
        assertNotOrange(drawing.drawingBitmap.getPixel(x, (brush + above).toInt()))
    }

    @Test
    fun blurHandToolPansAndZoomsInsteadOfPainting() {
        val blur = openBlur()
        val drawing = blur.touchImageView
        val before = drawing.drawingBitmap.copy(Bitmap.Config.ARGB_8888, false)
        TestSupport.tap(blur.llHandTool)

        pinch(drawing, 100f, 155f)
        assertTrue("zoomed: ${drawing.saveScale}", drawing.saveScale > 1.2f)
        val zoomed = values(drawing.imageMatrix)
        drag(drawing, 160f, 100f, 160f, 120f)
        val panned = values(drawing.imageMatrix)

        assertEquals(zoomed[Matrix.MSCALE_X], panned[Matrix.MSCALE_X])
        assertEquals(zoomed[Matrix.MTRANS_Y] + 20f, panned[Matrix.MTRANS_Y], 0.5f)
        assertTrue(drawing.drawingBitmap.sameAs(before))
        // As in the B/W editor, panning and zooming leave the undo counter at the opening
        // snapshot.
        assertEquals(1, drawing.currentImageIndex)
    }

    @Test
    fun blurUndoRestoresThePreviousSnapshot() {
        val blur = openBlur()
        val drawing = blur.touchImageView
        val edge = edgeOfCircle(activityOf(blur), 200)
        val blurred = drawing.drawingBitmap.getPixel(edge, 200)
        TestSupport.tap(blur.llRemove)
        dab(drawing, edge.toFloat(), 200f)

        // One undo returns the edge pixel to its blurred value from before the Remove stroke.
        TestSupport.tap(blur.ivUndo)

        assertColor(blurred, drawing.drawingBitmap.getPixel(edge, 200))
    }

    @Test
    fun blurFitResetsTheView() {
        val blur = openBlur()
        val drawing = blur.touchImageView
        val fitted = values(drawing.imageMatrix)
        pinch(drawing, 100f, 155f)
        assertTrue(drawing.saveScale > 1.2f)

        TestSupport.tap(blur.ivFit)

        assertEquals(1f, drawing.saveScale)
        assertArrayEquals(fitted, values(drawing.imageMatrix))
    }

    @Test
    fun blurResetAfterItsConfirmReturnsTheBlurredPhoto() {
        val blur = openBlur()
        val drawing = blur.touchImageView
        val edge = edgeOfCircle(activityOf(blur), 200)
        val blurred = drawing.drawingBitmap.getPixel(edge, 200)
        TestSupport.tap(blur.llRemove)
        dab(drawing, edge.toFloat(), 200f)

        TestSupport.tap(blur.ivReset)
        // Reset rebuilds the blurred photo in the background, ending with a new snapshot.
        whileSnapshotting(drawing) { TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes)) }

        // With a tolerance of 0, the rebuilt blur must match the one made on opening exactly.
        assertColor(blurred, drawing.drawingBitmap.getPixel(edge, 200), 0)
    }

    @Test
    fun blurReplacePhotoPutsTheChosenPhotoInPlaceBlurred() {
        val blur = openBlur()
        val editor = activityOf(blur)
        TestSupport.tap(blur.llReplace)
        val request = shadowOf(editor).nextStartedActivityForResult
        assertEquals(ChoosePhotoActivity::class.java.name, request.intent.component!!.className)
        assertTrue(request.intent.getBooleanExtra("KEY_CHANGE_IMG", false))
        assertEquals(10, request.requestCode)

        // Red on the left half, green on the right.
        val chosen = photo("chosen.jpg", 300, 200) { drawColor(Color.GREEN); clipRect(0, 0, 150, 200); drawColor(Color.RED) }
        // The chosen photo is blurred on arrival. Far from the seam it stays red, while at column
        // 150 both red and green exceed 80.
        whileSnapshotting(blur.touchImageView) { shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("URL_CHANGE_IMG", chosen.path)) }

        val drawing = blur.touchImageView.drawingBitmap
        assertEquals(300, drawing.width)
        assertEquals(200, drawing.height)
        assertColor(Color.RED, drawing.getPixel(40, 100))
        val seam = drawing.getPixel(150, 100)
        assertTrue("red and green mixed at the seam", Color.red(seam) > 80 && Color.green(seam) > 80)
    }

    @Test
    fun blurSaveWithAnAdLoadedSavesAfterTheAd() {
        // Ads are filled, and idling past the ad network's answer delay lets the interstitial load
        // before the test goes on.
        val blur = openBlur(fillAds = true)
        val editor = activityOf(blur)
        TestSupport.idle(MobileAdsTestSwitch.ANSWER_DELAY_MILLIS + 100)
        assertTrue(AdHolder.interstitialLoaded)
        val edge = edgeOfCircle(editor, 200)
        TestSupport.tap(blur.llRemove)
        dab(blur.touchImageView, edge.toFloat(), 200f)

        TestSupport.tap(blur.containerToolbar.tvButtonToolbar)
        // With an ad loaded, Save shows ShowAdsDialog first and starts no activity yet.
        val ad = ShadowDialog.getLatestDialog() as ShowAdsDialog
        assertTrue(ad.isShowing)
        assertNull(shadowOf(editor).peekNextStartedActivity())
        // After the ad's time passes, the dialog closes and the save carries on to the save
        // screen.
        TestSupport.idle(1000)
        TestSupport.settle { shadowOf(editor).peekNextStartedActivity() != null }

        assertFalse(ad.isShowing)
        assertSavedPhoto(shadowOf(editor).nextStartedActivity) { saved ->
            assertColor(orange, saved.getPixel(edge + 4, 200)) // sharp, a few pixels off the JPEG's blurry edge
        }
    }

    // ---- the rules the jobs rest on ----

    @Test
    fun undoGoesBackAtMostFiveSnapshots() {
        val bw = openBw()
        val drawing = bw.drawingImageView
        TestSupport.tap(bw.llRemove)
        slide(bw.sizeSeekBar, 0)
        // Rows 50 apart, each painted with the 50-pixel brush, so no stroke touches its neighbour.
        // Six strokes add snapshots 2 to 7 to the opening snapshot 1.
        val rows = listOf(60, 110, 160, 210, 260, 310)
        rows.forEach { dab(drawing, 200f, it.toFloat()) }

        // Five undo taps in a row, one more than the kept snapshots allow.
        repeat(5) { TestSupport.tap(bw.ivUndo) }

        // Snapshots 3..7 are kept: four undos reach the photo after the second stroke, the fifth does nothing.
        assertColor(orange, drawing.drawingBitmap.getPixel(200, 60))
        assertColor(orange, drawing.drawingBitmap.getPixel(200, 110))
        // Rows from 160 on are grey again, since undo stopped at the photo with only the first two
        // strokes.
        rows.drop(2).forEach { assertColor(grey, drawing.drawingBitmap.getPixel(200, it)) }
    }

    @Test
    fun colorFilterCancelRestoresTheToolbar() {
        val bw = openBw()
        val editor = activityOf(bw)
        TestSupport.tap(bw.llColorFilter)
        // While the picker is open, the filter button uses color_button; cancelling returns it to
        // color_black.
        assertEquals(ContextCompat.getColor(editor, R.color.color_button), (bw.llColorFilter.background as ColorDrawable).color)

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Lets the dialog's cancel handling run before the background is read.
        TestSupport.idle()

        assertEquals(ContextCompat.getColor(editor, R.color.color_black), (bw.llColorFilter.background as ColorDrawable).color)
    }

    @Test
    fun blurAmountAtZeroStillBlursWithTheSmallestRadius() {
        val blur = openBlur()
        val drawing = blur.touchImageView
        val edge = edgeOfCircle(activityOf(blur), 200)

        // Sets the bar to its lowest value and confirms the re-blur with yes.
        slide(blur.sbBlur, 0)
        whileSnapshotting(drawing) { TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes)) }

        // The bar's 0..24 is the blur radius 1..25: 0 blurs by one pixel, which the device accepts.
        assertColor(orange, drawing.drawingBitmap.getPixel(edge + 3, 200), 4)
        // The pixel just left of the edge is still not orange after the smallest blur.
        assertNotOrange(drawing.drawingBitmap.getPixel(edge - 1, 200))
    }

    @Test
    fun saveThatCannotWriteShowsTheErrorAndStays() {
        val bw = openBw()
        val editor = activityOf(bw)
        // Where the media store would put the photo, a file stands instead of the folder.
        File(storage, "Pictures").mkdirs()
        File(storage, "Pictures/PhotoLab").writeText("")

        TestSupport.tap(bw.containerToolbar.tvButtonToolbar)
        // Saving fails in the background, so settle polls until a toast appears.
        TestSupport.settle { ShadowToast.getTextOfLatestToast() != null }

        assertEquals(editor.getString(R.string.text_save_image_error), ShadowToast.getTextOfLatestToast())
        // No save screen is started after the failure.
        assertNull(shadowOf(editor).nextStartedActivity)
    }

    // ---- helpers ----

    private val tasks = AsyncTask.THREAD_POOL_EXECUTOR as ThreadPoolExecutor

    /** The number of the drawing's latest undo snapshot (its task counts it up as it starts). */
    private fun snapshotOf(drawing: View) =
        if (drawing is BWTouchImageView) drawing.currentImageIndex else (drawing as TouchImageView).currentImageIndex

    /** Does [action], then lets the background work finish, up to the undo snapshot it ends with. */
    private fun whileSnapshotting(drawing: View, action: () -> Unit) {
        // The target is read before the action, so a snapshot started during the action counts
        // toward it.
        val next = snapshotOf(drawing) + 1
        action()
        // The counter rises as the snapshot task starts, so the pool must also be idle before the
        // snapshot is complete.
        TestSupport.settle { snapshotOf(drawing) == next && tasks.activeCount == 0 }
    }

    /** From the app's start: the Create tab, then the editor's tile; returns the editor the tile starts. */
    private fun openEditor(type: ETypeEffectCreate, fillAds: Boolean): Activity {
        // Starts from the app's main screen, exactly as a user would.
        val main = TestSupport.startApp()
        TestSupport.tap(main.findViewById(R.id.nav_create))
        val tiles = main.findViewById<RecyclerView>(R.id.rv_create_effect)
        // The adapter's list can hold entries that are not EffectCreateModel; as? skips them. The
        // position is the first tile of the wanted type.
        val position = (tiles.adapter as EffectCreateAdapter).displayList.indexOfFirst { (it as? EffectCreateModel)?.eTypeEffectCreate == type }
        // Scrolling and idling bind the tile's view holder; without a bound holder,
        // findViewHolderForAdapterPosition returns null and the !! fails.
        tiles.scrollToPosition(position)
        TestSupport.idle()
        // From here on, the ad network fills (or not) the editor's ad requests.
        MobileAdsTestSwitch.fillAds = fillAds
        TestSupport.tap(tiles.findViewHolderForAdapterPosition(position)!!.itemView)
        // Follows the intent the tile started and returns the resulting editor activity.
        return TestSupport.follow(shadowOf(main).nextStartedActivity)
    }

    /**
     * Waits for snapshot 1, so every B/W test starts from a settled editor.
     */
    private fun openBw(): BwEditorBaseBinding =
        (openEditor(ETypeEffectCreate.BW_FX, false) as BWEffectActivity).mBinding.also { firstSnapshot(it.drawingImageView) }

    /**
     * The Blur editor, optionally with ad fill on, likewise settled at its first snapshot.
     */
    private fun openBlur(fillAds: Boolean = false): BlurEditorBaseBinding =
        (openEditor(ETypeEffectCreate.BLUR_FX, fillAds) as BlurEffectActivity).mBinding.also { firstSnapshot(it.touchImageView) }

    /**
     * Snapshot 1 is the one the editor takes of the photo as opened.
     */
    private fun firstSnapshot(drawing: View) = TestSupport.settle { snapshotOf(drawing) == 1 && tasks.activeCount == 0 }

    /**
     * The binding's root was inflated in the editor, so its context is that activity.
     */
    private fun activityOf(binding: ViewDataBinding) = binding.root.context as Activity

    /** A finger stroke of a few pixels at a point of the photo (photo pixels), as the screen shows it. */
    private fun dab(view: View, x: Float, y: Float) {
        // Maps the photo point through the image matrix to screen coordinates. With a scale of 2
        // and no translation, (200, 200) becomes (400, 400), and the drag runs from x 398 to 402.
        val at = floatArrayOf(x, y).also { matrixOf(view).mapPoints(it) }
        whileSnapshotting(view) { drag(view, at[0] - 2, at[1], at[0] + 2, at[1]) }
    }

    private fun matrixOf(view: View): Matrix = (view as ImageView).imageMatrix

    /**
     * The matrix's nine values, read by the Matrix.M* index constants.
     */
    private fun values(matrix: Matrix) = FloatArray(9).also { matrix.getValues(it) }

    /** Screen pixels per photo pixel. */
    private fun scaleOf(matrix: Matrix) = values(matrix)[Matrix.MSCALE_X]

    /**
     * Compares matrices entry by entry within 0.01.
     */
    private fun assertArrayEquals(expected: FloatArray, actual: FloatArray) =
        org.junit.Assert.assertArrayEquals(expected, actual, 0.01f)

    /** The first pixel of the orange circle from the left on row [y] of the editor's photo. */
    private fun edgeOfCircle(editor: Activity, y: Int): Int {
        // Decodes the editor's own copy of img_me, so edge columns come from the unedited photo.
        val photo = BitmapFactory.decodeResource(editor.resources, R.drawable.img_me)
        // The first column whose red exceeds 200; first throws if the row has no such pixel.
        return (0 until photo.width).first { Color.red(photo.getPixel(it, y)) > 200 }
    }

    /** A JPEG file of the device, drawn by [draw]. */
    private fun photo(name: String, width: Int, height: Int, draw: Canvas.() -> Unit): File {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).draw()
        // Writes under DCIM in the test's storage, creating the folder first, as a JPEG at quality
        // 100.
        return File(storage, "DCIM/$name").apply {
            parentFile!!.mkdirs()
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        }
    }

    /** The save screen was opened with the path and uri of a JPEG the media store lists under Pictures/PhotoLab. */
    private fun assertSavedPhoto(intent: Intent?, pixels: (Bitmap) -> Unit) {
        // EffectFlow.savedPhoto reads back the JPEG the intent points to; it must be 400 pixels
        // wide, the size of img_me.
        val saved = EffectFlow.savedPhoto(storage, intent)
        assertEquals(400, saved.width)
        pixels(saved)
    }

    /**
     * The failure message shows the pixel's RGB in hex; the check passes only if red is more than
     * 30 below the orange's.
     */
    private fun assertNotOrange(actual: Int) =
        assertTrue("still blurred: %06X".format(actual and 0xFFFFFF), Color.red(orange) - Color.red(actual) > 30)
}
