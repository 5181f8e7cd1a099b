package app.wallpaper;

import android.graphics.drawable.Drawable;

import com.zentenix.iphonepro.ios.meme.WallpaperActivity;

/**
 * Receives the full-size wallpaper load and shows it in the activity's preview.
 */
public final class WallpaperTarget extends b3.c_2<Drawable> {
    public final WallpaperActivity activity;

    public WallpaperTarget(WallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b(Object resource) {
        // On success it keeps the drawable, hides progress, then opens the preview.
        Drawable drawable = (Drawable)resource;
        WallpaperActivity wallpaperActivity = activity;
        wallpaperActivity.selectedDrawable = drawable;
        wallpaperActivity.previewView.setImageDrawable(drawable);
        activity.setProgressVisible(false);
        wallpaperActivity.showPreview(activity);
    }

    @Override
    public final void h(Drawable drawable) {
        // Only hides progress. The earlier selection and preview stay as they were.
        activity.setProgressVisible(false);
    }
}
