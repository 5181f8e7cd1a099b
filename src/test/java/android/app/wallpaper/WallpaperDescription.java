// Stand-in for the Android 16 (API 36) class android.app.wallpaper.WallpaperDescription, test scope only.
// Robolectric 4.18.1's ShadowWallpaperManager declares members of this type, and android-all 15 (sdk 35) lacks
// it, so WallpaperManager cannot even initialise under Robolectric without it. Only the shadow's calls exist;
// they run for API 36 only, so nothing here is ever used at sdk 35.
package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

/**
 * Final and stateless, so every instance behaves the same way.
 */
public final class WallpaperDescription {
    /**
     * Always returns null, so any caller gets no crop hints from this object.
     */
    public SparseArray<Rect> getCropHints() {
        return null;
    }
}
