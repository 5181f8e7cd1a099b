/*
 * Robolectric tests of WallpaperActivity against a local WallpaperServer that serves two PNGs
 * copied from test resources into a temporary folder. Before each test the server's base URL goes
 * into the "wallpapers.base.url" system property. After each test the server is stopped, the
 * property is cleared and Glide is torn down. Each test opens the screen and waits on grid or
 * overlay state with waitFor and main-looper idling. It then drives taps, activity results and
 * back presses, and checks the grid, preview, progress overlay, banner and the wallpaper that was
 * set.
 */
package com.zentenix.iphonepro.ios;

import static com.zentenix.iphonepro.ios.ActivityNotificationTest.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.zentenix.iphonepro.ios.meme.WallpaperActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.WallpaperServer;

/** The wallpaper screen over the loopback feed stand-in: grid, previews, set, back and failures. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperActivityTest {
    /**
     * These are the exact ARGB values expected at the centre pixel of a_red.png and b_blue.png, so
     * colour() results are compared with them as ints.
     */
    private static final int RED = 0xFFD03030, BLUE = 0xFF3050D0;
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private WallpaperServer server;
    private File red;

    @Before
    public void startFeed() throws Exception {
        // Each test gets a fresh folder, so removing a file in failedLoadsOnlyClearProgress does
        // not carry over to later tests.
        File folder = tmp.newFolder("feed");
        for (String name : new String[] {"a_red.png", "b_blue.png"}) {
            // The PNGs must be on the test classpath under /wallpapers/; if one is missing, the
            // stream is null and the copy fails.
            try (InputStream in = getClass().getResourceAsStream("/wallpapers/" + name)) {
                Files.copy(in, new File(folder, name).toPath());
            }
        }
        red = new File(folder, "a_red.png");
        server = WallpaperServer.start(folder);
        // Every test builds its activity after this step, so the screen is pointed at this test's
        // server.
        System.setProperty("wallpapers.base.url", server.baseUrl());
    }

    @After
    public void stopFeed() {
        server.stop();
        System.clearProperty("wallpapers.base.url");
        // Tearing down Glide drops its singleton and caches, so an image cached in one test cannot
        // satisfy a load in the next.
        Glide.tearDown();
    }

    /** Opens the screen and waits for the feed: the gallery tile and one tile per PNG. */
    private static WallpaperActivity open() throws InterruptedException {
        WallpaperActivity activity = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        waitFor(() -> activity.gridView.getChildCount() == 3);
        return activity;
    }

    private static View tile(WallpaperActivity activity, int position) {
        // Position 0 is the gallery tile, and the feed tiles follow it; the tests expect red at 1
        // and blue at 2. The lookup returns null for a position that has not been laid out, so
        // callers wait for the tiles first.
        return activity.gridView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int colour(Drawable drawable) {
        // The cast only works for bitmap-backed drawables, so this is used only on images Glide
        // has loaded into tiles or the preview.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static void pick(WallpaperActivity activity, File file) {
        // Request code 5 is the code the gallery chooser is started with, as
        // galleryResultOpensPreview asserts, so this feeds a picked file straight into the preview
        // path.
        activity.onActivityResult(5, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Waits for a load to end: the progress closes (after the preview opens, if it does). */
    private static void awaitLoad(WallpaperActivity activity) throws InterruptedException {
        // The overlay must already be visible when this is called; otherwise waiting for GONE
        // would return at once, before the load has even started.
        assertEquals(View.VISIBLE, activity.progressOverlay.getVisibility());
        waitFor(() -> activity.progressOverlay.getVisibility() == View.GONE);
    }

    private static void idle(long ms) {
        // Advances the paused main looper's clock by ms and runs the delayed tasks that fall due,
        // such as the 540 ms close of the preview.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static Bitmap wallpaper(Activity activity) {
        // The shadow records the bitmap set for the system flag; it is null if no wallpaper was
        // ever set.
        return shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    @Test
    public void feedFillsGridAfterGalleryTile() throws Exception {
        WallpaperActivity activity = open();
        assertEquals(3, ((GridLayoutManager) activity.gridView.getLayoutManager()).getSpanCount());
        int spacing = activity.getResources().getDimensionPixelSize(R.dimen.column_spacing);
        Rect offsets = new Rect();
        // Asks the layout manager for the decoration offsets of a feed tile; all four sides are
        // expected to equal column_spacing.
        activity.gridView.getLayoutManager().calculateItemDecorationsForChild(tile(activity, 1), offsets);
        assertEquals(new Rect(spacing, spacing, spacing, spacing), offsets);

        // The gallery tile is filled as soon as it is bound, while feed tiles load asynchronously
        // through Glide and have to be waited for.
        assertNotNull(((ImageView) tile(activity, 0)).getDrawable());
        waitFor(() -> ((ImageView) tile(activity, 1)).getDrawable() != null && ((ImageView) tile(activity, 2)).getDrawable() != null);
        assertEquals(RED, colour(((ImageView) tile(activity, 1)).getDrawable()));
        assertEquals(BLUE, colour(((ImageView) tile(activity, 2)).getDrawable()));
    }

    @Test
    public void feedTileOpensPreview() throws Exception {
        WallpaperActivity activity = open();
        tile(activity, 1).performClick();
        awaitLoad(activity);
        assertEquals(View.VISIBLE, activity.previewLayout.getVisibility());
        assertEquals(RED, colour(activity.previewView.getDrawable()));
        // While the preview is open the banner is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, activity.bannerAds.getVisibility());
    }

    @Test
    public void galleryResultOpensPreview() throws Exception {
        WallpaperActivity activity = open();
        tile(activity, 0).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(5, started.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        assertEquals("Select Image", String.valueOf(started.intent.getCharSequenceExtra(Intent.EXTRA_TITLE)));
        Intent content = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, content.getAction());
        assertEquals("image/*", content.getType());
        Parcelable[] initial = started.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        assertEquals(Intent.ACTION_PICK, ((Intent) initial[0]).getAction());

        // receiveResult sends the result back through the activity's own onActivityResult, matched
        // to the chooser request.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(red)));
        awaitLoad(activity);
        assertEquals(View.VISIBLE, activity.previewLayout.getVisibility());
        assertEquals(RED, colour(activity.previewView.getDrawable()));
    }

    @Test
    public void confirmSetsWallpaperAndClosesPreview() throws Exception {
        WallpaperActivity activity = open();
        pick(activity, red);
        awaitLoad(activity);
        activity.findViewById(R.id.confirm_button).performClick();
        // Confirming starts a second load, with its own progress, for setting the wallpaper; the
        // size checks run only after that load ends.
        awaitLoad(activity);
        assertEquals(6, wallpaper(activity).getWidth());
        assertEquals(10, wallpaper(activity).getHeight());

        // 540 ms of looper time lets the delayed close of the preview run, after which the banner
        // comes back.
        idle(540);
        assertEquals(View.GONE, activity.previewLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.bannerAds.getVisibility());
    }

    @Test
    public void backClosesPreviewThenScreen() throws Exception {
        WallpaperActivity activity = open();
        pick(activity, red);
        awaitLoad(activity);
        // The first back press only closes an open preview; the activity keeps running.
        activity.onBackPressed();
        idle(540);
        assertEquals(View.GONE, activity.previewLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.bannerAds.getVisibility());

        pick(activity, red); // now from Glide's memory cache, at once
        waitFor(() -> activity.previewLayout.getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.action_back).performClick();
        idle(540);
        assertEquals(View.GONE, activity.previewLayout.getVisibility());
        // Closing the preview with the toolbar back button also leaves the activity alive, while
        // the same button with no preview open finishes it.
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.action_back).performClick();
        assertTrue(activity.isFinishing());
        WallpaperActivity other = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        // A fresh screen with no preview finishes on its first back press.
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }

    @Test
    public void unreachableFeedLeavesGalleryTileOnly() throws Exception {
        // The server is stopped before the activity is built, so the feed request fails from the
        // start.
        server.stop();
        WallpaperActivity activity = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        // About 500 ms of real time, idling the looper after every sleep so that results posted
        // from background threads are handled.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            idle(0);
        }
        // After the failure, only the gallery tile is left in both the adapter and the grid.
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals(1, activity.gridView.getChildCount());
    }

    @Test
    public void failedLoadsOnlyClearProgress() throws Exception {
        // The file goes after the listing and before any thumbnail, so no cached copy can serve it.
        ActivityController<WallpaperActivity> controller = Robolectric.buildActivity(WallpaperActivity.class).create();
        WallpaperActivity activity = controller.get();
        // Only create() has run, so nothing is laid out or loaded yet. The loop polls for up to
        // 500 × 10 ms = 5 s until both feed entries are listed.
        for (int i = 0; i < 500 && activity.wallpapers.size() < 2; i++) {
            Thread.sleep(10);
        }
        // The red file is deleted before the screen becomes visible, so neither its tile thumbnail
        // nor its preview can be served.
        assertTrue(red.delete());
        controller.start().resume().visible();
        waitFor(() -> activity.gridView.getChildCount() == 3);
        tile(activity, 1).performClick();
        awaitLoad(activity);
        // A failed feed load still clears the progress overlay but never opens the preview.
        assertEquals(View.GONE, activity.previewLayout.getVisibility());

        pick(activity, red);
        awaitLoad(activity);
        // A gallery pick of the missing file fails the same way and also shows this toast.
        assertEquals("Please check internet connection.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.previewLayout.getVisibility());
    }

    @Test
    public void ignoredResultsAndEarlyConfirm() throws Exception {
        WallpaperActivity activity = open();
        // A cancelled result with the right code and an OK result with an unknown code (6) are
        // both expected to start nothing.
        activity.onActivityResult(5, Activity.RESULT_CANCELED, new Intent().setData(Uri.fromFile(red)));
        activity.onActivityResult(6, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(red)));
        activity.findViewById(R.id.confirm_button).performClick();
        // Confirm with no image loaded shows no progress overlay.
        assertEquals(View.GONE, activity.progressOverlay.getVisibility());
        // The real sleep gives any background work a chance to finish, and the 600 ms idle runs
        // any delayed tasks. Even then no preview opens and no wallpaper is set.
        Thread.sleep(100);
        idle(600);
        assertEquals(View.GONE, activity.previewLayout.getVisibility());
        assertNull(wallpaper(activity));
    }

    @Test
    public void toBitmapKeepsOwnBitmapOrDrawsIntrinsicSize() {
        Bitmap own = Bitmap.createBitmap(3, 4, Bitmap.Config.ARGB_8888);
        // A BitmapDrawable is expected to give back its own bitmap instance, checked with
        // assertSame.
        assertSame(own, WallpaperActivity.toBitmap(new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), own)));

        ShapeDrawable shape = new ShapeDrawable();
        shape.setIntrinsicWidth(5);
        shape.setIntrinsicHeight(7);
        shape.getPaint().setColor(BLUE);
        // The shape is drawn at its intrinsic 5 by 7 size, so the inner pixel (2, 3) is expected
        // to be painted blue.
        Bitmap drawn = WallpaperActivity.toBitmap(shape);
        assertEquals(5, drawn.getWidth());
        assertEquals(7, drawn.getHeight());
        assertEquals(BLUE, drawn.getPixel(2, 3));

        // A ColorDrawable has no intrinsic size (it reports -1), and toBitmap is expected to fall
        // back to a 1 by 1 bitmap.
        Bitmap unsized = WallpaperActivity.toBitmap(new ColorDrawable(RED));
        assertEquals(1, unsized.getWidth());
        assertEquals(1, unsized.getHeight());
    }
}
