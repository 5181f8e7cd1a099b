/*
 * Runs one of two jobs chosen by type when posted. Type 2 is the splash timeout on an
 * ActivitySplash, and type 3 sets a WallpaperActivity's selected image as the system wallpaper.
 * Any other type returns without doing anything.
 */
package app.tasks;

import android.app.WallpaperManager;

import com.zentenix.iphonepro.ios.ActivitySplash;
import com.zentenix.iphonepro.ios.meme.WallpaperActivity;

import java.io.IOException;

public final class ActivityTask implements Runnable {
    // Selects which action this instance runs.
    public final int type;
    public final Object target;

    public ActivityTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 2:
                // The splash timeout: the main screen opens only if the splash has not handed off.
                if (!ActivitySplash.splashFinished) {
                    ((ActivitySplash) this.target).openMainActivity();
                }
                return;
            case 3:
                // Runs on a worker thread: sets the previewed image as the wallpaper, then closes
                // the progress on the UI thread whatever the outcome.
                WallpaperActivity wallpaperActivity = (WallpaperActivity) this.target;
                try {
                    // toBitmap converts the selected drawable before WallpaperManager writes it.
                    // Only IOException is caught here, and after one is logged the progress is
                    // still hidden below.
                    WallpaperManager.getInstance(wallpaperActivity).setBitmap(WallpaperActivity.toBitmap(wallpaperActivity.selectedDrawable));
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
                wallpaperActivity.runOnUiThread(() -> wallpaperActivity.setProgressVisible(false));
                return;
        }
    }
}
