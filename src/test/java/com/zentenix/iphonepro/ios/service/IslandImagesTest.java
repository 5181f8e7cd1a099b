/*
 * Tests that images reach the island views: a notification icon, album art and the music icon on
 * the card and pill, and the weather card background. The images load asynchronously, so each
 * check goes through awaitImage from IslandTestBase. centre() draws any drawable into a 40 by 40
 * bitmap and returns its middle pixel, which makes colours comparable whatever the drawable's
 * type.
 */
package com.zentenix.iphonepro.ios.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.session.PlaybackState;
import android.view.View;
import android.widget.ImageView;

import app.island.MusicWindow;
import app.island3.UiUtils;
import app.notification.WeatherView;

import com.zentenix.iphonepro.ios.R;

import org.junit.Test;

public class IslandImagesTest extends IslandTestBase {
    static int centre(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // Bounds are set to the whole bitmap, so drawables with no intrinsic size still fill it.
        drawable.setBounds(0, 0, 40, 40);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(20, 20);
    }

    @Test
    public void notificationWithoutLargeIconGetsAnIcon() {
        ImageView view = new ImageView(app);
        // The notification has no large icon, yet an image must still load into the 48-pixel view.
        UiUtils.loadNotificationIcon(sbn("com.example.chat", builder("t", "x", new Intent("o")).build()), view, 48);
        assertNotNull(awaitImage(view));
    }

    @Test
    public void albumArtOnCardAndPillMusicIconWithoutArt() throws InterruptedException {
        Bitmap art = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        // Solid red art makes the centre pixel 0xFFFF0000 wherever the art is cropped or scaled.
        art.eraseColor(0xFFFF0000);
        player("com.example.player", PlaybackState.STATE_PLAYING, "Song", art);
        connect();
        idle(1000);
        MusicWindow music = island.mediaPanel;
        assertNotNull(awaitImage(music.musicView.artView));
        assertNotNull(awaitImage(music.musicView.secondaryIcon));
        assertEquals(0xFFFF0000, centre(awaitImage(music.albumArt)));

        // Clearing the image lets the loop below tell a fresh load apart from the old red art.
        music.albumArt.setImageDrawable(null);
        // only the art-less player is left, so a later session re-pick cannot bring the red art back
        org.robolectric.Shadows.shadowOf((android.media.session.MediaSessionManager)
                app.getSystemService(android.content.Context.MEDIA_SESSION_SERVICE)).clearControllers();
        service.activeController = player("com.example.other", PlaybackState.STATE_PAUSED, "Plain", null);
        // The active controller is switched and its metadata pushed directly, without waiting for
        // a session callback.
        service.updateMetadata(service.activeController.getMetadata());
        // Art that is missing puts the im_no_album drawable on the card's art view straight away.
        assertEquals(R.drawable.im_no_album, resId(music.musicView.artView));
        // Polls up to 300 times, idling and sleeping 10 ms each time, until albumArt holds an
        // image whose centre is not red.
        for (int i = 0; i < 300 && (awaitImage(music.albumArt) == null || centre(music.albumArt.getDrawable()) == 0xFFFF0000); i++) {
            idle();
            Thread.sleep(10);
        }
        assertNotEquals(0xFFFF0000, centre(music.albumArt.getDrawable()));
    }

    @Test
    public void weatherCardShowsRoundedCardOrHides() {
        WeatherView view = new WeatherView(app);
        // Laying out the background at 500 by 234 gives it a real size before the weather is set.
        view.backgroundView.layout(0, 0, 500, 234);
        view.setWeather(WeatherIslandTest.item(1, 2, "X"));
        assertEquals(View.VISIBLE, view.backgroundView.getVisibility());
        assertNotNull(awaitImage(view.backgroundView));
        // With null weather the background is GONE rather than left showing an old image.
        view.setWeather(null);
        assertEquals(View.GONE, view.backgroundView.getVisibility());
    }
}
