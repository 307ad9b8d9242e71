/*
 * Drives the app the way a user would, up to an effect editor, in Robolectric tests, and checks
 * what the save and erase screens hand back. freshDevice clears the process-wide ad state and
 * turns ad filling off before TestSupport prepares storage and grants permissions. photo then
 * writes a JPEG into that storage and lists it in FakeMediaStore. open starts the app and taps the
 * Create tab and the tile for the type, then passes the ChoosePhotoActivity it starts to choose.
 * choose taps the photo, runs the crop screen only when the app starts it, and returns the next
 * activity started. savedPhoto, openErase and eraseMiddleAndApply work on an editor reached this
 * way.
 */
package com.mirorix.photoeditor.photolab

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.ads.AdHolder
import com.google.android.gms.ads.MobileAdsTestSwitch
import com.mirorix.photoeditor.photolab.model.EffectCreateModel
import com.mirorix.photoeditor.photolab.model.enum_.ETypeEffectCreate
import com.mirorix.photoeditor.photolab.ui.activities.ChoosePhotoActivity
import com.mirorix.photoeditor.photolab.ui.activities.crop.CropPhotoActivity
import com.mirorix.photoeditor.photolab.ui.customs.crop_image.CropImageView
import com.mirorix.photoeditor.photolab.ui.fragments.CreateNewFragment
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import com.mirorix.photoeditor.photolab.ui.activities.SavePhotoActivity
import com.mirorix.photoeditor.photolab.ui.activities.erase.EraseActivity
import java.io.File

/** The user's way into the effect editors: a photo on the device, then Create tab → tile → ChoosePhoto → (crop) → editor. */
object EffectFlow {
    /**
     * Public so that decoded pixels can be compared with the colours the photo was drawn with.
     * After JPEG compression those pixels come back close to these values, not always equal to
     * them.
     */
    val ground = Color.rgb(40, 70, 200)
    val figure = Color.rgb(230, 120, 40)
    /**
     * A getter, not a stored value, so each call reads the application of the Robolectric
     * environment that is current at the time.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** A fresh device with the app's permissions granted, and an ad network that fills nothing (no ad loaded): its storage. */
    fun freshDevice(): File {
        // AdHolder is a process-wide object, so flags and ads left by an earlier test would
        // otherwise carry over into this one.
        AdHolder.bannerLoaded = false
        AdHolder.interstitialLoaded = false
        AdHolder.interstitialAd = null
        AdHolder.fullScreenListener = null
        // Ad requests made while the app starts are left unfilled; choose sets this switch again
        // once the photo grid has loaded.
        MobileAdsTestSwitch.fillAds = false
        // also hands back the storage that device() returned, after the permissions are granted.
        return TestSupport.device().also { TestSupport.grantPermissions() }
    }

