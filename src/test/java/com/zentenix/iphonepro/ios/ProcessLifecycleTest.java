/*
 * Checks that, once consent allows ads, bringing MainActivity to the foreground starts an app-open
 * ad load on the app's ad manager. InitializationProvider attaches the process lifecycle that
 * reports the foreground. The ConsentManager singleton is rebuilt and its consent update is
 * answered before the activity resumes.
 */
package com.zentenix.iphonepro.ios;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.startup.InitializationProvider;

import com.zentenix.iphonepro.ios.ads.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.ui.ConsentManager;

/** One method only: androidx.startup attaches the process lifecycle once per JVM. */
@RunWith(RobolectricTestRunner.class)
public class ProcessLifecycleTest {
    @Test
    public void resumeWithConsentStartsAppOpenLoad() {
        // The cast requires the test Application to be MyApp, the default in Robolectric when the
        // manifest names it.
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(InitializationProvider.class);
        // Clears the static singleton so getInstance builds a new manager bound to this app.
        ConsentManager.instance = null;
        // The consent update's answer arrives on the main looper, which the idle below runs.
        ConsentManager.getInstance(app).consentInfo.requestUpdate(null, null, () -> { }, null);
        shadowOf(getMainLooper()).idle();
        assertTrue(ConsentManager.getInstance(app).canRequestAds());
        // Nothing loads before an activity comes to the foreground.
        assertFalse(app.adManager.isLoading);

        // resume() does not idle the main looper, so the stand-in's failure has not arrived yet.
        Robolectric.buildActivity(MainActivity.class).create().start().resume();
        // The load starts synchronously within the lifecycle calls.
        assertTrue(app.adManager.isLoading);
        shadowOf(getMainLooper()).idle();
        assertFalse(app.adManager.isLoading);
        // Once the looper runs, the load ends and no ad is kept.
        assertNull(app.adManager.ad);
    }
}
