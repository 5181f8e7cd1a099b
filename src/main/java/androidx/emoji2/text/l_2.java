package androidx.emoji2.text;

import android.app.WallpaperManager;

import com.zentenix.iphonepro.ios.ActivitySplash;
import com.zentenix.iphonepro.ios.meme.WallpaperActivity;

import java.io.IOException;

public final class l_2 implements Runnable {
    // Selects which action this instance runs.
    public final int c;
    public final Object d;

    public l_2(Object obj, int i) {
        this.c = i;
        this.d = obj;
    }

    @Override
    public final void run() {
        switch (this.c) {
            case 2:
                // The splash timeout: the main screen opens only if the splash has not handed off.
                if (!ActivitySplash.splashFinished) {
                    ((ActivitySplash) this.d).openMainActivity();
                }
                return;
            case 3:
                // Runs on a worker thread: sets the previewed image as the wallpaper, then closes
                // the progress on the UI thread whatever the outcome.
                WallpaperActivity wallpaperActivity = (WallpaperActivity) this.d;
                try {
                    WallpaperManager.getInstance(wallpaperActivity).setBitmap(WallpaperActivity.toBitmap(wallpaperActivity.selectedDrawable));
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
                wallpaperActivity.runOnUiThread(() -> wallpaperActivity.setProgressVisible(false));
                return;
        }
    }
}
