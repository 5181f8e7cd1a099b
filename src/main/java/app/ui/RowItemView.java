/*
 * Builds one horizontal row: an icon, a title that takes the remaining width, and a
 * ToggleSwitchView. All sizes are fractions of the screen width, so rows scale with the device.
 * setStatusResult only forwards the callback to the switch.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

@SuppressLint("WrongConstant")
public final class RowItemView extends LinearLayout {
    public final ImageView icon;
    public final ScaledTextView title;
    public final ToggleSwitchView status;

    public RowItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // On a 1080 px wide screen, the gap is 43 px and the icon is 108 px square.
        int gap = displayMetrics.widthPixels * 4 / 100;
        int iconSize = displayMetrics.widthPixels / 10;
        icon = new ImageView(context);
        LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
        iconParams.setMargins(gap, gap, gap, gap);
        addView(icon, iconParams);
        title = new ScaledTextView(context);
        title.setPadding(0, 0, gap, 0);
        title.applyStyle(400, 3.5f);
        title.setTextColor(Color.parseColor("#17222a"));
        title.setSingleLine();
        title.setEllipsize(TextUtils.TruncateAt.END);
        // A zero width with weight 1 lets the title fill the space between icon and switch. The
        // single line with an end ellipsis keeps long titles from pushing the switch out.
        addView(title, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        int statusHeight = (int) (displayMetrics.widthPixels * 6.3f / 100f);
        // The switch keeps a 13.6 to 8.3 shape. At 1080 px the height is 68 and the width is (int)
        // (68 * 13.6 / 8.3) = 111.
        int statusWidth = (int) (statusHeight * 13.6f / 8.3f);
        status = new ToggleSwitchView(context);
        LayoutParams statusParams = new LayoutParams(statusWidth, statusHeight);
        statusParams.setMargins(0, 0, gap, 0);
        addView(status, statusParams);
    }

    public void setStatusResult(ToggleSwitchView.ToggleStatusCallback callback) {
        status.setStatusResult(callback);
    }
}
