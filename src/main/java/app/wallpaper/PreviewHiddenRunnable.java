/*
 * Runs a type-selected action on an activity and a preview view, both held as Object and cast only
 * when used. A type other than 3 makes run do nothing.
 */
package app.wallpaper;

import android.view.View;

import com.zentenix.iphonepro.ios.meme.WallpaperActivity;

public final class PreviewHiddenRunnable implements Runnable {
    // Selects which action this instance runs.
    public final int type;
    public final Object activity;
    public final Object preview;

    public PreviewHiddenRunnable(Object activity, Object preview, int type) {
        this.type = type;
        this.activity = activity;
        this.preview = preview;
    }

    @Override
    public final void run() {
        // Only mode 3 is created. It ends WallpaperActivity.hidePreview once the fade is over:
        // the preview goes GONE and the banner of the activity shows again.
        switch (this.type) {
            // Both casts happen here, so arguments of the wrong classes throw ClassCastException
            // only when the fade ends.
            case 3:
                ((View) this.preview).setVisibility(View.GONE);
                ((WallpaperActivity) this.activity).bannerAds.setVisibility(View.VISIBLE);
                return;
        }
    }
}
