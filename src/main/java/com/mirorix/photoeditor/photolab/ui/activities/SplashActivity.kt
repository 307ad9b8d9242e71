/*
 * Launch screen that shows the logo and prepares ads and billing before opening MainActivity. It
 * reads the remove-ads preference when billing is enabled and passes it to AppOpenManager. It then
 * wires the shared BillingManager to a newly built BillingClient and its purchase and error
 * callbacks, and either runs the setup action or starts the connection. Finally it either shows an
 * app open ad with a callback bound to this activity or schedules navigateNext(true).
 */
package com.mirorix.photoeditor.photolab.ui.activities

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.Window
import android.view.WindowManager
import app.billing.BillingManager
import app.billing.DispatchRunnable
import app.billing.BillingSetupHandler
import com.android.billingclient.api.BillingClient
import com.bumptech.glide.Glide
import com.mirorix.photoeditor.photolab.R
import com.mirorix.photoeditor.photolab.base.BaseActivity
import com.mirorix.photoeditor.photolab.base.ads.AppOpenManager
import com.mirorix.photoeditor.photolab.ui.MainActivity
import app.databinding.SplashBaseBinding
import listeners.PurchaseQueryErrorListener
import listeners.PurchaseQueryListener
import listeners.SplashAdCallback
import preferences.AppPreferences
import app.util.ViewUtils

class SplashActivity : BaseActivity<SplashBaseBinding>() {

    val tag = "SplashActivity"
    /**
     * Stays false unless billing is enabled and the stored REMOVE_ADS flag is true, and is copied
     * into AppOpenManager.adDisabled on every launch.
     */
    var removeAds: Boolean = false

    override fun getLayoutId() = R.layout.activity_splash

    override fun resizeViews() {
        ViewUtils.resizeView(mBinding.splashLogo, 520, 90)
    }

    override fun setupWindow() {
        // requestWindowFeature only takes effect before the content view is set, so this must run
        // ahead of layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    override fun initViews() {

        Glide.with(this)
            .load(R.drawable.img_logo_splash)
            .into(mBinding.splashLogo)

        // With billing disabled the preference is never read, so adDisabled is set to false.
        if (isBillingEnabled()) {
            removeAds =
                AppPreferences.instance.getValue("REMOVE_ADS", false)
        }
        AppOpenManager.getInstance().adDisabled = removeAds

        // Set up the shared billing service and connect its client
        if (BillingManager.instance == null) {
            // The singleton is created once and reused, but each run below replaces its client,
            // callbacks and connection flag.
            BillingManager.instance = BillingManager()
        }
        val billingService = BillingManager.instance as BillingManager
        // Purchase updates from this client go to billingService, because it is registered as the
        // listener.
        val billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases()
            .setListener(billingService)
            .build()
        billingService.billingClient = billingClient
        // The flag is reset because the client was just replaced and has not connected yet.
        billingService.isServiceConnected = false
        billingService.purchasesCallback = PurchaseQueryListener(this)
        billingService.errorCallback = PurchaseQueryErrorListener(this)
        billingService.setupSuccessAction = DispatchRunnable(billingService)
        // A ready client runs the dispatch action straight away; otherwise BillingSetupHandler
        // receives the connection result.
        if (billingClient.isReady) {
            billingService.setupSuccessAction?.run()
        } else {
            billingService.billingClient?.startConnection(BillingSetupHandler(billingService))
        }

        if (!isBillingEnabled()) {
            if (AppOpenManager.getInstance().isAdAvailable()) {
                // The callback is set before showAdIfReady so that the ad's events can reach this
                // activity.
                AppOpenManager.getInstance().adCallback = SplashAdCallback(this)
                AppOpenManager.getInstance().showAdIfReady()
            } else {
                navigateNext(true)
            }
        } else {
            navigateNext(true)
        }
    }

    /**
     * With withDelay true the start waits 2000 ms on the main looper; otherwise it happens at
     * once. Both paths finish the splash so Back does not return to it.
     */
    fun navigateNext(withDelay: Boolean) {
        if (withDelay) {
            Handler(Looper.getMainLooper()).postDelayed({
                startActivity(Intent(this, MainActivity::class.java))
                overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit)
                finish()
            }, 2000)
        } else {
            startActivity(Intent(this, MainActivity::class.java))
            overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit)
            finish()
        }
    }

    override fun onDestroy() {
        // Clears the shared AppOpenManager's reference so it does not hold this destroyed
        // activity.
        AppOpenManager.getInstance().adCallback = null
        super.onDestroy()
    }

    override fun setClickListeners() {}

    companion object {
        const val NONE = 0
    }
}
