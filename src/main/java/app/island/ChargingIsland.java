/*
 * Sets up a top-centered overlay window for a charging display. The window holds text and icon
 * views plus a WeatherView, and that WeatherView is the view added to the WindowManager. The
 * constructor prepares the layout params and wires a hide callback that receives this object. show
 * marks the content visible and adds the window only once, guarded by shown; if adding fails, the
 * flag is reset so that a later call can try again.
 */
package app.island;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;

import com.zentenix.iphonepro.ios.R;

import app.callbacks.charge.ChargeHideCallback;
import app.island3.PrefsHelper;
import app.island3.UiUtils;
import app.notification.WeatherView;
import app.charge.ChargeState;
import app.ui.ScaledTextView;

@SuppressLint("WrongConstant")
public final class ChargingIsland {
    public final WindowManager windowManager;
    public final LayoutParams layoutParams;
    public final ScaledTextView titleText;
    public final ScaledTextView subText;
    public final ImageView iconView;
    public final WeatherView chargingView;
    public ChargeState state;
    public boolean shown;
    public final Context context;

    public ChargingIsland(Context context, WindowManager windowManager) {
        this.windowManager = windowManager;
        this.context = context;
        // The smaller screen dimension is used as the reference width, so the layout is the same
        // in portrait and landscape.
        int screenWidth = UiUtils.getScreenMinDimension(context);

        titleText = new ScaledTextView(context);
        titleText.setTextColor(Color.WHITE);
        titleText.applyStyle(400, 3.2F);
        titleText.setText(R.string.charging);
        titleText.setGravity(16);

        subText = new ScaledTextView(context);
        subText.setTextColor(Color.WHITE);
        subText.applyStyle(400, 3.5F);
        subText.setGravity(16);

        iconView = new ImageView(context);
        iconView.setAdjustViewBounds(true);

        layoutParams = new LayoutParams();

        // On API 22 and later the window is an accessibility overlay that can lay out beyond the
        // screen limits. Older versions fall back to the system error type with only the
        // not-focusable and outside-touch flags.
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

        // Vertical offset from the top edge, read from saved preferences.
        layoutParams.y = PrefsHelper.getYDynamic(context);

        // The side margin is truncated before it is doubled: 1080 * 2.6 / 100 = 28.08 becomes 28,
        // so the width is 1080 - 56 = 1024.
        layoutParams.width =
                screenWidth - (int) (screenWidth * 2.6F / 100.0F) * 2;
        layoutParams.height =
                LayoutParams.WRAP_CONTENT;

        chargingView = new WeatherView(context);
        // The hide callback receives this window and the value 2.
        chargingView.setViewHideResult(new ChargeHideCallback(this, 2));
    }

    public final void show() {
        // Visibility is set on every call, so calling show while already attached only refreshes
        // the content and adds no second window.
        chargingView.setShow(true);
        if (!shown) {
            shown = true;
            try {
                windowManager.addView(chargingView, layoutParams);
            } catch (Exception e) {
                // Clearing the flag after a failed addView lets a later show retry instead of
                // assuming the view is attached.
                shown = false;
            }

        }
    }
}
