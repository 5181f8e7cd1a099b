/*
 * Constructs the music overlay: a spinning album-art image, an equalizer view and a MusicView,
 * laid out as a top-centered window. ServiceControl serves as the Context for every view. The
 * music view's value and text events go to the service through ServiceMusicListener. The visible,
 * playing, paused, position and musicState fields are public state with no logic in this class,
 * and nothing here adds the window.
 */
package app.island;

import android.annotation.SuppressLint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.zentenix.iphonepro.ios.service.ServiceControl;

import app.callbacks.music.MusicWindowHideCallback;
import app.model.AppInfo;
import app.island3.PrefsHelper;
import app.island3.UiUtils;
import app.notification.MusicView;
import app.ui.EqualizerView;
import app.ui.SpinningImageView;

@SuppressLint("WrongConstant")
public final class MusicWindow{
    public final WindowManager windowManager;
    public final LayoutParams layoutParams;

    public final EqualizerView playbackView;
    public final SpinningImageView albumArt;

    public final MusicView musicView;

    public boolean visible;
    public boolean playing;
    public boolean paused;
    public int position;
    public AppInfo musicState;
    public final ServiceControl serviceControl;

    public MusicWindow(ServiceControl serviceControl, WindowManager windowManager) {
        this.windowManager = windowManager;
        this.serviceControl = serviceControl;
        // ServiceControl is passed where a Context is expected, so the service itself sizes and
        // owns the views.
        int screenWidth = UiUtils.getScreenMinDimension(serviceControl);

        albumArt = new SpinningImageView(serviceControl);
        albumArt.setAdjustViewBounds(true);

        playbackView = new EqualizerView(serviceControl);

        layoutParams = new LayoutParams();

        // API 22 and later get an accessibility overlay with layout-no-limits; older versions use
        // the system error type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            layoutParams.type = LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
            layoutParams.flags =
                    LayoutParams.FLAG_NOT_FOCUSABLE
                            | LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | LayoutParams.FLAG_LAYOUT_IN_SCREEN
                            | LayoutParams.FLAG_LAYOUT_NO_LIMITS
                            | LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        } else {
            layoutParams.type = LayoutParams.TYPE_SYSTEM_ERROR;
            layoutParams.flags =
                    LayoutParams.FLAG_NOT_FOCUSABLE
                            | LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        }

        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        Point point = new Point();
        windowManager.getDefaultDisplay().getRealSize(point);

        layoutParams.y = PrefsHelper.getYDynamic(serviceControl);

        // Same width rule as the other islands: the smaller dimension minus a truncated 2.6
        // percent margin on each side.
        layoutParams.width =
                screenWidth - (int) (screenWidth * 2.6F / 100.0F) * 2;
        layoutParams.height =
                LayoutParams.WRAP_CONTENT;

        musicView = new MusicView(serviceControl);
        // The hide callback receives this window and the value 3.
        musicView.setViewHideResult(new MusicWindowHideCallback(this, 3));
        // Seek and text events from the music view reach the service's control listener through
        // this adapter.
        musicView.setMusicCallback(new ServiceMusicListener(serviceControl));

    }

}
