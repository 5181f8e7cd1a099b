/*
 * Feeds a grid of wallpaper thumbnails to a RecyclerView, with position 0 a fixed add-from-gallery
 * tile and positions from 1 on mapped to the item at position minus one. Binding prefers a PNG
 * already saved under a Wallpaper folder in external storage, named by the item index, and
 * otherwise uses the item's local path, loading either one through Glide. Every bound view gets a
 * WallpaperClickListener holding this adapter and the position, and that listener reads the
 * activity and screen size back from here.
 */
package app.wallpaper;

import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zentenix.iphonepro.ios.R;
import com.zentenix.iphonepro.ios.meme.WallpaperActivity;

import java.io.File;
import java.util.ArrayList;

public final class WallpaperAdapter extends RecyclerView.Adapter {
    public Context context;
    public DisplayMetrics displayMetrics;
    public WallpaperActivity activity;
    public LayoutInflater inflater;
    public ArrayList<WallpaperItem> items;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        File file;
        WallpaperAdapter.ThumbViewHolder holder = (WallpaperAdapter.ThumbViewHolder)viewHolder;
        // Positions are shifted by one because of the gallery tile; e.g. position 3 checks 2.png
        // and falls back to items.get(2).
        if (position >= 1) {
            File folder = new File(Environment.getExternalStorageDirectory().toString() + "/Wallpaper");
            if (!folder.exists()) {
                folder.mkdirs();
            }

            // A saved local copy is preferred over the item's own source
            file = new File(folder, (position - 1) + ".png");
            if (!items.isEmpty()) {
                Object source = file;
                if (!file.exists()) {
                    source = (items.get(position - 1)).localPath;
                }

                Glide.with(context).asDrawable().load(source).into(holder.thumbView);
            } else if (!file.exists()) {
                holder.thumbView.setImageDrawable(null);
            } else {
                Glide.with(context).asDrawable().load(file).into(holder.thumbView);
            }
        } else if (position == 0) {
            holder.thumbView.setImageResource(R.drawable.ic_add_from_gallery);
        }

        // Each bind replaces the listener, so a recycled view always reports its current position.
        holder.itemView.setOnClickListener(new WallpaperClickListener(this, position));
    }

    // One extra tile for picking an image from the gallery
    @Override
    public final int getItemCount() {
        int size;
        // An empty list gives a count of 1, so the gallery tile is always shown.
        if (!items.isEmpty()) {
            size = items.size();
        } else {
            size = 0;
        }

        return size + 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WallpaperAdapter.ThumbViewHolder(inflater.inflate(R.layout.wallpaper_item, parent, false));
    }

    public WallpaperAdapter(ArrayList<WallpaperItem> items, Context context, WallpaperActivity activity) {
        this.items = items;
        this.context = context;
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
        // System display metrics, whose width and height the click listener uses to size
        // full-screen loads.
        this.displayMetrics = Resources.getSystem().getDisplayMetrics();
    }

    public final class ThumbViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbView;

        public ThumbViewHolder(View view) {
            super(view);
            this.thumbView = view.findViewById(R.id.image_thumb_view);
        }
    }
}
