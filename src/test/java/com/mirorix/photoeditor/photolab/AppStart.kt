/*
 * The walk stops when a screen starts no further screen. It also stops after 10 screens, so
 * screens that keep starting each other cannot loop forever.
 */
package com.mirorix.photoeditor.photolab

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app's start under Robolectric (README): resolves the manifest's launcher, starts it, lets the
 * main looper run so the app moves on by itself, starts each screen the app asks for, and writes a
 * PNG of every screen it shows to target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        TestSupport.startProcess()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The launcher intent seeds the walk. If it is null, the loop never runs and no picture is
        // written.
        var next: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var shown = 0
        while (next != null && shown < 10) {
            val activity: Activity = TestSupport.follow(next)
            TestSupport.idle(3000)
            TestSupport.settle()
            // File names sort in the order the screens were shown: the fourth screen is 03-<its
            // class name>. shown is increased inside the call.
            TestSupport.screenshot(activity, "%02d-%s".format(shown++, activity.javaClass.simpleName))
            next = shadowOf(activity).nextStartedActivity
        }
    }
}
