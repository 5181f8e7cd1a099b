/*
 * Checks that the home screen's ScrollView has the system over-scroll glow turned off and that the
 * scroll library's vertical bounce decorator is installed as its touch listener. The listener is
 * read out of View's listener holder by reflection. Touch events are then fed to it directly: a
 * pull down at the top moves the view, and after release an animation brings the translation back
 * to 0.
 */
package com.zentenix.iphonepro.ios;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import java.time.Duration;

import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The home screen's scroll view bounces instead of showing the system over-scroll glow. */
@RunWith(RobolectricTestRunner.class)
public class ScrollBounceTest {
    @Test
    public void homeScrollViewBounces() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // settingsView sits directly inside the ScrollView.
        ScrollView scroll = (ScrollView) a.settingsView.getParent();
        assertEquals(View.OVER_SCROLL_NEVER, scroll.getOverScrollMode());
        // View keeps its listeners in a private holder object, so both steps go through
        // reflection.
        Object info = ReflectionHelpers.getField(scroll, "mListenerInfo");
        View.OnTouchListener touch = ReflectionHelpers.getField(info, "mOnTouchListener");
        assertTrue(touch instanceof VerticalOverScrollBounceEffectDecorator);

        // A pull down at the top drags the content; releasing it springs back.
        touch.onTouch(scroll, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        MotionEvent move = MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 100, 0);
        // addBatch makes y=100 the historical sample and y=300 the current one, so this move is a
        // 200 px drag downward.
        move.addBatch(20, 100, 300, 1, 1, 0);
        touch.onTouch(scroll, move);
        assertTrue(scroll.getTranslationY() > 0);
        touch.onTouch(scroll, MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 100, 300, 0));
        // Two seconds of looper time leave room for the spring-back animation to end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0f, scroll.getTranslationY(), 0f);
    }
}