    /**
     * A photo the device took, listed in the media store: a plain blue ground, with (unless
     * [withFigure] is false) an orange figure, the ellipse inside the middle half of each side.
     */
    fun photo(storage: File, name: String, withFigure: Boolean = true, width: Int = 200, height: Int = 200): File {
        // The path lies under DCIM/Camera of the given storage, so the photo is not under
        // Pictures, where savedPhoto looks for the app's output.
        val file = File(storage, "DCIM/Camera/$name")
        // addPhoto writes a one-colour JPEG and adds the row first. The figure below then
        // overwrites the same file, so the row's path stays valid and only the content changes.
        FakeMediaStore.addPhoto(file, ground, width, height)
        if (withFigure) {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(ground) }
            // The oval spans a quarter to three quarters of each side. With the default 200 by 200
            // that is 50 to 150 on both axes: a circle of diameter 100 centred at (100, 100).
            Canvas(bitmap).drawOval(width / 4f, height / 4f, width * 3 / 4f, height * 3 / 4f, Paint().apply { color = figure })
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        }
        return file
    }

    /** From the app's start, opens the editor of [type] with [photo] (through the crop screen where the app crops). */
    fun open(type: ETypeEffectCreate, photo: File, fillAds: Boolean = false): Activity {
        // startApp returns the main activity once the app is open.
        val main = TestSupport.startApp()
        // Starts queued during startup are cleared, so the nextStartedActivity read below is the
        // one the tile tap caused.
        shadowOf(app).clearNextStartedActivities()
        TestSupport.tap(main.findViewById(R.id.nav_create))
        val fragment = main.supportFragmentManager.findFragmentById(R.id.fl_root_main) as CreateNewFragment
        val tiles = fragment.binding.effectRecyclerView
        // The list can hold entries that are not EffectCreateModel, hence the safe cast. If no
        // tile matches, indexOfFirst gives -1 and the !! below throws.
        val position = fragment.adapter!!.displayList.indexOfFirst { (it as? EffectCreateModel)?.eTypeEffectCreate == type }
        // The tile is scrolled into view so that a view holder is bound for it once layout has run
        // in idle().
        tiles.scrollToPosition(position)
        TestSupport.idle()
        TestSupport.tap(tiles.findViewHolderForAdapterPosition(position)!!.itemView)
        // follow builds the activity from the started intent. The cast makes the test stop unless
        // the tile opened the choose-photo screen.
        return choose(TestSupport.follow(shadowOf(app).nextStartedActivity) as ChoosePhotoActivity, photo, fillAds)
    }

    /** On the choose-photo screen, taps [photo], crops it where the app asks, and follows to the editor. */
    fun choose(choose: ChoosePhotoActivity, photo: File, fillAds: Boolean = false): Activity {
        shadowOf(app).clearNextStartedActivities()
        // The grid fills from the media store asynchronously, so this waits until the adapter
        // lists this exact path.
        TestSupport.settle { choose.photoAdapter?.photos?.any { it.pathPhoto == photo.path } == true }
        // Advances the clock 600 ms, so work the screen scheduled when it opened runs while ads
        // are still unfilled.
        TestSupport.idle(600)
        // From here on, the ad network fills (or not) the ad requests.
        MobileAdsTestSwitch.fillAds = fillAds
        val grid = choose.findViewById<RecyclerView>(R.id.rv_photo)
        val index = choose.photoAdapter!!.photos.indexOfFirst { it.pathPhoto == photo.path }
        grid.scrollToPosition(index)
        TestSupport.idle()
        TestSupport.tap(grid.findViewHolderForAdapterPosition(index)!!.itemView)
        // Waits until the tap has queued a start, whether that is the crop screen or the editor.
        TestSupport.settle { shadowOf(app).peekNextStartedActivity() != null }
        // The start is only peeked, not taken, so it stays in the queue for the line at the end
        // when no crop is needed.
        if (shadowOf(app).peekNextStartedActivity().component!!.className == CropPhotoActivity::class.java.name) {
            // Taking the for-result start keeps the exact request intent, which is needed to hand
            // the crop's answer back to the choose screen.
            val request = shadowOf(app).nextStartedActivityForResult.intent
            val crop = TestSupport.follow(request) as CropPhotoActivity
            // The confirm button is tapped only after the crop view has its source image; before
            // that there is nothing to crop.
            TestSupport.settle { crop.findViewById<CropImageView>(R.id.cropImageView).sourceUri != null }
            TestSupport.tap(crop.findViewById<View>(R.id.tv_button_toolbar))
            TestSupport.settle { crop.isFinishing }
            // Clears again so that the wait below sees only the start caused by the crop result.
            shadowOf(app).clearNextStartedActivities()
            // Robolectric does not deliver results between activities by itself. The crop's code
            // and data are handed back here as the system would.
            shadowOf(choose).receiveResult(request, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
            TestSupport.settle { shadowOf(app).peekNextStartedActivity() != null }
        }
        // This is the editor, started either directly from the grid tap or from the choose
        // screen's crop result.
        return TestSupport.follow(shadowOf(app).nextStartedActivity)
    }

    /** The save screen was opened with the path and uri of the one JPEG the media store lists under Pictures/PhotoLab: its picture. */
    fun savedPhoto(storage: File, intent: Intent?): Bitmap {
        // A null intent fails this assertion before the !! further down is reached.
        assertEquals(SavePhotoActivity::class.java.name, intent?.component?.className)
        // single throws unless exactly one row has Pictures in its path. Photos made by photo()
        // sit under DCIM/Camera and never match.
        val row = FakeMediaStore.rows.single { it.data.contains("Pictures") }
        val file = File(row.data)
        assertEquals(File(storage, "Pictures/PhotoLab"), file.parentFile)
        // Only the file names are compared, so the path extra may name the file through a
        // different but equivalent directory.
        assertEquals(file.name, File(intent!!.getStringExtra("KEY_PATH_PHOTO_SAVE")!!).name)
        // The expected uri is the media collection uri with the row's id appended, the same form
        // FakeMediaStore.insert returns.
        assertEquals("content://media/external/images/media/${row.id}", intent.getStringExtra("KEY_URI_PHOTO_SAVE"))
        return BitmapFactory.decodeFile(file.path)
    }

    /** Taps the editor's Erase [button]: the Erase screen, asked for with request 1 and KEY_OPEN_FROM [from], once its picture has loaded. */
    fun openErase(editor: Activity, button: View, from: String): EraseActivity {
        TestSupport.tap(button)
        // Taking the for-result start gives both its request code and its intent for the checks
        // below.
        val request = shadowOf(editor).nextStartedActivityForResult
        assertEquals(1, request.requestCode)
        assertEquals(from, request.intent.getStringExtra("KEY_OPEN_FROM"))
        return (TestSupport.follow(request.intent) as EraseActivity).also { erase ->
            TestSupport.idle(100) // the screen starts loading its picture 100 ms after it opens
            // Waits until the delayed load has created the erase view, which the erase steps need.
            TestSupport.settle { erase.eraseView != null }
        }
    }

    /** On the Erase screen: the manual brush, without offset, across the picture's middle row; then Apply, and its result handed to [editor]. */
    fun eraseMiddleAndApply(editor: Activity, erase: EraseActivity) {
        TestSupport.tap(erase.findViewById(R.id.ll_erase_manual))
        TestSupport.slide(erase.binding.offsetSeekbar, 150)
        val view = erase.eraseView!!
        // Drags across the full width at half height. On a view 200 px tall this runs along y =
        // 100 from x = 0 to x = 200.
        TestSupport.drag(view, 0f, view.height / 2f, view.width.toFloat(), view.height / 2f)
        TestSupport.tap(erase.findViewById(R.id.tv_button_toolbar))
        // Apply must finish with RESULT_OK before its result is handed on.
        assertEquals(Activity.RESULT_OK, shadowOf(erase).resultCode)
        // The erase intent stands for the request, and the result is passed to the editor as the
        // system would pass it.
        shadowOf(editor).receiveResult(erase.intent, Activity.RESULT_OK, shadowOf(erase).resultIntent)
        // Lets the editor process the returned result before the caller checks it.
        TestSupport.idle()
    }
}
