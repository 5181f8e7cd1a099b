/*
 * Opens WallpaperActivity through MainActivity.launchWithAd when clicked, with the SettingsLayout
 * target supplying both the activity and the context.
 */
package app.main;

import android.content.Intent;
import android.view.View;

import com.zentenix.iphonepro.ios.MainActivity;
import com.zentenix.iphonepro.ios.meme.WallpaperActivity;

/**
 * The home screen's wallpaper row. Type 0 is the only type created, with the SettingsLayout as
 * target.
 */
public final class WallpaperClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public WallpaperClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Unlike the other feature rows, there is no allEnabled gate.
        MainActivity.SettingsLayout settingsLayout = (MainActivity.SettingsLayout) target;
        // The activity comes from the layout's activity field, while the Intent is built from the
        // layout's own context; type is not consulted.
        MainActivity.launchWithAd(settingsLayout.activity, new Intent(settingsLayout.getContext(), WallpaperActivity.class));
    }
}
