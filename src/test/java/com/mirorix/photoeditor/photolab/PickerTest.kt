/*
 * Drives the app under Robolectric from its main screen through the photo picker, the crop screen,
 * the save-photo screen and the photo viewer. Each test checks the intents a screen starts, the
 * results it returns and the bitmaps it hands to the editors. setUp clears the static ad holder,
 * the editors' static bitmap slots, the cache and the Temp folder, so nothing left by one test can
 * satisfy another's check. The private helpers at the bottom write photos into the fake storage
 * and media store and act as the user. They also read and then clear what Robolectric recorded as
 * started, so each read sees only the next launch.
 */
package com.mirorix.photoeditor.photolab

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentUris
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.ads.AdHolder
import androidx.test.platform.app.InstrumentationRegistry
import app.config.PhotoSaveConfig
import com.google.android.gms.ads.MobileAdsTestSwitch
import com.mirorix.photoeditor.photolab.TestSupport.follow
import com.mirorix.photoeditor.photolab.TestSupport.idle
import com.mirorix.photoeditor.photolab.TestSupport.settle
import com.mirorix.photoeditor.photolab.TestSupport.startApp
import com.mirorix.photoeditor.photolab.TestSupport.tap
import com.mirorix.photoeditor.photolab.model.EffectCreateModel
import com.mirorix.photoeditor.photolab.model.effects.TrendingEffectModel
import com.mirorix.photoeditor.photolab.model.enum_.ETypeEffectCreate
import com.mirorix.photoeditor.photolab.ui.MainActivity
import com.mirorix.photoeditor.photolab.ui.activities.ChoosePhotoActivity
import com.mirorix.photoeditor.photolab.ui.activities.SavePhotoActivity
import com.mirorix.photoeditor.photolab.ui.activities.ViewPhotoActivity
import com.mirorix.photoeditor.photolab.ui.activities.crop.CropPhotoActivity
import com.mirorix.photoeditor.photolab.ui.activities.effects.BWEffectActivity
import com.mirorix.photoeditor.photolab.ui.activities.effects.DripEffectActivity
import com.mirorix.photoeditor.photolab.ui.activities.effects.FrameEffectActivity
import com.mirorix.photoeditor.photolab.ui.activities.effects.MotionEffectActivity
import com.mirorix.photoeditor.photolab.ui.activities.effects.NeonEffectActivity
import com.mirorix.photoeditor.photolab.ui.activities.effects.PixLabEffectActivity
import com.mirorix.photoeditor.photolab.ui.activities.effects.TrendingEffectActivity
import com.mirorix.photoeditor.photolab.ui.activities.effects.WingsEffectActivity
import com.mirorix.photoeditor.photolab.ui.customs.crop_image.CropImageView
import com.mirorix.photoeditor.photolab.ui.fragments.CreateNewFragment
import com.mirorix.photoeditor.photolab.ui.fragments.MyGalleryFragment
import com.mirorix.photoeditor.photolab.ui.fragments.TrendingFragment
import app.dialog.LoadingDialog
import app.dialog.ShowAdsDialog
import androidx.fragment.app.DialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.CountDownLatch
import kotlin.math.abs

/**
 * Issue #3: choosing a photo (grid, albums, camera, routing to the editors), cropping it, the
 * save-photo screen and the photo viewer, each reached from the app's start as a user would.
 */
@RunWith(RobolectricTestRunner::class)
class PickerTest {
    /**
     * Root of the fake device storage, set in setUp. Photo paths are resolved under it, so a
     * relative path such as DCIM/Camera/a.jpg places the file in the folder that later shows as
     * the Camera album.
     */
    private lateinit var storage: File
    /**
     * A getter rather than a stored value, so every use sees the application Robolectric set up
     * for the current test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Red and blue differ by 190 in both their red and blue channels. After JPEG loss,
     * assertColor's 40-per-channel tolerance and drawnColours' 30-point margin still never mistake
     * one for the other.
     */
    private val red = Color.rgb(220, 30, 30)
    private val blue = Color.rgb(30, 30, 220)

    @Before
    fun setUp() {
        // Every ad flag and listener in the shared holder starts empty and ad fill is off, so a
        // pick goes to its next screen without waiting behind an interstitial. Only
        // rules_aLoadedInterstitialShowsBeforeTheEditor turns fill on.
        AdHolder.bannerLoaded = false
        AdHolder.interstitialLoaded = false
        AdHolder.interstitialAd = null
        AdHolder.fullScreenListener = null
        MobileAdsTestSwitch.fillAds = false
        // The editors receive their photo through these static slots. Clearing them stops a bitmap
        // from an earlier test from passing a later check such as
        // assertNull(FrameEffectActivity.sourceBitmap).
        NeonEffectActivity.sourceBitmap = null
        WingsEffectActivity.sharedBitmap = null
        MotionEffectActivity.sourceBitmap = null
        DripEffectActivity.bitmap = null
        FrameEffectActivity.sourceBitmap = null
        PixLabEffectActivity.sourceBitmap = null
        TrendingEffectActivity.sourceBitmap = null
        // Empties the cache, where temp_original_bitmap.png, temp_croped_bitmap.png and the
        // cropped result are kept, and the Temp folder that holds imageFromCamera.jpg. Existence
        // and decode checks then only see files this test made.
        app.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        File(app.filesDir, "Temp").deleteRecursively()
        storage = TestSupport.device()
    }

    @After
    fun tearDown() {
        // Reset here as well as in setUp, so fill is off again even when a test that turned it on
        // fails partway.
        MobileAdsTestSwitch.fillAds = false
    }

    // Job 1: choose photo

