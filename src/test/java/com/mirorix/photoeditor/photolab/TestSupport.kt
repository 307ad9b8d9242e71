/*
 * Acts as the device and the user for the tests. It prepares a fresh process, storage, media store
 * and FileProvider, starts the app through its launcher chain, and turns taps, drags, pinches and
 * slides into MotionEvents. Every input helper runs the main looper afterwards, and settle polls
 * the looper and a condition while background threads finish. Storage is one temporary folder for
 * the whole run that device empties each time.
 */
package com.mirorix.photoeditor.photolab

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import com.mirorix.photoeditor.photolab.ui.MainActivity
import com.mirorix.photoeditor.photolab.ui.activities.TutorialActivity
import org.robolectric.shadows.ShadowEnvironment
import java.nio.file.Files
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import android.widget.SeekBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlin.math.abs

/** What a test does as the device and the user: start screens, tap, let time pass, take pictures. */
object TestSupport {

    /**
     * The host's part of starting the app's process: the manifest's providers that the app relies
     * on, with the process lifecycle of a new process (Robolectric keeps it from earlier tests).
     */
    fun startProcess() {
        // ProcessLifecycleOwner is a singleton that keeps its state between tests. It is driven to
        // stopped and its counters are reset as in a new process, and then its initializer
        // provider runs again.
        val owner = ProcessLifecycleOwner.get()
        (owner.lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        mapOf("mStartedCounter" to 0, "mResumedCounter" to 0, "mPauseSent" to true, "mStopSent" to true).forEach { (name, value) ->
            ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
        }
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
    }

    /**
     * The device's storage and media store: external storage in a fresh folder (Pictures under
     * it), an empty media store, and the app's FileProvider as the manifest declares it.
     */
    fun device(): File {
        // The folder is emptied and made again, and external and public storage both point at it.
        storage.toFile().deleteRecursively()
        storage.toFile().mkdirs()
        ShadowEnvironment.setExternalStorageDirectory(storage)
        ShadowEnvironment.setExternalStoragePublicDirectory(storage)
        // The media store starts with no rows and accepts inserts.
        FakeMediaStore.rows.clear()
        FakeMediaStore.refuseInserts = false
        Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The FileProvider entry declared in the manifest; !! fails if it is missing.
        val info = app.packageManager.resolveContentProvider("${app.packageName}.fileprovider", PackageManager.GET_META_DATA)!!
        // FileProvider keeps each authority's roots in a static cache, while every test has its
        // own data folder: forget the last test's roots.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // create is given the manifest's info, so the provider reads its path meta-data.
        Robolectric.buildContentProvider(FileProvider::class.java).create(info)
        return storage.toFile()
    }

    /** One folder for the whole run: the app keeps the Pictures path it saw first. */
    private val storage = Files.createTempDirectory("storage")

    /** The user grants the app's runtime permissions. */
    fun grantPermissions() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    }

    /** Lets the app's background threads (Rx, Glide, tasks) finish and their results arrive. */
    fun settle(until: () -> Boolean = { false }) {
        // Up to 100 rounds with 20 ms sleeps, about 2 s, returning as soon as the condition holds.
        // The default condition never holds, so it waits the full time. It never fails by itself;
        // callers check afterwards.
        repeat(100) {
            idle()
            if (until()) return
            Thread.sleep(20)
        }
        idle()
    }

    /**
     * The app from its start, as a user gets to the home screen: the manifest's launcher (the
     * tutorial, skipped on a first run), then the splash, then Main after its delay.
     */
    fun startApp(): MainActivity {
        startProcess()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Follows each started activity until Main. The tutorial is paged until its start button
        // is visible, and 2500 ms covers the splash delay.
        var activity = follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        while (activity !is MainActivity) {
            if (activity is TutorialActivity && !activity.isFinishing) {
                val start = activity.findViewById<View>(R.id.tv_start_tutorial)
                while (start.visibility != View.VISIBLE) tap(activity.findViewById(R.id.tv_next_tutorial))
                tap(start)
            }
            idle(2500)
            activity = follow(shadowOf(activity).nextStartedActivity)
        }
        settle()
        return activity
    }

