package com.mirorix.photoeditor.photolab

import android.app.Application
import com.mirorix.photoeditor.photolab.base.ads.AppOpenManager
import preferences.AppPreferences

/** Gives the stored flags their context and hooks the app-open ad to the app's lifecycle. */
class PhotoLabApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AppPreferences.init(this)
        AppOpenManager.getInstance().attach(this)
    }
}