    @Test
    fun choosePhoto_gridListsDevicePhotosAndAlbumsFilterIt() {
        // Three photos in two folders. c.jpg is added last, and the album order asserted below
        // puts its Download folder right after All photos.
        val camera1 = photo("DCIM/Camera/a.jpg", red)
        val camera2 = photo("DCIM/Camera/b.jpg", blue)
        val download = photo("Download/c.jpg", Color.GREEN)
        TestSupport.grantPermissions()
        val main = start()

        // The tile's intent carries the effect as an EffectCreateModel under KEY_EFFECT_CREATE,
        // and the picker is started with that same intent.
        val intent = createTile(main, ETypeEffectCreate.NEON_FX)
        assertEquals(ETypeEffectCreate.NEON_FX, (intent.getSerializableExtra("KEY_EFFECT_CREATE") as EffectCreateModel).eTypeEffectCreate)
        val choose = follow(intent) as ChoosePhotoActivity
        // The photos load in the background. Three albums means All photos plus both folders, and
        // only then is the grid read.
        settle { choose.albumAdapter!!.albums.size == 3 }
        assertEquals(setOf(camera1, camera2, download).map { it.path }.toSet(), gridPaths(choose).toSet())

        // Tapping the folder chooser shows the album panel over the grid; picking an album hides
        // it again.
        tap(choose.findViewById(R.id.ll_choose_folder))
        val panel = choose.findViewById<View>(R.id.rl_container_album)
        assertEquals(View.VISIBLE, panel.visibility)
        val albums = choose.findViewById<RecyclerView>(R.id.rv_album_photo)
        // Albums after "All photos": the folder of the newest photo first.
        assertEquals(listOf("All photos" to "3 images", "Download" to "1 images", "Camera" to "2 images"),
            (0 until 3).map { i -> itemView(albums, i).let { text(it, R.id.tv_name_album) to text(it, R.id.tv_size_album) } })

        // Position 1 is the Download album. Choosing it hides the panel, renames the header and
        // narrows the grid to that folder's one photo.
        tap(itemView(albums, 1))
        assertEquals(View.GONE, panel.visibility)
        assertEquals("Download", choose.findViewById<TextView>(R.id.tv_folder_name).text.toString())
        assertEquals(listOf(download.path), gridPaths(choose))
    }

    @Test
    fun choosePhoto_neonAndWingsOpenWithThePhoto() {
        val file = photo("DCIM/Camera/a.jpg", red)
        // A leftover cut-out in the cache stands in for an earlier editing session. Picking a
        // photo for neon must delete it.
        val staleCutOut = File(app.cacheDir, "temp_croped_bitmap.png").apply { writeText("old") }
        TestSupport.grantPermissions()
        val main = start()

        val choose = follow(createTile(main, ETypeEffectCreate.NEON_FX)) as ChoosePhotoActivity
        pick(choose, file)
        // Neon opens its editor directly, with no crop step. The decoded photo goes both into the
        // static slot and into temp_original_bitmap.png in the cache.
        assertEquals(NeonEffectActivity::class.java.name, started(choose).component!!.className)
        assertColor(red, center(NeonEffectActivity.sourceBitmap!!))
        assertColor(red, center(BitmapFactory.decodeFile(File(app.cacheDir, "temp_original_bitmap.png").path)))
        assertFalse("a new photo drops the last cut-out", staleCutOut.exists())

        // The same main screen is reused. Wings also skips the crop and hands its bitmap over
        // through WingsEffectActivity.sharedBitmap.
        val wings = follow(createTile(main, ETypeEffectCreate.WINGS_FX)) as ChoosePhotoActivity
        pick(wings, file)
        assertEquals(WingsEffectActivity::class.java.name, started(wings).component!!.className)
        assertColor(red, center(WingsEffectActivity.sharedBitmap!!))
    }

    @Test
    fun choosePhoto_motionDripFrameAndPixLabCropFirst() {
        // 120x80 photo: the left half is red and the right half is blue.
        val file = twoTonePhoto("DCIM/Camera/a.jpg")
        TestSupport.grantPermissions()
        val main = start()
        // Each entry pairs an effect with the editor it must end in and a getter for the static
        // slot that editor reads. One loop therefore checks all four crop-first routes.
        val editors = listOf<Triple<ETypeEffectCreate, Class<*>, () -> Bitmap?>>(
            Triple(ETypeEffectCreate.MOTION_FX, MotionEffectActivity::class.java) { MotionEffectActivity.sourceBitmap },
            Triple(ETypeEffectCreate.DRIP_FX, DripEffectActivity::class.java) { DripEffectActivity.bitmap },
            Triple(ETypeEffectCreate.FRAME, FrameEffectActivity::class.java) { FrameEffectActivity.sourceBitmap },
            Triple(ETypeEffectCreate.PIX_LAB, PixLabEffectActivity::class.java) { PixLabEffectActivity.sourceBitmap },
        )
        for ((type, editor, handedOver) in editors) {
            // Deleted at the start of each round, so the width check at the end sees the file this
            // round wrote, not the last one.
            File(app.cacheDir, "temp_original_bitmap.png").delete()
            val choose = follow(createTile(main, type)) as ChoosePhotoActivity
            pick(choose, file)
            // These effects start the crop screen for a result with request code 2. The picked
            // file goes in as a file-uri string under URI_CROP_IMAGE.
            val crop = nextStartForResult()
            assertEquals(2, crop.requestCode)
            assertEquals(Uri.fromFile(file).toString(), crop.intent.getStringExtra("URI_CROP_IMAGE"))
            // Robolectric does not carry results between activities itself. The crop screen's
            // result code and intent are handed to the picker by receiveResult.
            val cropped = applyCrop(follow(crop.intent) as CropPhotoActivity)
            shadowOf(choose).receiveResult(crop.intent, cropped.resultCode, cropped.resultIntent)

            val next = started(choose)
            assertEquals(type.name, editor.name, next.component!!.className)
            val bitmap = handedOver()!!
            // The SQUARE crop of the 120x80 photo is the centred 80x80 square, x 20 to 100. Red
            // covers cropped x 0 to 40 and blue covers 40 to 80. So on the middle row y=40, x=10
            // is red and x=70 is blue.
            assertEquals(type.name, 80, bitmap.width)
            assertEquals(type.name, 80, bitmap.height)
            assertColor(red, bitmap.getPixel(10, 40))
            assertColor(blue, bitmap.getPixel(70, 40))
            // PIX_LAB is started with KEY_FROM_MAIN set to Gallery and is not checked for the temp
            // file. The other three must also leave the 80-pixel-wide cropped photo in
            // temp_original_bitmap.png.
            if (type == ETypeEffectCreate.PIX_LAB) {
                assertEquals("Gallery", next.getStringExtra("KEY_FROM_MAIN"))
            } else {
                assertEquals(type.name, 80, BitmapFactory.decodeFile(File(app.cacheDir, "temp_original_bitmap.png").path).width)
            }
        }
    }

