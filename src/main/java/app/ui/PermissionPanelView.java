package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.island3.UiUtils;
import com.zentenix.iphonepro.ios.R;

/**
 * A titled card with three permission rows: draw over other apps, notification listener and
 * accessibility. Each row is 1/7 of the shorter screen side tall.
 */
@SuppressLint({"WrongConstant"})
public final class PermissionPanelView extends FrameLayout {
    public final PermissionItemView accessibilityRow;
    public final PermissionItemView drawOverlayRow;
    public final PermissionItemView notificationRow;
    public PermissionResultCallback resultCallback;

    // Marker type. The row listeners cast it to MainActivity.PermissionResultHandler.
    public interface PermissionResultCallback {
    }

    public PermissionPanelView(Context context) {
        super(context);
        int minScreenDimension = UiUtils.getScreenMinDimension(getContext());
        // For example, a 1080px short side gives 36px padding and 154px rows.
        int i = minScreenDimension / 30;
        int i2 = minScreenDimension / 7;
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(1);
        addView(linearLayout, -1, -2);
        ScaledTextView scaledTextView = new ScaledTextView(context);
        scaledTextView.applyStyle(600, 5.0f);
        scaledTextView.setText(R.string.permissions);
        scaledTextView.setTextColor(Color.parseColor("#333333"));
        // The bottom padding is half the side padding plus 10px, which separates the heading from
        // the first row.
        scaledTextView.setPadding(i, i, i, (i / 2) + 10);
        linearLayout.addView(scaledTextView, -1, -2);
        PermissionItemView permissionItemView = new PermissionItemView(context);
        this.drawOverlayRow = permissionItemView;
        permissionItemView.setContent(R.drawable.ic_draw_other_app, R.string.draw_other_apps);
        permissionItemView.addChevron();
        permissionItemView.setOnClickListener(new OverlayPermissionListener(this));
        linearLayout.addView(permissionItemView, -1, i2);
        PermissionItemView permissionItemView2 = new PermissionItemView(context);
        this.notificationRow = permissionItemView2;
        permissionItemView2.setContent(R.drawable.ic_per_notification, R.string.listen_notification);
        permissionItemView2.addChevron();
        permissionItemView2.setOnClickListener(new NotificationAccessClickListener(this));
        linearLayout.addView(permissionItemView2, -1, i2);
        PermissionItemView permissionItemView3 = new PermissionItemView(context);
        this.accessibilityRow = permissionItemView3;
        permissionItemView3.setContent(R.drawable.ic_accessibility, R.string.permission_service);
        permissionItemView3.addChevron();
        // Only the last row hides its divider.
        permissionItemView3.hideDivider();
        permissionItemView3.setOnClickListener(new AccessibilityClickListener(this));
        linearLayout.addView(permissionItemView3, -1, i2);
    }

    // Must be called before any row is tapped. The three row listeners cast this value without a check.
    public final void setPermissionResult(PermissionResultCallback permissionResultCallback) {
        this.resultCallback = permissionResultCallback;
    }
}
