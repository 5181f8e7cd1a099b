/*
 * Builds a top-centered overlay window whose attached view is a CalendarEventView, with two white
 * text views styled at size 3.5. The constructor sets the layout params and a hide callback that
 * receives this object. show makes the content visible and calls addView at most once while added
 * is true, resetting added if the window manager rejects the view.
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

import app.callbacks.charging.ChargingWindowHideCallback;
import app.island3.PrefsHelper;
import app.island3.UiUtils;
import app.notification.CalendarEventView;
import app.ui.ScaledTextView;

@SuppressLint("WrongConstant")
public final class ChargingWindow {
    public final WindowManager windowManager;
    public final LayoutParams layoutParams;
    public final ScaledTextView primaryText;
    public final ScaledTextView secondaryText;
    public final CalendarEventView contentView;
    public boolean added;
    public final Context context;

    public ChargingWindow(Context context, WindowManager windowManager) {
        this.windowManager = windowManager;
        this.context = context;
        // Width reference is the screen's smaller side, so rotation does not change the window
        // width.
        int screenWidth = UiUtils.getScreenMinDimension(context);

        primaryText = new ScaledTextView(context);
        primaryText.setTextColor(Color.WHITE);
        primaryText.applyStyle(400, 3.5F);
        primaryText.setGravity(16);

        secondaryText = new ScaledTextView(context);
        secondaryText.setTextColor(Color.WHITE);
        secondaryText.applyStyle(400, 3.5F);
        secondaryText.setGravity(16);


        layoutParams = new LayoutParams();

        // Overlay type and flags depend on API level: an accessibility overlay from API 22,
        // otherwise the system error type with fewer flags.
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

        layoutParams.y = PrefsHelper.getYDynamic(context);

        // Subtracts a 2.6 percent margin on each side; for a 720 px dimension that is 18 px twice,
        // leaving 684.
        layoutParams.width =
                screenWidth - (int) (screenWidth * 2.6F / 100.0F) * 2;
        layoutParams.height =
                LayoutParams.WRAP_CONTENT;

        contentView = new CalendarEventView(context);
        // Hiding the content view reports back through a callback that holds this window.
        contentView.setViewHideResult(new ChargingWindowHideCallback(this));
    }

    public final void show() {
        // Content is marked visible before the attach check, so repeated calls on an attached
        // window just refresh it.
        contentView.setShow(true);
        if (!added) {
            added = true;
            try {
                windowManager.addView(contentView, layoutParams);
            } catch (Exception e) {
                // A failed addView leaves added false so the window can be added on the next show.
                added = false;
            }

        }
    }
}
