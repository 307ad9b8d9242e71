/*
 * Full-screen viewer for one photo, whose path comes from the PATH_PHOTO extra and is loaded with
 * Glide. An adaptive banner fills the bottom container and is registered with the shared AdHolder.
 * Toolbar touches go back, share the file through a FileProvider content URI, delete it or show a
 * placeholder message. On Android R and later, deletion goes through a MediaStore delete request.
 * When the user approves, onActivityResult returns RESULT_OK to the caller and closes the screen;
 * older versions use DeleteConfirmDialog with DeleteFileTask.
 */
package com.mirorix.photoeditor.photolab.ui.activities

import app.ads.AdHolder
import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.content.IntentSender
import android.os.Build
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.mirorix.photoeditor.photolab.R
import com.mirorix.photoeditor.photolab.base.BaseActivity
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import app.databinding.PhotoToolbarBaseBinding
import app.dialog.DeleteConfirmDialog
import java.io.File
import listeners.AdViewHelper
import listeners.BannerAdLoadCallback
import listeners.DeleteFileTask
import listeners.DisplayUtils
import app.touch.OnTouchListener
import app.touch.TouchListenerUtil
import app.util.ViewUtils

class ViewPhotoActivity : BaseActivity<PhotoToolbarBaseBinding>(),
    OnTouchListener {

    /**
     * Stays empty until initViews reads the extra; share and delete build a File from it and check
     * that it exists first.
     */
    var photoPath = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_view_photo
    }

    override fun initViews() {

        // The view is added to the container before its size is computed, because the width read
        // below comes from that container.
        val adView = AdView(this).also {
            mBinding.containerAdView.addView(it)
            it.adUnitId = resources.getString(R.string.id_admob_banner)
            // Adaptive banner width: container width, or screen width when not laid out yet
            val displayMetrics = DisplayUtils.getMetrics(windowManager.defaultDisplay)
            val density = displayMetrics.density
            // The width is 0 before layout. For example, a 1080 px screen at density 2.75 gives
            // 392 dp, which is passed to the adaptive size call.
            var adWidthPixels = mBinding.containerAdView.width.toFloat()
            if (adWidthPixels == 0f) {
                adWidthPixels = displayMetrics.widthPixels.toFloat()
            }
            val adWidth = (adWidthPixels / density).toInt()
            it.adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth
            )
        }

        // The banner loads only when AdHolder reports no banner loaded yet; the listener below is
        // attached either way.
        if (!AdHolder.bannerLoaded) {
            AdViewHelper.loadAdWithListener(adView)
        }

        AdHolder.bannerListener = BannerAdLoadCallback(adView)

        if (intent != null && intent.hasExtra("PATH_PHOTO")) {
            // getStringExtra can return null, and Kotlin's toString on null gives the text "null",
            // so photoPath is never null.
            photoPath = intent.getStringExtra("PATH_PHOTO").toString()

            Glide.with(this)
                .asDrawable()
                .load(photoPath)
                .into(mBinding.photoView)
        }
    }

    override fun setClickListeners() {
        TouchListenerUtil.setTouchListener(mBinding.ivBack, this)
        TouchListenerUtil.setTouchListener(mBinding.ivShare, this)
        TouchListenerUtil.setTouchListener(mBinding.ivDelete, this)
        TouchListenerUtil.setTouchListener(mBinding.ivMore, this)
    }

    override fun resizeViews() {
        ViewUtils.resizeView(mBinding.ivBack, 64)
        ViewUtils.resizeView(mBinding.ivShare, 64)
        ViewUtils.resizeView(mBinding.ivDelete, 64)
        ViewUtils.resizeView(mBinding.ivMore, 64)
    }

    override fun setupWindow() {}

    override fun onTouch(view: View, event: MotionEvent) {
        when (view.id) {

            R.id.iv_back -> {
                onBackPressed()
            }

            R.id.iv_share -> {
                val photoFile = File(photoPath)

                if (photoFile.exists()) {
                    // The authority must match a provider declared in the manifest, or
                    // getUriForFile throws.
                    val fileUri = FileProvider.getUriForFile(
                        this,
                        "com.mirorix.photoeditor.photolab.fileprovider", photoFile
                    )

                    val sharingIntent = Intent()
                    sharingIntent.action = Intent.ACTION_SEND
                    // The read grant lets the chosen app open the content URI without storage
                    // permission; the MIME type is taken from the resolver.
                    sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    sharingIntent.setDataAndType(fileUri, contentResolver.getType(fileUri))
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
                    startActivity(
                        Intent.createChooser(
                            sharingIntent,
                            getString(R.string.text_choose_app)
                        )
                    )
                } else {
                    showMessage(resources.getString(R.string.text_file_not_exist))
                }
            }

            R.id.iv_delete -> {

                val photoFile = File(photoPath)

                if (!photoFile.exists()) {
                    showMessage(resources.getString(R.string.text_file_not_exist))
                    return
                }

                // On Android R and later, MediaStore items owned by other apps are removed only
                // with the user's consent through a system dialog.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Find the MediaStore id of the file, then ask the user to confirm the deletion
                    var imageId: Long = 0
                    // The absolute path is bound as the LIKE argument to find the row whose DATA
                    // column holds this file.
                    val selection = MediaStore.Images.Media.DATA + " like ? "
                    val projection = arrayOf(MediaStore.Images.ImageColumns.DATA, MediaStore.Images.Media._ID)
                    contentResolver.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                        selection, arrayOf(photoFile.absolutePath), null
                    )?.apply {
                        // Every row is visited and imageId keeps the last row's id; with no rows
                        // it stays 0.
                        if (this.count > 0) {
                            var i = 0
                            do {
                                this.moveToPosition(i)
                                imageId = this.getLong(this.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
                                i++
                            } while (i < this.count)
                        }
                        this.close()
                    }

                    // When no MediaStore row matched, the method returns without deleting or
                    // showing a message.
                    if (imageId != 0L) {
                        val uri = ContentUris.withAppendedId(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId
                        )
                        val deleteRequest = MediaStore.createDeleteRequest(contentResolver, setOf(uri))
                        try {
                            // Request code 1 is the value onActivityResult checks to detect this
                            // delete request.
                            startIntentSenderForResult(
                                deleteRequest.intentSender, 1,
                                null,
                                0,
                                0,
                                0,
                                null
                            )
                        } catch (e: IntentSender.SendIntentException) {
                            e.printStackTrace()
                        }
                    }
                    return
                } else {
                    // Below Android R, the file is deleted through the confirm dialog and
                    // DeleteFileTask instead of MediaStore.
                    DeleteConfirmDialog(this, DeleteFileTask(photoFile, this)).show()
                }
            }

            R.id.iv_more -> {
                showMessage(resources.getString(R.string.text_coming_soon))
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an approved delete finishes the screen; a cancelled request leaves the photo open.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }

    override fun onDestroy() {
        // The shared holder would otherwise keep this screen's banner, and with it this finished
        // activity, until another screen sets its own listener.
        AdHolder.bannerListener = null
        super.onDestroy()
    }

}
