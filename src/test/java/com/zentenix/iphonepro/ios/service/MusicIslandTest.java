/*
 * Checks a playing media session end to end. After connect the music panel takes priority 100,
 * with album art on the left and the playback view on the right. A long press opens the card,
 * whose buttons and progress bar drive the session's transport controls. MusicRulesTest reuses
 * touch to tap the progress bar.
 */
package com.zentenix.iphonepro.ios.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.island.MusicWindow;
import app.notification.MusicView;

import com.zentenix.iphonepro.ios.R;

import org.junit.Test;

public class MusicIslandTest extends IslandTestBase {
    @Test
    public void pillCardAndTransportControls() {
        MediaController player = player("com.example.player", PlaybackState.STATE_PLAYING, "Song",
                Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
        connect();
        // Waits the same 1000 ms that MusicRulesTest.refresh uses for the session scan, then 600
        // ms for the pill to show.
        idle(1000);
        idle(600);
        MusicWindow music = island.mediaPanel;
        assertEquals(100, (int) island.activeIds.get(0));
        assertSame(music.albumArt, island.content.leftContainer.getChildAt(0));
        assertSame(music.playbackView, island.content.rightContainer.getChildAt(0));
        // The playback view is as wide as the island is high.
        assertEquals(island.height, music.playbackView.getLayoutParams().width);
        assertTrue(music.playing);

        island.content.performLongClick();
        idle(600);
        MusicView card = music.musicView;
        assertTrue(windows().contains(card));
        assertEquals("Song", card.trackTitleView.getText().toString());
        assertEquals("Artist", card.artistView.getText().toString());
        // A playing state shows the pause glyph, so the first tap is expected to send pause.
        assertEquals(R.drawable.ic_pause, resId(card.playIcon));

        card.playIcon.performClick();
        assertEquals(PlaybackState.ACTION_PAUSE, shadowOf(player.getTransportControls()).getLastPerformedAction());
        // The actions asserted after each click show that 997 is the previous button and 998 the
        // next button.
        card.findViewById(997).performClick();
        assertEquals(PlaybackState.ACTION_SKIP_TO_PREVIOUS, shadowOf(player.getTransportControls()).getLastPerformedAction());
        card.findViewById(998).performClick();
        assertEquals(PlaybackState.ACTION_SKIP_TO_NEXT, shadowOf(player.getTransportControls()).getLastPerformedAction());
        // Forcing a 600 by 40 layout gives the bar a known width, so a touch at x 300 lands
        // halfway along it.
        card.progressBar.layout(0, 0, 600, 40);
        touch(card, MotionEvent.ACTION_DOWN);
        touch(card, MotionEvent.ACTION_UP);
        assertEquals(PlaybackState.ACTION_SEEK_TO, shadowOf(player.getTransportControls()).getLastPerformedAction());
        // The seek target must equal the position the bar reports after the release.
        assertEquals(card.progressBar.getPos(), shadowOf(player.getTransportControls()).getSeekToPositionMs());
    }

    static void touch(MusicView card, int action) {
        // Down and up use the same time and the point 300, 20, so the bar sees a tap rather than a
        // drag.
        long now = SystemClock.uptimeMillis();
        card.progressBar.onTouchEvent(MotionEvent.obtain(now, now, action, 300, 20, 0));
    }
}
