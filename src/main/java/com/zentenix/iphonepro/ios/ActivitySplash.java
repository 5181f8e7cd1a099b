/*
 * Runs the launch screen that decides where the user goes next: to the policy screen if the policy
 * has not been accepted, straight to MainActivity when the application is not MyApp, and otherwise
 * through consent and interstitial ad loading. startAdFlow starts an AdMob load and the app's ad
 * manager, then posts timeoutRunnable for six seconds later. When IronSource fails to load or show
 * an ad, loadMaxInterstitial takes over. The static splashFinished flag is reset in onCreate and
 * set when an ad is shown or the main screen is opened.
 */
package com.zentenix.iphonepro.ios;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import app.tasks.ActivityTask;
import com.applovin.exoplayer2.a.a0_2;
import com.applovin.exoplayer2.a.c0_2;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.zentenix.iphonepro.ios.ads.MyApp;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import ads.ui.ConsentManager;
import ads.ui.ConsentRequestTask;
import consentform.ConsentRequest;
import consentform.ConsentSettings;
import androidx.appcompat.app.AppCompatActivity;
import app.tasks.ShowSplashAdRunnable;

public class ActivitySplash extends AppCompatActivity {
    public static boolean splashFinished = false;
    public ConsentManager consentInfo;
    public MaxInterstitialAd maxInterstitial;
    /**
     * Posted by startAdFlow six seconds after ad loading starts.
     */
    public final ActivityTask timeoutRunnable = new ActivityTask(this, 2);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        splashFinished = false;
        setContentView(R.layout.activity_splash);

        SharedPreferences prefs = getSharedPreferences("zentenix", Context.MODE_PRIVATE);
        boolean agreedPolicy = prefs.getBoolean("apply_policy", false);

        // Returns right after finish(), so no ad SDK is initialized before the policy is accepted.
        if (!agreedPolicy) {
            startActivity(new Intent(this, ActivityPolicy.class));
            finish();
            return;
        }

        if (!(getApplication() instanceof MyApp)) {
            openMainActivity();
            return;
        }

        AppLovinSdk.initializeSdk(this, com.applovin.exoplayer2.e.g.p_2.h);
        consentInfo = ConsentManager.getInstance(getApplicationContext());
        // When ads may already be requested, the ad flow starts at once. Otherwise the same
        // onConsentDone object is handed to both the success wrapper and the failure wrapper given
        // to requestUpdate.
        if (consentInfo.canRequestAds()) {
            startAdFlow();
        } else {
            // Request consent info before loading ads
            ConsentManager manager = consentInfo;
            a0_2 onConsentDone = new a0_2(this);
            ConsentSettings settings = new ConsentSettings.Builder(this).build();
            ConsentRequest.Builder requestBuilder = new ConsentRequest.Builder();
            requestBuilder.settings = settings;
            ConsentRequest request = new ConsentRequest(requestBuilder);
            manager.consentInfo.requestUpdate(this, request, new ConsentRequestTask(this, onConsentDone), new c0_2(onConsentDone));
        }
    }

    public final void startAdFlow() {
        InterstitialAd.load(this, "YOUR_ADMOB_INTERSTITIAL_ID", new AdRequest.Builder().build(), new SplashAdLoadCallback(this));
        MyApp app = (MyApp) getApplication();
        app.adManager.loadAd(this);
        // Timeout bảo đảm
        new Handler().postDelayed(timeoutRunnable, 6000);
    }

    /**
     * Marks the splash finished before showing the ad. The callback must actually be a
     * ShowSplashAdRunnable, or the cast throws ClassCastException.
     */
    public static void finishWithCallback(ActivitySplash activity, ReadyCallback callback) {
        splashFinished = true;
        ((ShowSplashAdRunnable) callback).show();
    }

    // Dành cho việc load video quảng cáo
    public static void loadMaxInterstitial(ActivitySplash activity) {
        // A fresh MAX interstitial is created on every call, replacing any earlier one, and
        // SplashMaxAdListener receives its results.
        activity.maxInterstitial = new MaxInterstitialAd(activity.getString(R.string.max_full), activity);
        activity.maxInterstitial.setListener(new SplashMaxAdListener(activity));
        if (activity.maxInterstitial != null) {
            activity.maxInterstitial.loadAd();
        } else {
            activity.openMainActivity();
        }
    }

    public final void openMainActivity() {
        // Finishing the splash means back navigation from MainActivity does not return here.
        splashFinished = true;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Back is ignored, so the user cannot leave while consent and ads are pending.
     */
    @Override
    public final void onBackPressed() {
        // do nothing
    }

    /**
     * IronSource receives the activity's pause and resume calls through these overrides.
     */
    @Override
    public final void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

    public final void initIronSource() {
        IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.loadInterstitial();
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                // The flag is set before showing, just as finishWithCallback does.
                ActivitySplash.splashFinished = true;
                IronSource.showInterstitial();
            }
            @Override
            public void onInterstitialAdLoadFailed(IronSourceError error) {
                // Load failures and show failures both fall back to MAX, while closing a shown ad
                // opens the main screen.
                loadMaxInterstitial(ActivitySplash.this);
            }

            @Override
            public void onInterstitialAdOpened() {}

            @Override
            public void onInterstitialAdClosed() {
                openMainActivity();
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError error) {
                loadMaxInterstitial(ActivitySplash.this);
            }

            @Override
            public void onInterstitialAdClicked() {}

            @Override
            public void onInterstitialAdShowSucceeded() {}
        });
    }

    /**
     * A marker interface with no members; finishWithCallback casts it to the concrete runnable.
     */
    public interface ReadyCallback {}
}
