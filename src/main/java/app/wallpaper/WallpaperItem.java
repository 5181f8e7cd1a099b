/*
 * Holds one wallpaper's remote url, loaded when its tile is tapped, and the local path shown as
 * its thumbnail.
 */
package app.wallpaper;

public final class WallpaperItem {
    public String url;
    public String localPath;

    public WallpaperItem(String url, String localPath) {
        this.url = url;
        this.localPath = localPath;
    }
}
