/*
 * Shows one incoming Notification in a top-centered overlay built around a NotificationView, with
 * a fixed app icon, a large-icon image and a short title label. showNotification copies the
 * notification's data into these views, and show attaches the window. shown keeps addView from
 * running twice and is cleared again if attaching fails. setExpanded(false) hides the content of
 * an attached window without removing it.
 */
package app.island;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;

import com.zentenix.iphonepro.ios.R;

import app.callbacks.notification.NotificationWindowHideCallback;
import app.island3.PrefsHelper;
import app.island3.UiUtils;
import app.notification.NotificationView;
import app.ui.ScaledTextView;

@SuppressLint("WrongConstant")
public final class NotificationWindow {
    public final WindowManager windowManager;
    public final LayoutParams layoutParams;
    public final ScaledTextView titleText;
    public final ImageView appIcon;
    public final ImageView largeIcon;
    public final NotificationView notificationView;
    public boolean shown;
    public boolean expanded;

    public NotificationWindow(Context context, WindowManager windowManager) {
        this.windowManager = windowManager;
        int screenWidth = UiUtils.getScreenMinDimension(context);

        appIcon = new ImageView(context);
        // The app icon is always the same drawable resource and does not change with the
        // notification.
        appIcon.setImageResource(R.drawable.ic_google_map);
        appIcon.setAdjustViewBounds(true);

        largeIcon = new ImageView(context);
        largeIcon.setAdjustViewBounds(true);

        titleText = new ScaledTextView(context);
        titleText.setTextColor(Color.WHITE);
        titleText.applyStyle(400, 3.5F);
        titleText.setGravity(16);

        layoutParams = new LayoutParams();

        // Window type and flags depend on API level, as in the other islands: an accessibility
        // overlay from API 22, otherwise the system error type.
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

        // For a 1440 px smaller dimension the margin is 37.44, truncated to 37, so the width is
        // 1440 - 74 = 1366.
        layoutParams.width =
                screenWidth - (int) (screenWidth * 2.6F / 100.0F) * 2;
        layoutParams.height =
                LayoutParams.WRAP_CONTENT;

        notificationView = new NotificationView(context);
        notificationView.setViewHideResult(new NotificationWindowHideCallback(this));
    }

    public final void show() {
        // The content view is marked visible on every call, even when the window is already
        // attached.
        notificationView.setShow(true);
        if (!shown) {
            shown = true;
            try {
                windowManager.addView(notificationView, layoutParams);
            } catch (Exception e) {
                shown = false;
            }

        }
    }

    public final void showNotification(Notification notification) {
        // A null notification leaves every view as it was.
        if (notification != null) {
            notificationView.setDataNotification(notification);
            // From API 23 the large icon is read as an Icon and loaded into a Drawable; older
            // versions use the deprecated largeIcon bitmap field. In both paths, a missing icon
            // keeps the image from the previous notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Icon icon = notification.getLargeIcon();
                if (icon != null) {
                    Drawable drawable = icon.loadDrawable(largeIcon.getContext());
                    if (drawable != null) {
                        largeIcon.setImageDrawable(drawable);
                    }
                }
            } else {
                Bitmap bitmap = notification.largeIcon;
                if (bitmap != null) {
                    largeIcon.setImageBitmap(bitmap);
                }
            }

            // Only short titles fit next to the icon
            CharSequence title = notification.extras.getCharSequence("android.title");
            // "android.title" is the standard title extra. A 4-character title such as "Mail" is
            // shown, while an 8-character one is replaced by an empty string, as is a missing
            // title.
            if (title != null && title.length() < 7) {
                titleText.setText(title.toString());
            } else {
                titleText.setText("");
            }
        }

    }

    /**
     * Only a collapse on an attached window has a visible effect; expanding just records the flag.
     */
    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
        if (!expanded && shown) {
            notificationView.setShow(false);
        }
    }
}