    @Test
    fun choosePhoto_fromTrendingOpensTrendingEffect() {
        val file = photo("DCIM/Camera/a.jpg", red)
        TestSupport.grantPermissions()
        val main = start()

        // The trending tab replaces the fragment in fl_root_main, so the TrendingFragment is
        // looked up after the tap.
        tap(main.findViewById(R.id.nav_trending))
        val trending = main.supportFragmentManager.findFragmentById(R.id.fl_root_main) as TrendingFragment
        tap(itemView(trending.binding.rvTrendingEmoji, 1))
        val intent = nextStart()!!
        val model = intent.getSerializableExtra("KEY_TRENDING_MODEL") as TrendingEffectModel
        // Adapter position 1 is the second emoji, whose thumbnail file is numbered 2.
        assertEquals("trending/emoji/thumb/trending_2.webp", model.pathThumb)
        // The whole list of eight emoji effects and the tapped position travel with the model. The
        // picker must pass all three on unchanged to TrendingEffectActivity.
        assertEquals(8, (intent.getSerializableExtra("KEY_LIST_TRENDING") as ArrayList<*>).size)
        assertEquals(1, intent.getIntExtra("KEY_POSITION_TRENDING", -1))

        val choose = follow(intent) as ChoosePhotoActivity
        pick(choose, file)
        val next = started(choose)
        assertEquals(TrendingEffectActivity::class.java.name, next.component!!.className)
        assertEquals(model, next.getSerializableExtra("KEY_TRENDING_MODEL"))
        assertEquals(trending.emojiItems, next.getSerializableExtra("KEY_LIST_TRENDING"))
        assertEquals(1, next.getIntExtra("KEY_POSITION_TRENDING", -1))
        assertColor(red, center(TrendingEffectActivity.sourceBitmap!!))
        // Like the crop-free editors, the trending route also writes the decoded photo to
        // temp_original_bitmap.png.
        assertTrue(File(app.cacheDir, "temp_original_bitmap.png").exists())
    }

    @Test
    fun choosePhoto_cameraTakesThePhotoAndUsesIt() {
        TestSupport.grantPermissions()
        val main = start()
        val choose = follow(createTile(main, ETypeEffectCreate.NEON_FX)) as ChoosePhotoActivity

        // The camera is started for a result with request code 1, as ACTION_IMAGE_CAPTURE with an
        // EXTRA_OUTPUT content uri from the app's file provider.
        tap(choose.findViewById(R.id.ll_choose_photo_from_camera))
        val camera = nextStartForResult()
        assertEquals(1, camera.requestCode)
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        val output = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("com.mirorix.photoeditor.photolab.fileprovider", output.authority)
        // The camera app writes its JPEG through the uri it was given.
        app.contentResolver.openOutputStream(output)!!.use { jpeg(blue).compress(Bitmap.CompressFormat.JPEG, 95, it) }
        // RESULT_OK arrives with an empty intent, so the photo can only come from the file behind
        // EXTRA_OUTPUT. The next line checks that this file is Temp/imageFromCamera.jpg under
        // filesDir.
        shadowOf(choose).receiveResult(camera.intent, Activity.RESULT_OK, Intent())

        assertColor(blue, center(BitmapFactory.decodeFile(File(app.filesDir, "Temp/imageFromCamera.jpg").path)))
        assertEquals(NeonEffectActivity::class.java.name, started(choose).component!!.className)
        assertColor(blue, center(NeonEffectActivity.sourceBitmap!!))
    }

    @Test
    fun choosePhoto_changeImageReturnsThePath() {
        val file = photo("DCIM/Camera/a.jpg", red)
        TestSupport.grantPermissions()
        val main = start()
        // The B/W tile opens its editor directly, without the picker.
        val bw = follow(createTile(main, ETypeEffectCreate.BW_FX)) as BWEffectActivity

        // Replace asks for a new photo with request code 10 and KEY_CHANGE_IMG set. In that mode
        // the picker finishes with the file path under URL_CHANGE_IMG and starts nothing.
        tap(bw.findViewById(R.id.ll_replace))
        val replace = nextStartForResult()
        assertEquals(10, replace.requestCode)
        assertTrue(replace.intent.getBooleanExtra("KEY_CHANGE_IMG", false))
        val choose = follow(replace.intent) as ChoosePhotoActivity
        pick(choose, file)

        assertTrue(choose.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(choose).resultCode)
        assertEquals(file.path, shadowOf(choose).resultIntent.getStringExtra("URL_CHANGE_IMG"))
        assertNull(nextStart())
    }

    @Test
    fun choosePhoto_cameraAndCropResultsReachAPickerMadeAgain() {
        TestSupport.grantPermissions()
        val main = start()
        // Built with an activity controller rather than follow, so the same picker can be
        // recreated. This is what the system does to an activity it drops while another screen is
        // in front.
        val picker = Robolectric.buildActivity(ChoosePhotoActivity::class.java, createTile(main, ETypeEffectCreate.FRAME)).setup()
        tap(picker.get().findViewById(R.id.ll_choose_photo_from_camera))
        val output = nextStartForResult().intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        app.contentResolver.openOutputStream(output)!!.use { jpeg(blue).compress(Bitmap.CompressFormat.JPEG, 95, it) }
        // The system drops the picker while the camera, then the crop screen, runs.
        shadowOf(picker.recreate().get()).callOnActivityResult(1, Activity.RESULT_OK, Intent())
        val cropped = applyCrop(follow(nextStartForResult().intent) as CropPhotoActivity)
        // Recreated a second time before the crop result arrives, so the route must survive twice
        // to end in FrameEffectActivity.
        val choose = picker.recreate().get()
        shadowOf(choose).callOnActivityResult(2, cropped.resultCode, cropped.resultIntent)
        assertEquals(FrameEffectActivity::class.java.name, started(choose).component!!.className)
        assertColor(blue, center(FrameEffectActivity.sourceBitmap!!))
    }

