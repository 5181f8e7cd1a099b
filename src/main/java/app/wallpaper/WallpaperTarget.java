/*
 * Receives the Glide load started by a tile tap and hands the result to the WallpaperActivity. On
 * success it stores the drawable, shows it in the preview view, hides the progress overlay and
 * opens the preview; on failure it only hides the overlay.
 */
package app.wallpaper;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zentenix.iphonepro.ios.meme.WallpaperActivity;

public final class WallpaperTarget extends CustomTarget<Drawable> {
    public final WallpaperActivity activity;

    public WallpaperTarget(WallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
        WallpaperActivity wallpaperActivity = activity;
        wallpaperActivity.selectedDrawable = drawable;
        wallpaperActivity.previewView.setImageDrawable(drawable);
        activity.setProgressVisible(false);
        wallpaperActivity.showPreview(activity);
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        activity.setProgressVisible(false);
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
