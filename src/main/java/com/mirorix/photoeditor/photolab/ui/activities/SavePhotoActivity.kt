/*
 * Shows a just-saved photo, lets the user open it full-screen, share it, go back or home, or rate
 * the app, and requests a native ad when AdHolder has none loaded. initData reads the file path
 * and content Uri from the launching intent into photoPath and photoUri. Later, the share handlers
 * send photoUri and the thumbnail handler passes photoPath on. setClickListeners and resizeViews
 * both reach the share icons by id, and onTouch dispatches on those ids to shareToApp, which
 * checks the install before shareImage builds the chooser. Ad state lives in AdHolder: this screen
 * sets its listener on start and clears it and destroys the ad on exit.
 */
package com.mirorix.photoeditor.photolab.ui.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.mirorix.photoeditor.photolab.R
import com.mirorix.photoeditor.photolab.base.BaseActivity
import com.mirorix.photoeditor.photolab.ui.MainActivity
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAdOptions
import app.config.PhotoSaveConfig
import app.image.ImageLoader
import app.ads.AdEventListener
import app.ads.AdHolder
import app.ads.NativeAdLoadedListener
import app.util.ViewUtils
import app.databinding.SavePhotoBaseBinding as ActivitySavePhotoBinding
import app.touch.OnTouchListener
import app.touch.TouchListenerUtil
import listeners.NativeAdCallback
import java.io.File

/**
 * Screen shown after a photo is saved. It previews the file, offers per-app share buttons, and
 * links to rating. Every touch is routed to onTouch by view id.
 */
