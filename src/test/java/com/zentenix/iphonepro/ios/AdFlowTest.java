/*
 * Runs the splash screen, the main screen and their ad callbacks under Robolectric and checks
 * which activity each path starts. setUp clears static state on ConsentManager, ActivitySplash and
 * MainActivity and sets apply_policy, so every test starts from the same state. Started activities
 * are popped one at a time from the application shadow's queue. A test therefore proves a single
 * launch by popping one start and then finding the queue empty. Main-looper idling decides when
 * the asynchronous consent and ad results arrive.
 */
package com.zentenix.iphonepro.ios;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdError;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.zentenix.iphonepro.ios.ads.MyApp;
import com.zentenix.iphonepro.ios.ads.meme.ViewNativeExit;
import com.zentenix.iphonepro.ios.ads.meme.ViewNativeOther;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import ads.ui.ConsentManager;
import app.main.InterstitialListener;
import app.splash.SplashAdFullScreenCallback;

@RunWith(RobolectricTestRunner.class)
public class AdFlowTest {
    private MyApp app;

    @Before
    public void setUp() {
        // These fields are static, so without this reset one test's consent, splash flag or show
        // count would carry into the next test.
        ConsentManager.instance = null;
        ActivitySplash.splashFinished = false;
        MainActivity.showCount = 0;
        app = (MyApp) RuntimeEnvironment.getApplication();
        app.getSharedPreferences("zentenix", 0).edit().putBoolean("apply_policy", true).commit();
    }

    /**
     * Pops the next started activity; if none was started, reading its component throws a
     * NullPointerException.
     */
    private void assertStarted(Class<?> activity) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(activity.getName(), next.getComponent().getClassName());
    }

    private void assertNothingStarted() {
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Depth-first search that returns the first view of the type, or null when there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void splashReachesMainThroughFailureChain() {
        // First start: consent update, then AdMob, IronSource and MAX all fail.
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // Idling lets consent and every ad load complete with failures, which must end in exactly
        // one MainActivity start.
        shadowOf(getMainLooper()).idle();
        assertStarted(MainActivity.class);
        assertNothingStarted();
        assertTrue(splash.isFinishing());
        assertTrue(ActivitySplash.splashFinished);
        // Seven more seconds covers the splash timeout, which must not launch main a second time.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertNothingStarted();

        // Second start in the same application: consent is known, the app-open ad is preloaded.
        // create() leaves the main looper alone, so the stand-in's failure has not arrived yet.
        ActivityController<ActivitySplash> second = Robolectric.buildActivity(ActivitySplash.class).create();
        // The app-open load has already started during create.
        assertTrue(app.adManager.isLoading);
        second.start().resume().visible();
        shadowOf(getMainLooper()).idle();
        // After idling, the load has ended with no ad and splash falls through to main.
        assertFalse(app.adManager.isLoading);
        assertNull(app.adManager.ad);
        assertStarted(MainActivity.class);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertNothingStarted();
    }

    @Test
    public void splashTimeoutOpensMainUnlessHandedOff() {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // The first run opens main and sets splashFinished; the second run sees the flag set and
        // starts nothing.
        splash.timeoutRunnable.run();
        assertStarted(MainActivity.class);
        assertTrue(ActivitySplash.splashFinished);
        splash.timeoutRunnable.run();
        assertNothingStarted();
    }

    @Test
    public void splashAdCallbacksOpenMain() {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // The dismiss callback and the failed-show callback each open main on their own.
        SplashAdFullScreenCallback callback = new SplashAdFullScreenCallback(new SplashAdLoadCallback(splash));
        callback.onAdDismissedFullScreenContent();
        assertStarted(MainActivity.class);
        callback.onAdFailedToShowFullScreenContent(new AdError());
        assertStarted(MainActivity.class);
    }

    @Test
    public void launchWithAdOpensScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Class<?> screen : new Class<?>[] {ActivityApp.class, ActivityPosition.class}) {
            // For both target screens the intent is started at once and pendingIntent is left
            // null.
            MainActivity.launchWithAd(main, new Intent(main, screen));
            assertStarted(screen);
            assertNull(main.pendingIntent);
        }
    }

    @Test
    public void maxAdIsReplacedOnResumeAndItsRetryEndsWithTheScreen() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start();
        controller.resume();
        // Back before the first load has reported: only the replacing ad's failure counts.
        controller.pause().resume();
        MainActivity main = controller.get();
        shadowOf(getMainLooper()).idle();
        // Only one failure is counted, and a retry waits on the handler as message 0; destroying
        // the screen removes it.
        assertEquals(1, main.maxRetryCount);
        assertTrue(main.handler.hasMessages(0));
        controller.pause().stop().destroy();
        assertFalse(main.handler.hasMessages(0));
    }

    @Test
    public void closedInterstitialsOpenPendingIntent() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Set once, then started again by each of the four callbacks below, so none of them clears
        // pendingIntent.
        main.pendingIntent = new Intent(main, ActivityNotification.class);
        new MainAdCallback(main).onAdDismissedFullScreenContent();
        assertStarted(ActivityNotification.class);
        new MainAdCallback(main).onAdFailedToShowFullScreenContent(new AdError());
        assertStarted(ActivityNotification.class);
        new InterstitialListener(main).onInterstitialAdClosed();
        assertStarted(ActivityNotification.class);
        new InterstitialListener(main).onInterstitialAdShowFailed(new IronSourceError());
        assertStarted(ActivityNotification.class);
    }

    @Test
    public void homeNativeSlotFallsBack() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // After idling, the slot holds only an empty IronSource banner layout.
        shadowOf(getMainLooper()).idle();
        ViewNativeOther slot = find(main.getWindow().getDecorView(), ViewNativeOther.class);
        assertEquals(1, slot.getChildCount());
        assertTrue(slot.getChildAt(0) instanceof IronSourceBannerLayout);
        assertEquals(0, ((ViewGroup) slot.getChildAt(0)).getChildCount());
    }

    @Test
    public void exitDialogSurvivesFailedNativeAds() {
        // is_rate_app is set before the screen opens, and the back press then shows the dialog
        // checked below.
        app.getSharedPreferences("zentenix", 0).edit().putBoolean("is_rate_app", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        shadowOf(getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Even after every native load fails, the exit dialog's native area keeps a single banner
        // layout.
        ViewNativeExit exit = dialog.findViewById(R.id.admob_view);
        assertEquals(1, exit.getChildCount());
        assertTrue(exit.getChildAt(0) instanceof IronSourceBannerLayout);
    }
}
