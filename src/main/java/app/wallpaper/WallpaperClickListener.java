/*
 * Handles a tap on one adapter tile: position 0 opens an image chooser for the gallery, and higher
 * positions load the matching wallpaper's url at full screen size through Glide into a
 * WallpaperTarget. The progress overlay stays shown until the target reports success or failure.
 * Chooser results come back to the activity with request code 5.
 */
package app.wallpaper;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.zentenix.iphonepro.ios.meme.WallpaperActivity;

import java.util.Objects;

public final class WallpaperClickListener implements View.OnClickListener {
    public final WallpaperAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        WallpaperAdapter wallpaperAdapter = this.adapter;
        int index = this.position;
        final WallpaperActivity activity = wallpaperAdapter.activity;
        // Fails with a NullPointerException if the adapter was built without an activity.
        Objects.requireNonNull(activity);
        RequestBuilder<Drawable> request;
        WallpaperTarget target;
        if (index < 1) {
            if (index != 0) {
                activity.setProgressVisible(true);
                request = Glide.with(activity).load(0).apply(new RequestOptions().override(wallpaperAdapter.displayMetrics.widthPixels, wallpaperAdapter.displayMetrics.heightPixels));
                target = new WallpaperTarget(activity);
                request.into(target);
                return;
            }

            // The first tile opens an image chooser for the gallery
            try {
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("image/*");
                Intent pickIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                pickIntent.setType("image/*");
                intent = Intent.createChooser(intent, "Select Image");
                // The PICK intent is offered as an extra entry inside the chooser built from the
                // GET_CONTENT intent, so both content providers and the media gallery appear.
                intent.putExtra("android.intent.extra.INITIAL_INTENTS", new Intent[]{pickIntent});
                // The activity has to match request code 5 to receive the chosen image.
                activity.startActivityForResult(intent, 5);
                return;
            } catch (Exception e) {
                // A failure to start the chooser is logged, and the tap does nothing further.
                Log.e(e.getClass().getName(), e.getMessage(), e);
                return;
            }
        }

        // With no wallpapers loaded, a tap on a wallpaper tile is ignored, which also avoids
        // indexing into an empty list.
        if (activity.wallpapers.isEmpty()) {
            return;
        }

        activity.setProgressVisible(true);
        // The index is shifted by one for the gallery tile, and the override asks Glide to decode
        // at screen size, e.g. 1080 by 2340 pixels on a display of that size.
        request = Glide.with(activity).asDrawable().load(activity.wallpapers.get(index - 1).url).apply(new RequestOptions().override(wallpaperAdapter.displayMetrics.widthPixels, wallpaperAdapter.displayMetrics.heightPixels));
        target = new WallpaperTarget(activity);
        request.into(target);
    }

    public WallpaperClickListener(WallpaperAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
