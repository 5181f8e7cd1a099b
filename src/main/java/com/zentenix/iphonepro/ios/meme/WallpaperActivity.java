/*
 * Shows a three-column grid of wallpapers fetched as JSON, and previews a picked image before it
 * is confirmed. FetchWallpapersTask reads the list off the main thread and fills the wallpapers
 * list that WallpaperAdapter displays. An image returned under request 5 is loaded by Glide into
 * WallpaperTarget. WallpaperTarget keeps it in selectedDrawable, fades in the preview and hides
 * the banner. Back first fades an open preview out, and confirm runs an ActivityTask on a new
 * thread while progress shows.
 */
package com.zentenix.iphonepro.ios.meme;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.ItemSpacingDecoration;
import app.wallpaper.ProgressActivity;
import app.wallpaper.WallpaperAdapter;
import app.wallpaper.WallpaperItem;

import com.applovin.exoplayer2.a.g0_2;
import app.tasks.ActivityTask;
import app.wallpaper.PreviewHiddenRunnable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zentenix.iphonepro.ios.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WallpaperActivity extends ProgressActivity implements View.OnClickListener {
    /**
     * Set only by a successful WallpaperTarget load. Confirm does nothing while it is null.
     */
    public Drawable selectedDrawable;
    public ImageView previewView;
    public RecyclerView gridView;
    public ConstraintLayout previewLayout;
    public ViewGroup rootLayout;
    public WallpaperAdapter adapter;
    public View bannerAds;
    public static final int DEFAULT_INDEX;
    /**
     * Created with the activity so the adapter and the fetch task share one list object. The task
     * only appends to it and never replaces it.
     */
    public ArrayList<WallpaperItem> wallpapers = new ArrayList<>();

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Returns the drawable's own bitmap when it is a BitmapDrawable that holds one. Otherwise it
     * renders the drawable into a new ARGB_8888 bitmap of its intrinsic size; for example, a
     * 1080x1920 drawable gives a 1080x1920 bitmap.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }
        // A drawable with no intrinsic size, such as one reporting -1, is drawn into a 1x1 bitmap,
        // because createBitmap rejects zero or negative dimensions.
        Bitmap bitmap = drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0 ? Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) : Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds are set to the canvas size; otherwise draw() would use whatever bounds the
        // drawable had before, which may be empty.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Returns true when it takes over the back action by starting a 268 ms fade-out of a visible
     * preview. A null or non-visible view returns false, so callers fall through to normal back
     * handling.
     */
    public final boolean hidePreview(ConstraintLayout view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        view.animate().alpha(0.0f).setDuration(268L).start();
        // Posted at 269 ms, one millisecond after the 268 ms fade, so it runs once the alpha
        // animation has finished.
        view.postDelayed(new PreviewHiddenRunnable(this, view, 3), 269L);
        return true;
    }

    public final void showPreview(WallpaperActivity wallpaperActivity) {
        // Starting from alpha 0 makes the 168 ms fade-in visible whatever alpha an earlier hide
        // left behind. INVISIBLE hides the banner but keeps its space in the layout.
        wallpaperActivity.previewLayout.setAlpha(0.0f);
        wallpaperActivity.previewLayout.setVisibility(View.VISIBLE);
        wallpaperActivity.previewLayout.animate().alpha(1.0f).setDuration(168L).start();
        wallpaperActivity.bannerAds.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request 5 with RESULT_OK and an intent is handled. The picked image loads
        // asynchronously while progress shows.
        if (requestCode == 5 && resultCode == RESULT_OK && intent != null) {
            Uri data = intent.getData();
            setProgressVisible(true);
            RequestBuilder<Drawable> request = Glide.with( this)
                    .asDrawable()
                    .load(data)
                    .transform(new CenterCrop());
            // Both outcomes in WallpaperTarget turn the progress indicator off again.
            request.into(new WallpaperTarget());
        }
    }

    @Override
    public final void onBackPressed() {
        // The activity is left only when there was no open preview to close.
        if (!hidePreview(previewLayout)) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.action_back) {
            // Confirm is ignored until a picked image has loaded. Progress is shown before the
            // worker thread starts, and a second step is posted to the main thread 269 ms later.
            if (id == R.id.confirm_button && selectedDrawable != null) {
                setProgressVisible(true);
                new Thread(new ActivityTask(this, 3)).start();
                new Handler(getMainLooper()).postDelayed(new g0_2(this, 3), 269L);
            }
        } else if (!hidePreview(previewLayout)) {
            // With no preview open, the on-screen back button acts like system back. hidePreview
            // then returns false again inside onBackPressed, so the default back handling runs.
            onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView( R.layout.activity_wallpaper);
        rootLayout = findViewById(R.id.root_layout);
        TextView textView = findViewById(R.id.action_bar_label);
        previewLayout = findViewById(R.id.wallpaper_preview);
        previewView = findViewById(R.id.previewImage);
        gridView = findViewById(R.id.grid_wallpaper);
        findViewById(R.id.confirm_button).setOnClickListener( this);
        findViewById(R.id.action_back).setOnClickListener( this);
        gridView.setLayoutManager(new GridLayoutManager(this, 3));
        // The task starts before the adapter exists. onPostExecute adds what it read to the same
        // wallpapers list the adapter receives, on the main thread, and refreshes the grid.
        new FetchWallpapersTask().execute();
        adapter = new WallpaperAdapter(wallpapers, this, this);
        gridView.setAdapter(adapter);
        gridView.addItemDecoration(new ItemSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.column_spacing)));
        bannerAds = findViewById(R.id.banner_ads);
    }

    /**
     * Receives the Glide result for a picked image. Failure only shows a toast; success sets
     * selectedDrawable so confirm can act.
     */
    public final class WallpaperTarget extends CustomTarget<Drawable> {
        @Override
        public final void onLoadFailed(Drawable errorDrawable) {
            Toast.makeText(WallpaperActivity.this, "Please check internet connection.", Toast.LENGTH_LONG).show();
            setProgressVisible(false);
        }

        @Override
        public final void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
            selectedDrawable = drawable;
            previewView.setImageDrawable(drawable);
            showPreview(WallpaperActivity.this);
            setProgressVisible(false);
        }

        @Override
        public final void onLoadCleared(Drawable placeholder) {
        }
    }

    /**
     * Downloads /data.txt from the wallpapers.base.url system property, or the built-in default
     * when that is unset. It parses the text as a JSON array of objects carrying "url" and "thumb"
     * strings.
     */
    public final class FetchWallpapersTask extends AsyncTask<Object, Object, Object> {
        @Override
        public final Object doInBackground(Object... params) {
            try {
                HttpURLConnection httpConnection = (HttpURLConnection) new URL(System.getProperty("wallpapers.base.url", "https://wallpapers.example") + "/data.txt").openConnection();
                httpConnection.setRequestMethod("GET");
                StringBuilder content = new StringBuilder();
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(httpConnection.getInputStream()))) {
                    // Line breaks are dropped while reading; JSON uses them only as whitespace
                    // between tokens.
                    while (true) {
                        String line = reader.readLine();
                        if (line == null) {
                            break;
                        }
                        content.append(line);
                    }
                } finally {
                    // Disconnect runs whether reading finishes or throws.
                    httpConnection.disconnect();
                }
                ArrayList<WallpaperItem> items = new ArrayList<>();
                JSONArray entries = new JSONArray(content.toString());
                for (int i = 0; i < entries.length(); i++) {
                    // Each malformed entry is skipped on its own; for example,
                    // [{"url":"a","thumb":"b"},{"url":"c"}] gives one item instead of none.
                    try {
                        JSONObject entry = entries.getJSONObject(i);
                        items.add(new WallpaperItem(entry.getString("url"), entry.getString("thumb")));
                    } catch (JSONException e) {
                    }
                }
                return items;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public final void onPostExecute(Object result) {
            super.onPostExecute(result);
            if (result != null) {
                wallpapers.addAll((ArrayList<WallpaperItem>) result);
            }
            if (!wallpapers.isEmpty()) {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }
    }
}
