/*
 * Reads and writes boolean flags by key in a private preferences file. instance throws until init
 * has run, and a second init replaces it.
 */
package preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's stored flags (IS_FIRST_INSTALL_APP, REMOVE_ADS) in one SharedPreferences file. The
 * Application calls init before any screen reads it.
 */
class AppPreferences private constructor(private val prefs: SharedPreferences) {

    fun getValue(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    fun putValue(key: String, value: Boolean) {
        // apply writes to disk later, but getValue sees the new value at once.
        prefs.edit().putBoolean(key, value).apply()
    }

    companion object {
        lateinit var instance: AppPreferences

        fun init(context: Context) {
            instance = AppPreferences(context.getSharedPreferences("photolab_prefs", Context.MODE_PRIVATE))
        }
    }
}
