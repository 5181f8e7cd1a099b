/*
 * One Robolectric test of WallpaperActivity's static layout and of its progress overlay switch.
 * The feed URL points at a closed port, so only the gallery tile is checked. The test confirms
 * that the preview starts hidden and that setProgressVisible shows and hides the overlay together
 * with the spinner's animation. The property is cleared after each test so it does not reach other
 * tests.
 */
package com.zentenix.iphonepro.ios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentenix.iphonepro.ios.meme.WallpaperActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallpaperScreenTest {
    @After
    public void clearFeed() {
        System.clearProperty("wallpapers.base.url");
    }

    @Test
    public void galleryTileHiddenPreviewAndProgressOverlay() {
        // A closed loopback port: the feed fails and only the gallery tile stays.
        System.setProperty("wallpapers.base.url", "http://127.0.0.1:1");
        WallpaperActivity a = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        RecyclerView grid = a.findViewById(R.id.grid_wallpaper);
        // The tile's view holder is created and bound directly, with view type 0, at position 0,
        // instead of waiting for the grid to lay out.
        RecyclerView.ViewHolder tile = grid.getAdapter().createViewHolder(grid, 0);
        grid.getAdapter().bindViewHolder(tile, 0);
        assertEquals(R.drawable.ic_add_from_gallery, ResViews.resId(((ImageView) tile.itemView).getDrawable()));
        assertEquals(View.GONE, a.findViewById(R.id.wallpaper_preview).getVisibility());

        View overlay = a.findViewById(R.id.sign_in_progress);
        View spinner = a.findViewById(R.id.progress_item);
        assertEquals(View.GONE, overlay.getVisibility());
        // Showing the overlay attaches the activity's shared spinnerAnimation to the spinner view.
        a.setProgressVisible(true);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertSame(a.spinnerAnimation, spinner.getAnimation());
        a.setProgressVisible(false);
        assertEquals(View.GONE, overlay.getVisibility());
        // Hiding the overlay removes the animation from the spinner, leaving it null rather than
        // only making the view invisible.
        assertNull(spinner.getAnimation());
    }
}
