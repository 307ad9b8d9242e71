/*
 * Crop-load callback that ignores success and prints the stack trace of any error.
 */
package com.mirorix.photoeditor.photolab.ui.activities.crop

import callbacks.CropCallback

class LoggingCallback : CropCallback {
    override fun onSuccess() {
        // no-op
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
    }
}
