/*
 * Checks how ServiceControl picks and tracks a media session. A playing session wins over paused
 * ones, while error, none and -1 states count as no music. Metadata that arrives with the screen
 * off waits until the screen turns on, and destroying the service unregisters its callbacks. It
 * also checks which actions need a playback state, the output icon per audio route, and a tap
 * without a session.
 */
package com.zentenix.iphonepro.ios.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.view.MotionEvent;

import com.zentenix.iphonepro.ios.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowSettings;

public class MusicRulesTest extends IslandTestBase {
    private void refresh() {
        connect();
        idle(1000);
    }

    @Test
    public void choicePrefersPlayingIgnoresStoppedAndDropsOnDestroy() {
        // The paused session is registered first, so the pick must come from state rather than
        // order.
        player("p.paused", PlaybackState.STATE_PAUSED, "A", null);
        MediaController playing = player("p.playing", PlaybackState.STATE_PLAYING, "B", null);
        player("p.error", PlaybackState.STATE_ERROR, "C", null);
        refresh();
        assertSame(playing, service.activeController);
        assertTrue(island.activeIds.contains(100));
        // Ending the playing session is expected to clear both the controller and priority 100
        // instead of falling back to the paused one.
        shadowOf(playing).executeOnSessionDestroyed();
        idle();
        assertFalse(island.activeIds.contains(100));
        assertNull(service.activeController);
    }

    @Test
    public void onlyUnusableSessionsMeanNoMusic() {
        player("p.none", PlaybackState.STATE_NONE, "A", null);
        // -1 is no PlaybackState constant; neither it nor STATE_NONE is expected to be picked.
        player("p.stopped", -1, "B", null);
        refresh();
        assertNull(service.activeController);
        assertFalse(island.activeIds.contains(100));
    }

    @Test
    public void metadataWhileScreenOffAppliedOnScreenOn() {
        // Overlay drawing is allowed here so that the music card can exist while the screen
        // broadcasts gate the update.
        ShadowSettings.setCanDrawOverlays(true);
        MediaController player = player("p.a", PlaybackState.STATE_PLAYING, "Old", null);
        refresh();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        MediaMetadata next = new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "New").build();
        // setMetadata changes what getMetadata returns, and executeOnMetadataChanged fires the
        // registered callback; both are needed for the service to see New.
        shadowOf(player).setMetadata(next);
        shadowOf(player).executeOnMetadataChanged(next);
        idle();
        // With the screen off, the update is held: metadataPending is set and the title stays Old
        // until SCREEN_ON.
        assertTrue(service.metadataPending);
        assertEquals("Old", island.mediaPanel.musicView.trackTitleView.getText().toString());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        assertEquals("New", island.mediaPanel.musicView.trackTitleView.getText().toString());
        // The new metadata has no artist, so the card is expected to show R.string.unknown_artist
        // instead of keeping Artist.
        assertEquals(app.getString(R.string.unknown_artist), island.mediaPanel.musicView.artistView.getText().toString());
    }

    @Test
    public void buttonsNeedStateSeekDoesNot() {
        MediaController player = player("p.a", PlaybackState.STATE_PLAYING, "A", null);
        refresh();
        // With a null playback state, play and next are expected to perform nothing (last action
        // 0), while a seek from the bar still goes through.
        shadowOf(player).setPlaybackState(null);
        island.mediaPanel.musicView.playIcon.performClick();
        island.mediaPanel.musicView.findViewById(998).performClick();
        assertEquals(0, shadowOf(player.getTransportControls()).getLastPerformedAction());
        island.mediaPanel.musicView.progressBar.layout(0, 0, 600, 40);
        MusicIslandTest.touch(island.mediaPanel.musicView, MotionEvent.ACTION_DOWN);
        MusicIslandTest.touch(island.mediaPanel.musicView, MotionEvent.ACTION_UP);
        assertEquals(PlaybackState.ACTION_SEEK_TO, shadowOf(player.getTransportControls()).getLastPerformedAction());
    }

    @Test
    public void destroyedServiceLetsGoOfSessions() {
        MediaController player = player("p.a", PlaybackState.STATE_PLAYING, "A", null);
        refresh();
        // One callback per session is expected, and onDestroy must remove it; a session added
        // afterwards still leaves controllers at one entry after 1000 ms.
        assertEquals(1, shadowOf(player).getCallbacks().size());
        service.onDestroy();
        assertTrue(shadowOf(player).getCallbacks().isEmpty());
        player("p.b", PlaybackState.STATE_PAUSED, "B", null);
        idle(1000);
        assertEquals(1, service.controllers.size());
    }

    @Test
    public void outputIconOrder() {
        player("p.a", PlaybackState.STATE_PLAYING, "A", null);
        refresh();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        PlaybackState state = service.activeController.getPlaybackState();
        // updatePlaybackState is called by hand after each route change. The expected icon goes
        // speaker, then wired headset, then Bluetooth, and Bluetooth wins while the headset is
        // still on.
        service.updatePlaybackState(state);
        assertEquals(R.drawable.im_sound_music, resId(island.mediaPanel.musicView.menuIcon));
        audio.setWiredHeadsetOn(true);
        service.updatePlaybackState(state);
        assertEquals(R.drawable.im_phone_music, resId(island.mediaPanel.musicView.menuIcon));
        audio.setBluetoothA2dpOn(true);
        service.updatePlaybackState(state);
        assertEquals(R.drawable.im_bluetooth_music, resId(island.mediaPanel.musicView.menuIcon));
    }

    @Test
    public void tapWithoutMusicStateDoesNothing() {
        connect();
        // Priority 100 is added with no session behind it, so the tap has no controller and no
        // activity starts.
        island.addPriority(100);
        island.content.performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