    @Test
    fun choosePhoto_aLargePhotoIsScaledWithinTheScreen() {
        // A 1000x500 photo, large enough that an unscaled bitmap could exceed the screen.
        val file = File(storage, "DCIM/Camera/big.jpg").also { FakeMediaStore.addPhoto(it, red, 1000, 500) }
        TestSupport.grantPermissions()
        val main = start()
        val neon = follow(createTile(main, ETypeEffectCreate.NEON_FX)) as ChoosePhotoActivity
        pick(neon, file)
        // The neon start is taken off the record, so that the drip route's crop request comes
        // next.
        started(neon)
        val choose = follow(createTile(main, ETypeEffectCreate.DRIP_FX)) as ChoosePhotoActivity
        pick(choose, file)
        val crop = nextStartForResult()
        val cropped = applyCrop(follow(crop.intent) as CropPhotoActivity)
        shadowOf(choose).receiveResult(crop.intent, cropped.resultCode, cropped.resultIntent)
        started(choose)
        for (bitmap in listOf(NeonEffectActivity.sourceBitmap!!, DripEffectActivity.bitmap!!)) {
            // Both routes, direct (neon) and through the crop (drip), must leave the longer side
            // below the screen height in pixels.
            assertTrue("${bitmap.width}x${bitmap.height}", maxOf(bitmap.width, bitmap.height) < app.resources.displayMetrics.heightPixels)
        }
    }

