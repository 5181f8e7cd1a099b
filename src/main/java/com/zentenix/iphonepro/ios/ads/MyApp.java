/*
 * Sets up the application process: it loads a native library, derives a text value from the app's
 * signing certificate and manages a single app open ad. Activity lifecycle callbacks keep
 * currentActivity pointing at the latest started activity. A process lifecycle observer reacts to
 * ON_RESUME by showing the cached ad over one of four activity types, or by starting a load when
 * no fresh ad exists. AppOpenAdManager holds the ad and its loading and showing flags, which
 * AppOpenFullScreenCallback resets after display.
 */
package com.zentenix.iphonepro.ios.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.zentenix.iphonepro.ios.ActivityApp;
import com.zentenix.iphonepro.ios.ActivityNotification;
import com.zentenix.iphonepro.ios.ActivityPosition;
import com.zentenix.iphonepro.ios.MainActivity;
import com.zentenix.iphonepro.ios.utils.NativeManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;
import java.util.Objects;

import ads.ui.ConsentManager;

public class MyApp extends Application implements Application.ActivityLifecycleCallbacks, LifecycleEventObserver {
    /**
     * Set in onCreate from the first signing signature; it stays empty when the package lookup
     * fails or returns no signature.
     */
    public static String packageSignatureText;
    public AppOpenAdManager adManager;
    public Activity currentActivity;

    static {
        System.loadLibrary("ndkexample");
        packageSignatureText = "";
    }

    public interface AdCallback {
    }

    /**
     * Holds at most one loaded app open ad. isLoading prevents overlapping loads, and isShowing
     * blocks a second show and stops currentActivity from changing while an ad is on screen.
     */
    public final class AppOpenAdManager {
        public AppOpenAd ad = null;
        public boolean isLoading = false;
        public boolean isShowing = false;
        public long loadTime = 0;

        // A loaded ad is considered usable for four hours.
        public final boolean isAdAvailable() {
            // 14400000 ms is 4 × 60 × 60 × 1000, so an ad loaded at time T counts as available
            // until T + 14400000; loadTime stays 0 until the first successful load.
            return this.ad != null && new Date().getTime() - this.loadTime < 14400000;
        }

        /**
         * Starts an asynchronous load only when consent allows ads, no load is in flight and no
         * fresh ad is cached; otherwise it returns with no effect. The result arrives in the
         * callback below, which either stores the ad and its load time or just clears isLoading.
         */
        public final void loadAd(Context context) {
            if (ConsentManager.getInstance(context).canRequestAds()
                    && !this.isLoading
                    && !isAdAvailable()) {
                try {
                    // Set before calling load so that a second loadAd call made in the meantime is
                    // turned away.
                    this.isLoading = true;
                    AppOpenAd.load(context, "YOUR_APP_OPEN_AD_UNIT_ID", new AdRequest.Builder().build(), 1, new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override // com.google.android.gms.ads.AdLoadCallback
                        public final void onAdFailedToLoad(LoadAdError loadAdError) {
                            AppOpenAdManager appOpenAdManager = AppOpenAdManager.this;
                            // Clearing the flag lets the next resume or dismissal trigger another
                            // attempt.
                            appOpenAdManager.isLoading = false;
                            Objects.requireNonNull(MyApp.this);
                        }

                        @Override // com.google.android.gms.ads.AdLoadCallback
                        public final void onAdLoaded(AppOpenAd appOpenAd) {
                            AppOpenAdManager appOpenAdManager = AppOpenAdManager.this;
                            appOpenAdManager.ad = appOpenAd;
                            appOpenAdManager.isLoading = false;
                            appOpenAdManager.loadTime = new Date().getTime();
                            Objects.requireNonNull(MyApp.this);
                        }
                    });
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // While an ad is showing its own full-screen activity starts, and skipping the update
        // keeps currentActivity on the app screen the ad was shown over.
        if (this.adManager.isShowing) {
            return;
        }
        this.currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // 64 is the PackageManager.GET_SIGNATURES flag, which fills packageInfo.signatures.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 64);
            if (packageInfo != null) {
                Signature[] signatureArr = packageInfo.signatures;
                // Only the first signature is used; any exception, including one from a null
                // array, leaves packageSignatureText empty.
                if (signatureArr.length > 0) {
                    packageSignatureText = NativeManager.getText(e0_2.k(signatureArr[0].toByteArray()));
                }
            }
        } catch (Exception ignored) {
        }
        registerActivityLifecycleCallbacks(this);
        // Observe the process lifecycle to show the app open ad on resume.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        this.adManager = new AppOpenAdManager();
        // The Mobile Ads SDK is initialized only with consent; without consent, loadAd also
        // refuses to request ads.
        if (ConsentManager.getInstance(this).canRequestAds()) {
            MobileAds.initialize(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Only ON_RESUME events from the process lifecycle are handled, and none while
        // MainActivity.interstitialShown is true.
        if (event != Lifecycle.Event.ON_RESUME || MainActivity.interstitialShown) {
            return;
        }
        Activity activity = this.currentActivity;
        // Other activities get no ad, and neither does a null currentActivity before any activity
        // has started, since instanceof is false for null.
        if ((activity instanceof MainActivity) || (activity instanceof ActivityApp) || (activity instanceof ActivityPosition) || (activity instanceof ActivityNotification)) {
            AdCallback adCallback = new NoOpAdCallback();
            final AppOpenAdManager appOpenAdManager = this.adManager;
            if (appOpenAdManager.isShowing) {
                return;
            }
            // With no fresh ad, a load starts now and the ad can only be shown on a later resume,
            // not this one.
            if (!appOpenAdManager.isAdAvailable()) {
                appOpenAdManager.loadAd(activity);
                return;
            }
            // The callback is attached and isShowing is set before show(). That way
            // onActivityStarted ignores the ad's activity, and a repeated resume cannot show the
            // ad twice.
            appOpenAdManager.ad.setFullScreenContentCallback(new AppOpenFullScreenCallback(appOpenAdManager, adCallback, activity));
            appOpenAdManager.isShowing = true;
            appOpenAdManager.ad.show(activity);
        }
    }
}
