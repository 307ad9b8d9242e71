/*
 * Keeps one AdMob app-open ad loaded and shows it each time the app process comes to the
 * foreground. attach must run first: it stores the Application that loadAd needs and registers
 * this object for activity callbacks, which track the activity to show on, and for process
 * ON_START, which calls showAdIfReady. A loaded ad is kept with its load time until it is shown or
 * goes stale. showAdIfReady either reports onAdNotShown and starts a load, or shows the ad and,
 * once it is dismissed, clears it and preloads the next. The isLoading and isShowingAd flags stop
 * overlapping requests and repeated shows, while adDisabled turns both paths off.
 */
package com.mirorix.photoeditor.photolab.base.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.mirorix.photoeditor.photolab.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.billing.AppOpenAdCallback;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    //Variable for activity lifeCycle
    public static boolean isShowingAd = false;
    /**
     * Set on activity start and resume and cleared on destroy; when it is null, showAdIfReady
     * shows nothing and fires no callback.
     */
    public Activity currentActivity;
    public Application application;

    // APP OPEN ADMOB
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Wall-clock milliseconds at the moment the current ad loaded, compared with the current time
     * in isAdAvailable.
     */
    public long loadTimeMillis = 0;

    // Callback for ad show events
    public AppOpenAdCallback adCallback = null;
    /**
     * When true, loadAd does nothing and showAdIfReady only reports onAdNotShown.
     */
    public boolean adDisabled = false;
    /**
     * Set once a request is sent and cleared by either load callback, so only one request is in
     * flight at a time.
     */
    public boolean isLoading = false;

    // Instance For Singleton Pattern
    public static AppOpenManager instance;

    /**
     * Synchronized so that two threads calling it first still share one instance.
     */
    public static synchronized AppOpenManager getInstance() {
        if (instance == null) {
            instance = new AppOpenManager();
        }
        return instance;
    }

    // Load AppOpen Ads
    public void loadAd() {
        if (adDisabled)
            return;
        if (isLoading)
            return;
        if (isAdAvailable()) {
            return;
        }
        // A new load callback is built for every request; it stores the ad and its timestamp, or
        // just ends the loading state on failure.
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        loadTimeMillis = (new Date()).getTime();
                        isLoading = false;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        isLoading = false;
                    }
                };
        AdRequest request = new AdRequest.Builder().build();
        // Without an attached application no request is sent and isLoading stays false, so a later
        // call can try again.
        if (application != null) {
            AppOpenAd.load(
                    application, application.getResources().getString(R.string.id_admob_open_ads), request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
            isLoading = true;
        }
    }

    public AppOpenManager attach(Application application) {
        this.application = application;
        // Activity callbacks keep currentActivity current, and the process observer drives onStart
        // below.
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        return instance;
    }


    // An ad loaded more than four hours ago counts as expired.
    public boolean isAdAvailable() {
        // For example, an ad loaded 3 h 59 min ago is still usable, while one loaded exactly 4 h
        // ago is not and gets replaced.
        return appOpenAd != null && new Date().getTime() - loadTimeMillis < 14400000L;
    }

    /**
     * Show the ad if one isn't already showing.
     */
    public void showAdIfReady() {

        if (adDisabled) {
            if (adCallback != null) {
                adCallback.onAdNotShown();
            }
            return;
        }
        // If the app open ad is already showing, do not show the ad again.
        if (isShowingAd) {
            return;
        }
        // With no fresh ad, the listener is told immediately and a load starts for the next
        // foreground.
        if (!isAdAvailable()) {
            if (adCallback != null) {
                adCallback.onAdNotShown();
            }
            if (!isAdAvailable())
                loadAd();
            return;
        }
        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        if (adCallback != null) {
                            adCallback.onAdDismissed();
                        }

                        // Set the reference to null so isAdAvailable() returns false.
                        appOpenAd = null;
                        // Clearing both the flag and the ad before loadAd lets its isAdAvailable
                        // guard pass, so the next ad is requested right away.
                        isShowingAd = false;
                        loadAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // The ad reference is kept here, so a later call can try it again while it
                        // is still under the age limit.
                        isShowingAd = false;
                        if (adCallback != null) {
                            adCallback.onAdNotShown();
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        if (adCallback != null) {
                            adCallback.onAdShown();
                        }
                        // Set only once the SDK reports the ad on screen, so further ON_START
                        // events while it shows are ignored.
                        isShowingAd = true;
                    }
                };
        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        if (currentActivity != null)
            appOpenAd.show(currentActivity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }

    /**
     * ProcessLifecycleOwner sends ON_START when the first activity of the app starts, including at
     * launch, rather than for each activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfReady();
    }
}