    @Test
    fun choosePhoto_aPhotoThatDoesNotDecodeOpensNothing() {
        // The file is listed and exists, but its bytes are text, so decoding fails. For the
        // trending, neon and wings routes, the loading dialog must end up dismissed and nothing
        // may start.
        val file = photo("DCIM/Camera/a.jpg", red).apply { writeText("not a photo") }
        TestSupport.grantPermissions()
        val main = start()
        tap(main.findViewById(R.id.nav_trending))
        tap(itemView((main.supportFragmentManager.findFragmentById(R.id.fl_root_main) as TrendingFragment).binding.rvTrendingEmoji, 1))
        val trending = nextStart()!!
        // The trending intent was read once before the loop, so every round picks through a fresh
        // picker on its own route.
        for (intent in listOf(trending, createTile(main, ETypeEffectCreate.NEON_FX), createTile(main, ETypeEffectCreate.WINGS_FX))) {
            pick(follow(intent) as ChoosePhotoActivity, file)
            settle()
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog is LoadingDialog && !dialog.isShowing)
            assertNull(nextStart())
        }
    }

    // Job 2: crop

    @Test
    fun crop_rotatesSquareCropsAndReturnsTheJpeg() {
        val file = twoTonePhoto("DCIM/Camera/a.jpg")
        TestSupport.grantPermissions()
        val main = start()
        val choose = follow(createTile(main, ETypeEffectCreate.DRIP_FX)) as ChoosePhotoActivity
        pick(choose, file)
        val crop = follow(nextStartForResult().intent) as CropPhotoActivity
        val view = crop.findViewById<CropImageView>(R.id.cropImageView)
        // sourceUri is set once the crop view has taken the photo. Drawing before that would find
        // no red or blue to read.
        settle { view.sourceUri != null }
        assertEquals(CropImageView.CropMode.SQUARE, view.cropMode)
        // Unrotated, the middle row reads red then blue, as in the photo.
        assertEquals("red left, blue right", listOf(red, blue), drawnColours(view, horizontal = true))

        // Rotating right puts the red left half on top. One left turn undoes it, and a second left
        // turn puts blue on top.
        tap(crop.findViewById(R.id.ll_rotate_right))
        assertEquals("turned clockwise: red on top", listOf(red, blue), drawnColours(view, horizontal = false))
        tap(crop.findViewById(R.id.ll_rotate_left))
        assertEquals("turned back", listOf(red, blue), drawnColours(view, horizontal = true))
        tap(crop.findViewById(R.id.ll_rotate_left))
        assertEquals("turned anticlockwise: blue on top", listOf(blue, red), drawnColours(view, horizontal = false))

        // Hold the crop's worker so the dialog can be seen while it works.
        val hold = CountDownLatch(1)
        // This task blocks the crop view's executor on the latch, so the crop work queued by Apply
        // waits behind it and the progress dialog is still up when checked.
        view.executor.submit { hold.await() }
        try {
            tap(crop.findViewById(R.id.tv_button_toolbar))
            val dialog = crop.supportFragmentManager.findFragmentByTag("PROGRESS_DIALOG") as DialogFragment
            assertTrue(dialog.dialog!!.isShowing)
        } finally {
            // Released in finally, so a failing check never leaves the executor blocked.
            hold.countDown()
        }
        // Apply ends with the screen finishing. idle then runs the pending main-thread work that
        // removes the dialog.
        settle { crop.isFinishing }
        idle()

        assertNull(crop.supportFragmentManager.findFragmentByTag("PROGRESS_DIALOG"))
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        val uri = shadowOf(crop).resultIntent.getParcelableExtra<Uri>("URI_CROP_IMAGE_SUCCESS")!!
        assertEquals("com.mirorix.photoeditor.photolab.fileprovider", uri.authority)
        val saved = File(app.cacheDir, "cropped")
        // The first two bytes are the standard JPEG start-of-image marker, so the result was
        // written as a JPEG.
        assertEquals(listOf(0xFF.toByte(), 0xD8.toByte()), saved.readBytes().take(2))
        val result = BitmapFactory.decodeFile(saved.path)
        assertEquals(80, result.width)
        assertEquals(80, result.height)
        // Right, left, left is one net anticlockwise turn, so blue sits on top. In the 80x80
        // result, (40,10) is blue and (40,70) is red.
        assertColor(blue, result.getPixel(40, 10))
        assertColor(red, result.getPixel(40, 70))
    }

    @Test
    fun crop_backCancelsAndThePickerOpensNothing() {
        val file = photo("DCIM/Camera/a.jpg", red)
        TestSupport.grantPermissions()
        val main = start()
        val choose = follow(createTile(main, ETypeEffectCreate.FRAME)) as ChoosePhotoActivity
        pick(choose, file)
        val request = nextStartForResult()
        val crop = follow(request.intent) as CropPhotoActivity

        tap(crop.findViewById(R.id.iv_back_toolbar))
        assertTrue(crop.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).resultCode)
        // The picker gets RESULT_CANCELED, as a real back press would deliver it.
        shadowOf(choose).receiveResult(request.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        settle()
        assertNull(nextStart())
        // Still null from setUp, so no bitmap was handed to the editor.
        assertNull(FrameEffectActivity.sourceBitmap)
    }

    @Test
    fun crop_failuresLeaveNoDialogUp() {
        val file = photo("DCIM/Camera/a.jpg", red)
        TestSupport.grantPermissions()
        val main = start()
        val choose = follow(createTile(main, ETypeEffectCreate.FRAME)) as ChoosePhotoActivity
        pick(choose, file)
        val request = nextStartForResult()
        val crop = follow(request.intent) as CropPhotoActivity
        settle { crop.findViewById<CropImageView>(R.id.cropImageView).sourceUri != null }
        // The photo is deleted elsewhere before Apply: the crop fails and the screen stays usable.
        file.delete()
        tap(crop.findViewById(R.id.tv_button_toolbar))
        // Once the crop fails, the progress dialog must be removed, not left up.
        settle { crop.supportFragmentManager.findFragmentByTag("PROGRESS_DIALOG") == null }
        assertNull(crop.supportFragmentManager.findFragmentByTag("PROGRESS_DIALOG"))
        // The crop screen stays open after the failure, so the user can try again.
        assertFalse(crop.isFinishing)

        // The photo is back and crops; its result then does not decode in the picker.
        file.outputStream().use { jpeg(red).compress(Bitmap.CompressFormat.JPEG, 95, it) }
        // sourceUri is already set, so applyCrop goes straight to Apply, which now succeeds.
        val cropped = applyCrop(crop)
        // The cropped output is overwritten after the crop finished, so only the picker's decode
        // of it fails.
        File(app.cacheDir, "cropped").writeText("not a photo")
        shadowOf(choose).receiveResult(request.intent, cropped.resultCode, cropped.resultIntent)
        settle()
        val dialog = ShadowDialog.getLatestDialog()
        // As in the undecodable-pick test, the last dialog is a dismissed LoadingDialog and no
        // editor is started.
        assertTrue(dialog is LoadingDialog && !dialog.isShowing)
        assertNull(nextStart())
    }

    // Job 3: save-photo screen

    @Test
    fun savePhoto_showsTheSavedPhotoAndGoesHome() {
        val (save, path) = savePhotoScreen()
        val thumbnail = save.findViewById<ImageView>(R.id.iv_thumb_photo)
        settle { thumbnail.drawable is BitmapDrawable }
        // Compared with the saved file's own centre pixel rather than a fixed colour, because the
        // B/W editor's output colour is not set by this test.
        assertColor(center(BitmapFactory.decodeFile(path)), center((thumbnail.drawable as BitmapDrawable).bitmap))
        assertEquals(File(path).absolutePath, text(save.window.decorView, R.id.tv_path_photo))
        assertEquals(File(path).name, text(save.window.decorView, R.id.tv_name_photo))
        // Fill is off from setUp. After 600 ms of clock for the ad load to answer, the ad area
        // must still be hidden.
        idle(600)
        assertEquals("no ad: the ad area stays hidden", View.GONE, save.findViewById<View>(R.id.ll_container_ads).visibility)

        tap(save.findViewById(R.id.iv_home))
        val home = nextStart()!!
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        // The home intent clears the task, so the whole editing stack is dropped behind the fresh
        // main screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, home.flags)
        assertTrue(save.isFinishing)
        // finish only marks the activity as finishing, so onDestroy is run by hand here to check
        // that the listener is released.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(save)
        assertNull("the closed screen's native-ad listener is let go", AdHolder.nativeListener)
    }

    @Test
    fun savePhoto_shareButtonsSendToInstalledAppsOnly() {
        val (save, _) = savePhotoScreen()
        val uri = save.intent.getStringExtra(PhotoSaveConfig.uriKey)
        // Each share button maps to the package its send targets and the app name its
        // not-installed toast shows.
        val buttons = mapOf(
            R.id.iv_share_instagram to ("com.instagram.android" to "Instagram"),
            R.id.iv_share_fb to ("com.facebook.katana" to "Facebook"),
            R.id.iv_share_skype to ("com.skype.raider" to "Skype"),
            R.id.iv_share_message to ("com.facebook.orca" to "Messenger"),
            R.id.iv_share_youtube to ("com.google.android.youtube" to "YouTube"),
            R.id.iv_share_pinterest to ("com.pinterest" to "Pinterest"),
            R.id.iv_share_twitter to ("com.twitter.android" to "Twitter"),
            R.id.iv_share_spotify to ("com.spotify.music" to "Spotify"),
            R.id.iv_share_viber to ("com.viber.voip" to "Viber"),
            R.id.iv_share_tiktok to ("com.ss.android.ugc.trill" to "TikTok"),
            R.id.iv_share_zalo to ("com.zing.zalo" to "Zalo"),
        )
        // Each button is tapped twice. First, with its package absent, it may only toast and start
        // nothing. Then, after a bare PackageInfo is installed, it must start a chooser around a
        // send aimed at that package and carrying the saved uri.
        for ((id, target) in buttons) {
            val (pkg, name) = target
            tap(save.findViewById(id))
            assertEquals("$name is not installed", ShadowToast.getTextOfLatestToast())
            assertNull(nextStart())

            // Installed packages stay installed for the rest of the loop. That is harmless, since
            // each button checks only its own package.
            shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg })
            tap(save.findViewById(id))
            val send = shared(nextStart())
            assertEquals(pkg, send.`package`)
            assertEquals(uri, send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString())
        }
        // More is tied to no package, so its send has none and any app may take it.
        tap(save.findViewById(R.id.iv_share_more))
        val more = shared(nextStart())
        assertNull(more.`package`)
        assertEquals(uri, more.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString())
    }

    @Test
    fun savePhoto_thumbnailRateAndBack() {
        val (save, path) = savePhotoScreen()
        // The thumbnail opens the viewer with the saved path under PATH_PHOTO.
        tap(save.findViewById(R.id.iv_thumb_photo))
        val view = nextStart()!!
        assertEquals(ViewPhotoActivity::class.java.name, view.component!!.className)
        assertEquals(path, view.getStringExtra("PATH_PHOTO"))
        val viewer = follow(view) as ViewPhotoActivity
        val shown = viewer.findViewById<ImageView>(R.id.iv_photo)
        settle { shown.drawable is BitmapDrawable }
        assertColor(center(BitmapFactory.decodeFile(path)), center((shown.drawable as BitmapDrawable).bitmap))

        // Rate opens the store listing for the app's own package with ACTION_VIEW.
        tap(save.findViewById(R.id.iv_rate))
        val store = nextStart()!!
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.mirorix.photoeditor.photolab", store.dataString)

        tap(save.findViewById(R.id.iv_back))
        assertTrue(save.isFinishing)
    }

    // Job 4: view photo

    @Test
    fun viewPhoto_fromMyGallerySharesAndDeletesThePhoto() {
        // The photo is placed in the folder PhotoSaveConfig.photoLabDirectory names, which is what
        // My Gallery lists. The assert confirms the fake storage put it at exactly that path.
        val file = photo("Pictures/PhotoLab/PHOTO_1.jpg", red)
        assertEquals(PhotoSaveConfig.photoLabDirectory + "PHOTO_1.jpg", file.path)
        // No permission is granted here, and My Gallery must still list the photo.
        val main = start()
        tap(main.findViewById(R.id.nav_my_gallery))
        val gallery = main.supportFragmentManager.findFragmentById(R.id.fl_root_main) as MyGalleryFragment
        settle { gallery.adapter!!.itemCount == 1 }

        tap(itemView(gallery.binding.root.findViewById(R.id.rv_my_photo), 0))
        // The gallery opens the viewer for a result with request code 1. Its RESULT_OK later tells
        // the main screen to reload.
        val open = nextStartForResult()
        assertEquals(1, open.requestCode)
        assertEquals(file.path, open.intent.getStringExtra("PATH_PHOTO"))
        val viewer = follow(open.intent) as ViewPhotoActivity
        settle { viewer.findViewById<ImageView>(R.id.iv_photo).drawable is BitmapDrawable }
        assertColor(red, center((viewer.findViewById<ImageView>(R.id.iv_photo).drawable as BitmapDrawable).bitmap))

        // Share sends a content uri from the app's file provider with a read grant. Reading
        // through the content resolver must give back the red photo.
        tap(viewer.findViewById(R.id.iv_share))
        val send = shared(nextStart())
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.mirorix.photoeditor.photolab.fileprovider", uri.authority)
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertColor(red, center(app.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }))

        tap(viewer.findViewById(R.id.iv_more))
        assertEquals("Coming soon", ShadowToast.getTextOfLatestToast())

        // Delete raises an IntentSender request with code 1 instead of starting an activity. The
        // test then plays the system's part.
        tap(viewer.findViewById(R.id.iv_delete))
        val request = shadowOf(viewer).lastIntentSenderRequest
        assertEquals(1, request.requestCode)
        // The system asks the user, deletes the photo and answers RESULT_OK.
        val id = FakeMediaStore.rows.single().id
        app.contentResolver.delete(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), null, null)
        // After the system answers RESULT_OK, the viewer finishes with RESULT_OK, and that code is
        // passed on to the main screen.
        shadowOf(viewer).callOnActivityResult(1, Activity.RESULT_OK, null)
        assertTrue(viewer.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).resultCode)

        // Fed back to the main screen under the intent it started. The gallery must then be
        // replaced by a new fragment that finds no photos and shows its empty image.
        shadowOf(main).receiveResult(open.intent, shadowOf(viewer).resultCode, shadowOf(viewer).resultIntent)
        settle()
        val refreshed = main.supportFragmentManager.findFragmentById(R.id.fl_root_main) as MyGalleryFragment
        assertTrue(refreshed !== gallery)
        assertEquals(0, refreshed.adapter!!.itemCount)
        assertEquals(View.VISIBLE, refreshed.binding.root.findViewById<View>(R.id.iv_empty_photo).visibility)
    }

    // Rules the jobs rest on

    @Test
    fun rules_withoutPermissionTheAppAsksInsteadOfOpening() {
        // A photo exists, but storage permission is not granted, so the picker must not open yet.
        photo("DCIM/Camera/a.jpg", red)
        val main = start()
        // Without storage permission, the tile starts the permission request instead of the
        // picker. Robolectric records that as a started REQUEST_PERMISSIONS intent.
        val asked = createTile(main, ETypeEffectCreate.NEON_FX)
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", asked.action)
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), shadowOf(main).lastRequestedPermission.requestedPermissions.toList())

        // Only storage is granted, so the picker opens, but its camera button must still ask for
        // CAMERA.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val choose = follow(createTile(main, ETypeEffectCreate.NEON_FX)) as ChoosePhotoActivity
        tap(choose.findViewById(R.id.ll_choose_photo_from_camera))
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStart()!!.action)
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(choose).lastRequestedPermission.requestedPermissions.toList())
    }

    @Test
    fun rules_photosWhoseFileIsGoneAreLeftOut() {
        val kept = photo("DCIM/Camera/a.jpg", red)
        // Added to the media store and then deleted from disk, so its row remains while the file
        // is gone.
        photo("Download/gone.jpg", blue).delete()
        TestSupport.grantPermissions()
        val main = start()
        val choose = follow(createTile(main, ETypeEffectCreate.NEON_FX)) as ChoosePhotoActivity
        // At least two albums (All photos and Camera) before reading. The following idle gives a
        // Download album time to show up, which would break the exact list check.
        settle { choose.albumAdapter!!.albums.size >= 2 }
        idle()
        assertEquals(listOf(kept.path), gridPaths(choose))
        assertEquals(listOf("All photos", "Camera"), choose.albumAdapter!!.albums.map { it.name })
    }

    @Test
    fun rules_cancelledCameraOpensNothing() {
        TestSupport.grantPermissions()
        val main = start()
        val choose = follow(createTile(main, ETypeEffectCreate.NEON_FX)) as ChoosePhotoActivity
        tap(choose.findViewById(R.id.ll_choose_photo_from_camera))
        val camera = nextStartForResult()
        // A cancelled camera returns no intent at all, and the picker must start nothing.
        shadowOf(choose).receiveResult(camera.intent, Activity.RESULT_CANCELED, null)
        settle()
        assertNull(nextStart())
        // The picker stays open, so the user can pick again.
        assertFalse(choose.isFinishing)
    }

    @Test
    fun rules_aLoadedInterstitialShowsBeforeTheEditor() {
        val file = photo("DCIM/Camera/a.jpg", red)
        MobileAdsTestSwitch.fillAds = true
        TestSupport.grantPermissions()
        val main = start()
        val choose = follow(createTile(main, ETypeEffectCreate.NEON_FX)) as ChoosePhotoActivity
        // 600 ms of clock lets the interstitial load answer with fill on.
        idle(600)
        assertTrue(AdHolder.interstitialLoaded)

        // Tapped directly rather than through pick: the photos are listed and the ad has loaded,
        // so no further wait is needed.
        tap(itemView(choose.findViewById(R.id.rv_photo), gridPaths(choose).indexOf(file.path)))
        val adDialog = ShadowDialog.getLatestDialog()
        // With an interstitial loaded, the tap shows the ads dialog first, and no editor has
        // started yet.
        assertTrue(adDialog is ShowAdsDialog && adDialog.isShowing)
        assertNull(shadowOf(app).peekNextStartedActivity())
        // Once the clock moves past the dialog's wait, the editor starts with the photo and the
        // dialog is no longer showing.
        idle(1000)
        settle { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(NeonEffectActivity::class.java.name, started(choose).component!!.className)
        assertColor(red, center(NeonEffectActivity.sourceBitmap!!))
        assertFalse(adDialog.isShowing)
    }

    @Test
    fun rules_viewerReportsAMissingFile() {
        // The photo is in the app's own folder, so My Gallery lists it without any permission.
        val file = photo("Pictures/PhotoLab/PHOTO_2.jpg", red)
        val main = start()
        tap(main.findViewById(R.id.nav_my_gallery))
        val gallery = main.supportFragmentManager.findFragmentById(R.id.fl_root_main) as MyGalleryFragment
        settle { gallery.adapter!!.itemCount == 1 }
        tap(itemView(gallery.binding.root.findViewById(R.id.rv_my_photo), 0))
        val viewer = follow(nextStart()!!) as ViewPhotoActivity
        // Deleted after the viewer opened, so both share and delete meet a missing file.
        file.delete()

        tap(viewer.findViewById(R.id.iv_share))
        assertEquals("The file does not exist", ShadowToast.getTextOfLatestToast())
        // Reset, so the delete check cannot pass on the toast that share left.
        ShadowToast.reset()
        tap(viewer.findViewById(R.id.iv_delete))
        assertEquals("The file does not exist", ShadowToast.getTextOfLatestToast())
        assertNull(nextStart())
        // No delete request was raised for the missing file.
        assertNull(shadowOf(viewer).lastIntentSenderRequest)

        // Closed, the viewer leaves its banner listener (and with it the screen) in no shared holder.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(viewer)
        // Destroyed by hand because finish alone does not run onDestroy.
        assertNull(AdHolder.bannerListener)
    }

    // Helpers: what the user and the device do

    /** A photo the device took: a JPEG of one colour under the storage, listed in the media store. */
    private fun photo(path: String, color: Int): File =
        File(storage, path).also { FakeMediaStore.addPhoto(it, color) }

    /** A 120x80 photo, its left half red and its right half blue. */
    private fun twoTonePhoto(path: String): File {
        // photo registers the file in the media store and writes it in solid red. The file is then
        // rewritten with the two-tone image, so the store row stays while the pixels change.
        val file = photo(path, red)
        val bitmap = jpeg(red)
        // x 60 to 120 over the full height of 80 becomes blue; x 0 to 60 keep the red that jpeg
        // filled in.
        Canvas(bitmap).drawRect(60f, 0f, 120f, 80f, Paint().apply { color = blue })
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        return file
    }

    /**
     * Returns an uncompressed 120x80 ARGB bitmap of one colour; callers compress it themselves.
     */
    private fun jpeg(color: Int) = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    /** Taps the Create tab, then the tile of that effect; returns the intent the tap started. */
    private fun createTile(main: MainActivity, type: ETypeEffectCreate): Intent {
        // The Create tab is tapped every time, so CreateNewFragment is in fl_root_main even after
        // another tab was chosen.
        tap(main.findViewById(R.id.nav_create))
        val fragment = main.supportFragmentManager.findFragmentById(R.id.fl_root_main) as CreateNewFragment
        // displayList holds more than effect models, so the safe cast skips other entries. If no
        // tile matches, the index is -1 and itemView fails on it.
        val position = fragment.adapter!!.displayList.indexOfFirst { (it as? EffectCreateModel)?.eTypeEffectCreate == type }
        tap(itemView(fragment.binding.effectRecyclerView, position))
        // Returns whatever the tap started: the picker, the editor itself for BW_FX, or the
        // permission request when storage is not granted.
        return nextStart()!!
    }

    /** Waits for the photos, lets the interstitial's load answer (no fill), then taps the photo. */
    private fun pick(choose: ChoosePhotoActivity, file: File) {
        // The grid loads in the background, so the tap waits until the file is listed.
        settle { gridPaths(choose).contains(file.path) }
        idle(600)
        // The index is looked up again after the idle, so it reflects the grid as it is when
        // tapped.
        tap(itemView(choose.findViewById(R.id.rv_photo), gridPaths(choose).indexOf(file.path)))
    }

    /** The screen the activity started once its background work is done. */
    private fun started(activity: Activity): Intent {
        // Decoding and routing finish off the main thread, so this waits until some start is
        // recorded before taking it.
        settle { shadowOf(app).peekNextStartedActivity() != null }
        return nextStart()!!
    }

    /** The app from its start, with the screens it started on the way already followed. */
    private fun start(): MainActivity = startApp().also { shadowOf(app).clearNextStartedActivities() }

    /**
     * The next screen the app asked for. Robolectric records every start in one place, plain and
     * for result alike; each read takes the first and forgets the rest.
     */
    private fun nextStart(): Intent? = shadowOf(app).nextStartedActivity.also { shadowOf(app).clearNextStartedActivities() }

    /**
     * The !! fails the test when the last recorded start was not for a result. Like nextStart, it
     * clears the record afterwards.
     */
    private fun nextStartForResult(): ShadowActivity.IntentForResult =
        shadowOf(app).nextStartedActivityForResult!!.also { shadowOf(app).clearNextStartedActivities() }

    /** Waits for the crop screen's image, taps Apply and waits for its result. */
    private fun applyCrop(crop: CropPhotoActivity): ShadowActivity {
        // Waits for the photo first, because Apply before the view has an image would have nothing
        // to crop.
        settle { crop.findViewById<CropImageView>(R.id.cropImageView).sourceUri != null }
        tap(crop.findViewById(R.id.tv_button_toolbar))
        // The screen finishes once the crop is written, and its shadow then holds the result code
        // and intent.
        settle { crop.isFinishing }
        return shadowOf(crop)
    }

    /** From the start: Create tab, B/W tile, toolbar Save; the save-photo screen it opens, and the saved path. */
    private fun savePhotoScreen(): Pair<SavePhotoActivity, String> {
        // Storage permission is needed for the B/W tile to open its editor rather than the
        // permission request.
        TestSupport.grantPermissions()
        val main = start()
        val bw = follow(createTile(main, ETypeEffectCreate.BW_FX)) as BWEffectActivity
        // The same 600 ms of clock that pick waits before its tap.
        idle(600)
        tap(bw.findViewById(R.id.tv_button_toolbar))
        val intent = started(bw)
        val path = intent.getStringExtra(PhotoSaveConfig.pathKey)!!
        assertTrue(File(path).exists())
        // The uri extra must end in the media store row id of the saved path, which shows the save
        // both wrote the file and added it to the store.
        assertEquals(FakeMediaStore.rows.single { it.data == path }.id.toString(), Uri.parse(intent.getStringExtra(PhotoSaveConfig.uriKey)).lastPathSegment)
        return (follow(intent) as SavePhotoActivity) to path
    }

    /** The ACTION_SEND inside a share chooser. */
    private fun shared(chooser: Intent?): Intent {
        // Share buttons wrap their send in a chooser, so the send is read from EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        return chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.also {
            assertEquals(Intent.ACTION_SEND, it.action)
            assertEquals("image/jpeg", it.type)
        }
    }

    /**
     * Paths in the adapter's current order, which is also the grid's order, so indexOf gives a
     * tappable position.
     */
    private fun gridPaths(choose: ChoosePhotoActivity) = choose.photoAdapter!!.photos.map { it.pathPhoto }

    private fun itemView(list: RecyclerView, position: Int): View {
        // RecyclerView only binds holders for rows on screen. Without the scroll, an off-screen
        // position has no holder and the !! fails.
        list.scrollToPosition(position)
        idle(100)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    /**
     * For an 80x80 bitmap, this reads (40,40); for 120x80, it reads (60,40).
     */
    private fun center(bitmap: Bitmap) = bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)

    private fun assertColor(expected: Int, actual: Int) {
        // Each channel may differ by less than 40 to absorb JPEG loss. For example, (200,45,20)
        // passes as red (220,30,30), while blue (30,30,220) fails by 190.
        val close = listOf(Color::red, Color::green, Color::blue).all { abs(it(expected) - it(actual)) < 40 }
        // Both colours are printed as six hex digits, with alpha masked off.
        assertTrue("expected #%06X, got #%06X".format(expected and 0xFFFFFF, actual and 0xFFFFFF), close)
    }

    /**
     * Draws the crop view and reads the photo's colours along its middle line (left to right, or
     * top to bottom): each run of red or blue, darkened or not, counted once.
     */
    private fun drawnColours(view: View, horizontal: Boolean): List<Int> {
        // Draws at the view's laid-out size, so the view must already be measured. A width or
        // height of 0 makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The row or column through the middle, where the photo's two halves meet the line.
        val line = if (horizontal) (0 until view.width).map { bitmap.getPixel(it, view.height / 2) }
        else (0 until view.height).map { bitmap.getPixel(view.width / 2, it) }
        // Pixels that are not clearly red or blue, such as background, frame lines or grey, are
        // dropped. The 30-point margin still catches red or blue darkened by the crop overlay.
        return line.mapNotNull { pixel ->
            when {
                Color.red(pixel) > Color.blue(pixel) + 30 -> red
                Color.blue(pixel) > Color.red(pixel) + 30 -> blue
                else -> null
            }
        }.fold(listOf()) { runs, colour -> if (runs.lastOrNull() == colour) runs else runs + colour }
    }

}
