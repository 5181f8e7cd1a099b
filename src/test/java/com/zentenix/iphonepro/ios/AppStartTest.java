/*
 * Checks start-up wiring: the application is MyApp and its onCreate has run, the native method
 * answers, MyApp already observes the process lifecycle, and the launcher intent opens the splash
 * screen.
 */
package com.zentenix.iphonepro.ios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.zentenix.iphonepro.ios.ads.MyApp;
import com.zentenix.iphonepro.ios.utils.NativeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void myAppIsTheApplicationAndItsOnCreateRan() {
        // The cast fails if the manifest names another application class.
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        assertNotNull(app.adManager);
        // the native stand-in is loaded: the native method answers instead of throwing UnsatisfiedLinkError
        assertEquals("", NativeManager.getText("x"));
        // MyApp observes the process lifecycle already: adding it again changes nothing
        Lifecycle lifecycle = ProcessLifecycleOwner.get().getLifecycle();
        // LifecycleRegistry ignores an observer it already holds, so an unchanged count proves
        // MyApp was registered.
        int observers = ((LifecycleRegistry) lifecycle).getObserverCount();
        assertTrue(observers > 0);
        lifecycle.addObserver(app);
        assertEquals(observers, ((LifecycleRegistry) lifecycle).getObserverCount());
    }

    @Test
    public void launcherIntentResolvesToSplash() {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        // Resolves the launcher activity from the package manifest.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(ActivitySplash.class.getName(), launch.getComponent().getClassName());
    }
}
