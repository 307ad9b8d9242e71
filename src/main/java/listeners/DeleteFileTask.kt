/*
 * When invoked, deletes the photo's file and, on success, closes ViewPhotoActivity with RESULT_OK
 * and an empty Intent; a missing file shows a message instead.
 */
package listeners

import android.app.Activity
import android.content.Intent
import com.mirorix.photoeditor.photolab.R
import com.mirorix.photoeditor.photolab.ui.activities.ViewPhotoActivity
import java.io.File

class DeleteFileTask(private val file: File, private val activity: ViewPhotoActivity) : () -> Unit {
    override fun invoke() {
        if (file.exists()) {
            val success = file.delete()
            // If delete returns false, the activity stays open and no message appears.
            if (success) {
                val resultIntent = Intent()
                activity.setResult(Activity.RESULT_OK, resultIntent)
                activity.finish()
            }
        } else {
            val fileNotExistMessage = activity.resources.getString(R.string.text_file_not_exist)
            activity.showMessage(fileNotExistMessage)
        }
    }
}
