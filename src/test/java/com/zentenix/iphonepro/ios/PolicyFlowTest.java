/*
 * Tests the launch gate and the consent screen. ActivitySplash goes to ActivityPolicy until the
 * apply_policy preference is true, and goes to MainActivity after that. In ActivityPolicy, tv_ok
 * fades in the ViewPolicy overlay over 300 ms. There the checkbox recolours the agree button, and
 * agree saves the flag and restarts the splash only while the box is checked. The skip button and
 * a tap on the dim background fade the overlay out again.
 */
package com.zentenix.iphonepro.ios;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.zentenix.iphonepro.ios.custom.ViewPolicy;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Policy gate, policy link and the consent overlay of ActivityPolicy. */
@RunWith(RobolectricTestRunner.class)
public class PolicyFlowTest {
    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("zentenix", 0);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String target(Intent intent) {
        // Null-safe, so "nothing started" fails as an assertEquals mismatch instead of throwing.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private ActivityPolicy policy() {
        // Each call builds a new activity instance.
        return Robolectric.buildActivity(ActivityPolicy.class).setup().get();
    }

    /** Taps tv_ok and lets the 300 ms fade-in run. */
    private static ViewPolicy showOverlay(ActivityPolicy activity) {
        // Shows the overlay only while it is hidden; the unchecked-overlay test shows that a
        // second tap leaves the shown overlay as it is.
        activity.findViewById(R.id.tv_ok).performClick();
        idle(300);
        return activity.policyView;
    }

    @Test
    public void firstStartOpensPolicy() {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        assertEquals(ActivityPolicy.class.getName(), target(next()));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void agreedStartOpensMain() {
        prefs().edit().putBoolean("apply_policy", true).commit();
        Robolectric.buildActivity(ActivitySplash.class).setup();
        // With the policy agreed, the start of MainActivity is posted with a delay, and 6 seconds
        // of looper time cover it.
        idle(6000);
        assertEquals(MainActivity.class.getName(), target(next()));
    }

    @Test
    @Config(application = Application.class)
    public void agreedStartWithoutMyAppOpensMainAtOnce() {
        prefs().edit().putBoolean("apply_policy", true).commit();
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        assertEquals(MainActivity.class.getName(), target(next()));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void policyLinkOpensUrl() {
        policy().findViewById(R.id.tv_policy).performClick();
        Intent intent = next();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://privacy-policy.example"), intent.getData());
    }

    @Test
    public void okShowsOverlayUnchecked() {
        ActivityPolicy activity = policy();
        assertEquals("Privacy policy", ResViews.text(activity.findViewById(R.id.tv_policy)));
        assertEquals("OK", ResViews.text(activity.findViewById(R.id.tv_ok)));
        // Hidden until OK is tapped.
        assertEquals(View.GONE, activity.policyView.getVisibility());
        ViewPolicy overlay = showOverlay(activity);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(1f, overlay.getAlpha(), 0f);
        assertFalse(overlay.agreeCheckBox.isChecked());
        // Unchecked, the agree button has the greyed text colour.
        assertEquals(Color.parseColor("#60555555"), overlay.agreeButton.getCurrentTextColor());
        // A second tap while shown does nothing: the box is not reset.
        overlay.agreeCheckBox.setChecked(true);
        showOverlay(activity);
        assertTrue(overlay.agreeCheckBox.isChecked());
    }

    @Test
    public void agreeBoxColoursButton() {
        ViewPolicy overlay = showOverlay(policy());
        overlay.agreeCheckBox.performClick();
        // Checking the box switches the button to the active colour, and unchecking restores the
        // greyed one.
        assertEquals(Color.parseColor("#158FE1"), overlay.agreeButton.getCurrentTextColor());
        overlay.agreeCheckBox.performClick();
        assertEquals(Color.parseColor("#60555555"), overlay.agreeButton.getCurrentTextColor());
    }

    @Test
    public void agreeSavesAndRestartsSplash() {
        ActivityPolicy activity = policy();
        ViewPolicy overlay = showOverlay(activity);
        overlay.agreeButton.performClick();
        assertFalse(prefs().contains("apply_policy"));
        assertNull(next());
        assertFalse(activity.isFinishing());

        overlay.agreeCheckBox.performClick();
        overlay.agreeButton.performClick();
        assertTrue(prefs().getBoolean("apply_policy", false));
        assertEquals(ActivitySplash.class.getName(), target(next()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skipAndDimTapHideOverlay() {
        ActivityPolicy activity = policy();
        ViewPolicy overlay = showOverlay(activity);
        // The skip button sits before Agree in the card's button row.
        ((ViewGroup) overlay.agreeButton.getParent()).getChildAt(0).performClick();
        idle(300);
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(0f, overlay.getAlpha(), 0f);

        showOverlay(activity).performClick();
        idle(300);
        assertEquals(View.GONE, overlay.getVisibility());

        // Clicks on the card do not reach the overlay's own click handler, so the overlay stays.
        showOverlay(activity).getChildAt(0).performClick();
        idle(300);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(1f, overlay.getAlpha(), 0f);
    }
}
