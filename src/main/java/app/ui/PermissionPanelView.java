/*
 * Permissions card: a heading and three tappable rows, for drawing over other apps, notification
 * listening and the accessibility service, stacked in that order. The notification and
 * accessibility listeners keep a reference to this panel and, on each tap, read the row's alpha
 * and the result callback from it. The callback declares no methods of its own; it is stored
 * through setPermissionResult.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.island3.UiUtils;
import com.zentenix.iphonepro.ios.R;

@SuppressLint({"WrongConstant"})
public final class PermissionPanelView extends FrameLayout {
    public final PermissionItemView accessibilityRow;
    public final PermissionItemView drawOverlayRow;
    public final PermissionItemView notificationRow;
    public PermissionResultCallback resultCallback;

    // Empty marker type; the row listeners cast it to MainActivity.PermissionResultHandler to
    // reach the activity.
    public interface PermissionResultCallback {
    }

    public PermissionPanelView(Context context) {
        super(context);
        // On a 1080px shorter side: padding 36, each row 154px high, and the heading's bottom
        // padding 36 / 2 + 10 = 28.
        int minScreenDimension = UiUtils.getScreenMinDimension(getContext());
        int padding = minScreenDimension / 30;
        int rowHeight = minScreenDimension / 7;
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(1);
        // Vertical column, full width and only as tall as its content inside the FrameLayout.
        addView(linearLayout, -1, -2);
        ScaledTextView scaledTextView = new ScaledTextView(context);
        scaledTextView.applyStyle(600, 5.0f);
        scaledTextView.setText(R.string.permissions);
        scaledTextView.setTextColor(Color.parseColor("#333333"));
        scaledTextView.setPadding(padding, padding, padding, (padding / 2) + 10);
        linearLayout.addView(scaledTextView, -1, -2);
        PermissionItemView overlayItem = new PermissionItemView(context);
        this.drawOverlayRow = overlayItem;
        overlayItem.setContent(R.drawable.ic_draw_other_app, R.string.draw_other_apps);
        overlayItem.addChevron();
        overlayItem.setOnClickListener(new OverlayPermissionListener(this));
        linearLayout.addView(overlayItem, LayoutParams.MATCH_PARENT, rowHeight);
        PermissionItemView notificationItem = new PermissionItemView(context);
        this.notificationRow = notificationItem;
        notificationItem.setContent(R.drawable.ic_per_notification, R.string.listen_notification);
        notificationItem.addChevron();
        notificationItem.setOnClickListener(new NotificationAccessClickListener(this));
        linearLayout.addView(notificationItem, LayoutParams.MATCH_PARENT, rowHeight);
        PermissionItemView accessibilityItem = new PermissionItemView(context);
        this.accessibilityRow = accessibilityItem;
        accessibilityItem.setContent(R.drawable.ic_accessibility, R.string.permission_service);
        accessibilityItem.addChevron();
        // Only the last row drops its divider, so no line is drawn under the card's final row.
        accessibilityItem.hideDivider();
        accessibilityItem.setOnClickListener(new AccessibilityClickListener(this));
        linearLayout.addView(accessibilityItem, LayoutParams.MATCH_PARENT, rowHeight);
    }

    // Must be called before any row is tapped. The three row listeners cast this value without a check.
    public final void setPermissionResult(PermissionResultCallback permissionResultCallback) {
        this.resultCallback = permissionResultCallback;
    }
}