class SavePhotoActivity : BaseActivity<ActivitySavePhotoBinding>(), OnTouchListener {
    val tag = "SavePhotoActivity"
    /**
     * Empty until initData finds the path extra, and it stays empty if the intent lacks it, so the
     * thumbnail handler would then forward an empty path.
     */
    var photoPath: String = ""
    /**
     * Set only together with photoPath, from the uri extra, and sent by shareImage as the stream;
     * it stays null when the path extra is absent.
     */
    var photoUri: Uri? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_save_photo
    }

    override fun initViews() {

    }

    override fun initData() {
        // A native ad is requested only when AdHolder reports none loaded yet; the loaded ad goes
        // to NativeAdLoadedListener and ad events go to AdEventListener.
        if (!AdHolder.bannerLoaded) {
            val adLoader = AdLoader.Builder(this, this.resources.getString(R.string.id_admob_native))
                .forNativeAd(NativeAdLoadedListener())
                .withAdListener(AdEventListener())
                .withNativeAdOptions(
                    NativeAdOptions.Builder().build()
                )
                .build()

            adLoader?.loadAd(
                AdRequest.Builder().build()
            )
        }
        // Set on every start, whether or not a load was requested; onDestroy clears it only while
        // it is still a NativeAdCallback.
        AdHolder.nativeListener = NativeAdCallback(this)

        if (intent != null) {
            // The path extra gates everything below: without it the preview and both labels keep
            // their layout defaults, and photoUri stays null.
            if (intent.hasExtra(PhotoSaveConfig.pathKey)) {
                photoPath = intent.getStringExtra(PhotoSaveConfig.pathKey).toString()
                photoUri =
                    Uri.parse(intent.getStringExtra(PhotoSaveConfig.uriKey).toString())

                // The thumbnail is loaded from the file path, not from the Uri, with a corner
                // radius of 10.
                ImageLoader.loadImage(this,getBinding().ivThumbPhoto,photoPath,radius = 10)
                // File is used only to split the path, for example /storage/Pictures/a.jpg puts
                // the full path in tvPathPhoto and a.jpg in tvNamePhoto; the file is not opened
                // here.
                val file = File(photoPath)
                getBinding().tvPathPhoto.text = file.absolutePath
                getBinding().tvNamePhoto.text = file.name
            }
        }
    }

    /**
     * Each share icon is found inside rlContainerShare by id. onTouch matches on those same
     * ids, so a renamed id silently stops its button.
     */
    override fun setClickListeners() {
        TouchListenerUtil.setTouchListener(getBinding().ivBack, this)
        TouchListenerUtil.setTouchListener(getBinding().ivHome, this)
        TouchListenerUtil.setTouchListener(getBinding().ivThumbPhoto, this)
        TouchListenerUtil.setTouchListener(
            getBinding().rlContainerShare.findViewById<ImageView>(R.id.iv_share_instagram),
            this
        )
        TouchListenerUtil.setTouchListener(
            getBinding().rlContainerShare.findViewById<ImageView>(R.id.iv_share_fb),
            this
        )
        TouchListenerUtil.setTouchListener(
            getBinding().rlContainerShare.findViewById<ImageView>(R.id.iv_share_skype),
            this
        )
        TouchListenerUtil.setTouchListener(
            getBinding().rlContainerShare.findViewById<ImageView>(R.id.iv_share_message),
            this
        )
        TouchListenerUtil.setTouchListener(
            getBinding().rlContainerShare.findViewById<ImageView>(R.id.iv_share_youtube),
            this
        )
        TouchListenerUtil.setTouchListener(
            getBinding().rlContainerShare.findViewById<ImageView>(R.id.iv_share_pinterest),
            this
        )
        TouchListenerUtil.setTouchListener(
            getBinding().rlContainerShare.findViewById<ImageView>(R.id.iv_share_twitter),
            this
        )
        TouchListenerUtil.setTouchListener(
            getBinding().rlContainerShare.findViewById<ImageView>(R.id.iv_share_spotify),
            this
        )
        TouchListenerUtil.setTouchListener(
            getBinding().rlContainerShare.findViewById<ImageView>(R.id.iv_share_viber),
            this
        )
        TouchListenerUtil.setTouchListener(
            getBinding().rlContainerShare.findViewById<ImageView>(R.id.iv_share_tiktok),
            this
        )
        TouchListenerUtil.setTouchListener(
            getBinding().rlContainerShare.findViewById<ImageView>(R.id.iv_share_zalo),
            this
        )
        // The more icon is registered like the fixed-app icons, but onTouch sends it to the open
        // chooser with no package.
        TouchListenerUtil.setTouchListener(
            getBinding().rlContainerShare.findViewById<ImageView>(R.id.iv_share_more),
            this
        )

        TouchListenerUtil.setTouchListener(getBinding().ivRate, this)
    }

    /**
     * Each call gets either one size or a width and height pair: 64 for the toolbar icons, 120 for
     * each share icon, 256 for the thumbnail, and 1000 by 350 for the rate view.
     */
    override fun resizeViews() {
        ViewUtils.resizeViewOrDefault(getBinding().ivBack, 64)
        ViewUtils.resizeViewOrDefault(getBinding().ivHome, 64)
        // All twelve share icons registered in setClickListeners get the same 120 size here, so a
        // new share icon needs an entry in both methods and a branch in onTouch.
        ViewUtils.resizeViewOrDefault(
            getBinding().rlContainerShare.findViewById<ImageView>(R.id.iv_share_instagram),
            120
        )
        ViewUtils.resizeViewOrDefault(
            getBinding().rlContainerShare.findViewById<ImageView>(R.id.iv_share_fb),
            120
        )
        ViewUtils.resizeViewOrDefault(
            getBinding().rlContainerShare.findViewById<ImageView>(R.id.iv_share_skype),
            120
        )
        ViewUtils.resizeViewOrDefault(
            getBinding().rlContainerShare.findViewById<ImageView>(R.id.iv_share_message),
            120
        )
        ViewUtils.resizeViewOrDefault(
            getBinding().rlContainerShare.findViewById<ImageView>(R.id.iv_share_youtube),
            120
        )
        ViewUtils.resizeViewOrDefault(
            getBinding().rlContainerShare.findViewById<ImageView>(R.id.iv_share_pinterest),
            120
        )
        ViewUtils.resizeViewOrDefault(
            getBinding().rlContainerShare.findViewById<ImageView>(R.id.iv_share_twitter),
            120
        )
        ViewUtils.resizeViewOrDefault(
            getBinding().rlContainerShare.findViewById<ImageView>(R.id.iv_share_spotify),
            120
        )
        ViewUtils.resizeViewOrDefault(
            getBinding().rlContainerShare.findViewById<ImageView>(R.id.iv_share_viber),
            120
        )
        ViewUtils.resizeViewOrDefault(
            getBinding().rlContainerShare.findViewById<ImageView>(R.id.iv_share_tiktok),
            120
        )
        ViewUtils.resizeViewOrDefault(
            getBinding().rlContainerShare.findViewById<ImageView>(R.id.iv_share_zalo),
            120
        )
        ViewUtils.resizeViewOrDefault(
            getBinding().rlContainerShare.findViewById<ImageView>(R.id.iv_share_more),
            120
        )

        ViewUtils.resizeViewOrDefault(getBinding().ivThumbPhoto, 256)

        // Only the rate view gets separate width and height values.
        ViewUtils.resizeView(getBinding().ivRate, 1000, 350)
    }

    /**
     * With anyApp false, the intent is pinned to packageName, so the chooser offers only that app.
     * With anyApp true, any app accepting image/jpeg is listed. The read grant lets the receiving
     * app open photoUri.
     */
    fun shareImage(anyApp: Boolean, packageName: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.putExtra(Intent.EXTRA_STREAM, photoUri)
        intent.setType("image/jpeg")

        if (!anyApp) intent.setPackage(packageName)
        // Wrapping the intent in a chooser shows the picker even when only one app matches, and
        // the chooser itself deals with the case where none match.
        startActivity(
            Intent.createChooser(
                intent,
                this.resources.getText(R.string.text_choose_app)
            )
        )
    }

    /**
     * anyApp true skips the install check, so packageName and appName may be empty. Otherwise a
     * package that getPackageInfo cannot find leads to a toast naming appName.
     */
    fun shareToApp(packageName: String, appName: String, anyApp: Boolean) {
        if (anyApp) shareImage(anyApp, packageName) else {
            // isAppInstall records only whether getPackageInfo returned normally; flags of 0 ask
            // for no extra package detail, and the returned info is discarded.
            var isAppInstall = false
            val pm: PackageManager = packageManager
            try {
                pm.getPackageInfo(packageName, 0)
                isAppInstall = true
            } catch (e: PackageManager.NameNotFoundException) {
                isAppInstall = false
            }

            if (isAppInstall) shareImage(
                anyApp,
                packageName
            ) else {
                // The resource string is used as a format pattern with appName as its only
                // argument.
                showToast(
                    String.format(
                        resources.getString(R.string.text_app_not_install),
                        appName
                    )
                )
            }
        }
    }

    /**
     * Runs for each event that TouchListenerUtil passes on; the MotionEvent is never inspected, so
     * only the view id decides the action.
     */
    override fun onTouch(
        view: View,
        event: MotionEvent
    ) {
        val viewId: Int = view.id
        when (viewId) {
            R.id.iv_thumb_photo -> {
                // ViewPhotoActivity receives photoPath under the literal key PATH_PHOTO, not under
                // a PhotoSaveConfig key.
                val intent = Intent(this,ViewPhotoActivity::class.java)
                intent.putExtra("PATH_PHOTO",photoPath)
                startActivity(intent)
                // The transition override has to follow startActivity to apply to that launch.
                overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit)
            }
            R.id.iv_back -> {
                // Going through the dispatcher lets any registered back callbacks run before the
                // default behaviour.
                onBackPressedDispatcher.onBackPressed()
            }
            R.id.iv_home -> {
                val intent = Intent(this, MainActivity::class.java)
                // start in a new task, clearing the existing back stack
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit)
                finish()
            }
            // Each fixed-app button passes anyApp false, so it goes through the install check
            // before sharing.
            R.id.iv_share_instagram -> shareToApp(
                "com.instagram.android",
                resources.getString(R.string.text_share_instagram),
                false
            )
            R.id.iv_share_fb -> shareToApp(
                "com.facebook.katana",
                resources.getString(R.string.text_share_facebook),
                false
            )
            R.id.iv_share_skype -> shareToApp(
                "com.skype.raider",
                resources.getString(R.string.text_share_skype),
                false
            )
            R.id.iv_share_message -> shareToApp(
                "com.facebook.orca",
                resources.getString(R.string.text_share_messenger),
                false
            )
            R.id.iv_share_youtube -> shareToApp(
                "com.google.android.youtube",
                resources.getString(R.string.text_share_youtube),
                false
            )
            R.id.iv_share_pinterest -> shareToApp(
                "com.pinterest",
                resources.getString(R.string.text_share_pinterest),
                false
            )
            R.id.iv_share_twitter -> shareToApp(
                "com.twitter.android",
                resources.getString(R.string.text_share_twitter),
                false
            )
            R.id.iv_share_spotify -> shareToApp(
                "com.spotify.music",
                resources.getString(R.string.text_share_spotify),
                false
            )
            R.id.iv_share_viber -> shareToApp(
                "com.viber.voip",
                resources.getString(R.string.text_share_viber),
                false
            )
            R.id.iv_share_tiktok -> shareToApp(
                "com.ss.android.ugc.trill",
                resources.getString(R.string.text_share_tiktok),
                false
            )
            R.id.iv_share_zalo -> shareToApp(
                "com.zing.zalo",
                resources.getString(R.string.text_share_zalo),
                false
            )
            // The empty package and app name are never used, because anyApp true goes straight to
            // the open chooser.
            R.id.iv_share_more -> shareToApp(
                "",
                "",
                true
            )

            R.id.iv_rate -> {
                // Shadows the activity's own packageName with the same value, so both store links
                // below point at this app.
                val packageName = packageName
                val intent = Intent(Intent.ACTION_VIEW)
                try {
                    // The store-scheme link is tried first; if no app handles it, startActivity
                    // throws ActivityNotFoundException and the web page is opened instead.
                    intent.data = Uri.parse("market://details?id=$packageName")
                    startActivity(intent)
                } catch (anfe: ActivityNotFoundException) {
                    val url = "https://play.google.com/store/apps/details?id=$packageName"
                    var uriUrl = url
                    if (!uriUrl.startsWith("http://") && !uriUrl.startsWith("https://")) {
                        uriUrl = "https://$uriUrl"
                    }
                    val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uriUrl))
                    // If the browser launch also fails, the exception is only printed and the
                    // touch has no visible result.
                    try {
                        startActivity(webIntent)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }

        }
    }

    /**
     * The shared ad is destroyed before super.onDestroy(). Only destroy() is called; AdHolder
     * still holds the reference.
     * This screen's native-ad listener is dropped, unless a screen opened since (Home opens Main)
     * has set its own.
     */
    override fun onDestroy() {
        // Nothing happens here when AdHolder holds no ad.
        AdHolder.nativeAd?.destroy()
        if (AdHolder.nativeListener is NativeAdCallback) AdHolder.nativeListener = null
        super.onDestroy()
    }
}