    /**
     * setup takes the activity through create, start and resume, and the looper then runs what
     * those posted.
     */
    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get().also { idle() }

    /** Starts the activity another one asked for, as the system would. */
    fun follow(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return launch(type, intent)
    }

    fun idle(millis: Long = 0) {
        val looper = shadowOf(Looper.getMainLooper())
        // idleFor moves the clock on and runs what comes due; idle runs only what is already due.
        if (millis > 0) looper.idleFor(Duration.ofMillis(millis)) else looper.idle()
    }

    /** A finger down and up on the view. */
    fun tap(view: View) {
        val time = SystemClock.uptimeMillis()
        // Both events are at (0,0), the view's own corner.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 0f, 0f, 0))
        idle()
    }

    /** One finger down at (x0, y0), moved to (x1, y1), and up (screen pixels of the view). */
    fun drag(view: View, x0: Float, y0: Float, x1: Float, y1: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0))
        // Five moves in equal steps, e.g. 130 to 190 gives 142, 154, 166, 178 and 190.
        for (i in 1..5) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5, 0))
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x1, y1, 0))
        idle()
    }

    /** Two fingers on a horizontal line through the view's centre, moved apart from [from] to [to] px each side. */
    fun pinch(view: View, from: Float, to: Float) {
        val cx = view.width / 2f
        val cy = view.height / 2f
        val t = SystemClock.uptimeMillis()
        fun event(dt: Long, action: Int, vararg xs: Float): MotionEvent {
            val properties = Array(xs.size) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
            val coords = Array(xs.size) { MotionEvent.PointerCoords().apply { x = xs[it]; y = cy; pressure = 1f; size = 1f } }
            return MotionEvent.obtain(t, t + dt, action, xs.size, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
        }
        // Puts pointer index 1 into the action's index bits, for the second finger.
        val second = 1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT
        view.dispatchTouchEvent(event(0, MotionEvent.ACTION_DOWN, cx - from))
        view.dispatchTouchEvent(event(10, MotionEvent.ACTION_POINTER_DOWN or second, cx - from, cx + from))
        for (i in 1..10) {
            // From 40 to 80 the distance goes 44, 48, and so on up to 80.
            val d = from + (to - from) * i / 10
            view.dispatchTouchEvent(event(10L + i * 20, MotionEvent.ACTION_MOVE, cx - d, cx + d))
        }
        view.dispatchTouchEvent(event(300, MotionEvent.ACTION_POINTER_UP or second, cx - to, cx + to))
        view.dispatchTouchEvent(event(310, MotionEvent.ACTION_UP, cx - to))
        idle()
    }

    /** The user drags the bar's thumb to [progress] and lets go. */
    fun slide(bar: SeekBar, progress: Int) {
        // The thumb's x within the padded track, e.g. width 1000, no padding, max 300 and progress
        // 150 give 500.
        val x = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * progress / bar.max.toFloat()
        val y = bar.height / 2f
        val t = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0))
        idle()
        // Allows one step of rounding between the touch position and the progress.
        assertEquals("slid to", progress.toFloat(), bar.progress.toFloat(), 1f)
    }

    fun assertColor(expected: Int, actual: Int, tolerance: Int = 10) {
        // Compares alpha, red, green and blue bytes separately, each within the tolerance.
        val near = listOf(24, 16, 8, 0).all { abs((expected shr it and 0xFF) - (actual shr it and 0xFF)) <= tolerance }
        assertTrue("expected %08X but was %08X".format(expected, actual), near)
    }

    /** Draws the activity's window into target/screens/<name>.png. */
    fun screenshot(activity: Activity, name: String): File {
        val root = activity.window.decorView
        // A window not yet laid out has zero size, which createBitmap rejects, so at least 1 px is
        // used.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The photolab.screens system property overrides the default folder.
        val dir = File(System.getProperty("photolab.screens") ?: "target/screens").apply { mkdirs() }
        return File(dir, "$name.png").also { file -> file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }
}
