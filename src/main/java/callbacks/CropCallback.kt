package callbacks

/**
 * Result of loading an image into the crop view (croptasks.LoadImageTask), on the main thread.
 */
interface CropCallback {
    fun onSuccess()
    fun onError(e: Throwable)
}
