/*
 * Runs every card through the same cycle: show it, touch outside to dismiss it, then show it
 * again. Each step checks both the window list and the panel's own flag, so a card cannot look
 * hidden while still attached, or the other way round.
 */
package com.zentenix.iphonepro.ios.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;

import java.util.function.BooleanSupplier;

public class PanelHideTest extends IslandTestBase {
    private void check(View card, BooleanSupplier flag, Runnable show) {
        show.run();
        idle(600);
        assertTrue(windows().contains(card) && flag.getAsBoolean());
        // ACTION_OUTSIDE is the event a window gets for a touch beyond its bounds; 400 ms is the
        // time allowed for the card to go.
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        idle(400);
        assertFalse(windows().contains(card) || flag.getAsBoolean());
        show.run();
        idle(600);
        assertTrue(windows().contains(card) && flag.getAsBoolean());
    }

    @Test
    public void outsideTouchRemovesEachCardAndShowAddsItAgain() {
        listen("com.example.chat");
        connect();
        post("com.example.chat", "Hi");
        check(island.chargePanel.chargingView, () -> island.chargePanel.shown, island.chargePanel::show);
        check(island.callPanel.contentView, () -> island.callPanel.added, island.callPanel::show);
        check(island.timerPanel.notificationView, () -> island.timerPanel.shown, island.timerPanel::show);
        check(island.notificationPanel.notificationView, () -> island.notificationPanel.shown, island.notificationPanel::showFirst);
        // 60 is swapped for 100 so the long press opens the music card rather than the
        // notification card.
        island.removePriority(60);
        island.addPriority(100);
        check(island.mediaPanel.musicView, () -> island.mediaPanel.visible, island.content::performLongClick);
    }
}
