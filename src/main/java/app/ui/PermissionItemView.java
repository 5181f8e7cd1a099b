/*
 * Settings row built from an icon, a single-line title and a bottom divider, optionally ended by a
 * chevron or a ToggleSwitchView. Sizes come from the screen width. After a user tap, the toggle's
 * state reaches the row's ItemStatusCallback through ToggleStatusForwarder once the switch
 * animation ends; setStatus only moves the switch and reports nothing.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import com.zentenix.iphonepro.ios.R;

public final class PermissionItemView extends RelativeLayout {
    public ItemStatusCallback callback;
    public final View divider;
    public final ImageView icon;
    public ToggleSwitchView toggle;
    public final ScaledTextView titleView;

    /**
     * Receives the switch state after a user tap has finished animating.
     */
    public interface ItemStatusCallback {
        void onStatusChanged(boolean checked);
    }

    @SuppressLint({"ResourceType"})
    public PermissionItemView(Context context) {
        super(context);
        setBackgroundColor(-1);
        // View.setForeground exists only from API 23, so older devices skip the foreground
        // drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setForeground(ContextCompat.getDrawable(getContext(), R.drawable.sel_item_main));
        }
        // On a 1080px wide screen: marginUnit 43 and rowUnit 154, so the icon is 154 - 64 = 90px
        // square with 43px on each side.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int marginUnit = screenWidth / 25;
        int rowUnit = screenWidth / 7;
        ImageView imageView = new ImageView(context);
        this.icon = imageView;
        // Gives the title and divider a target for their END_OF rules.
        imageView.setId(123);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(rowUnit - ((marginUnit * 3) / 2), rowUnit - ((marginUnit * 3) / 2));
        iconParams.setMargins(marginUnit, 0, marginUnit, 0);
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(imageView, iconParams);
        ScaledTextView scaledTextView = new ScaledTextView(context);
        this.titleView = scaledTextView;
        scaledTextView.setSingleLine();
        scaledTextView.setEllipsize(TextUtils.TruncateAt.END);
        scaledTextView.setTextColor(-16777216);
        scaledTextView.applyStyle(400, 3.8f);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        titleParams.addRule(RelativeLayout.END_OF, imageView.getId());
        // An end margin of one rowUnit keeps the ellipsized title clear of the chevron or toggle
        // at the row's end.
        titleParams.setMargins(0, 0, rowUnit, 0);
        addView(scaledTextView, titleParams);
        View view = new View(context);
        this.divider = view;
        view.setBackgroundColor(Color.parseColor("#40555555"));
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
        dividerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Starts at the icon's end, so the divider runs under the text only.
        dividerParams.addRule(RelativeLayout.END_OF, imageView.getId());
        addView(view, dividerParams);
    }

    public final void addChevron() {
        int marginUnit = getResources().getDisplayMetrics().widthPixels / 25;
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.ic_item_next_main);
        // On a 1080px wide screen the chevron is 28px square with a 21px end margin.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((marginUnit * 2) / 3, (marginUnit * 2) / 3);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.setMargins(0, 0, marginUnit / 2, 0);
        addView(imageView, layoutParams);
    }

    /**
     * Each call creates and adds a new switch. The initial state is applied without notifying
     * anyone; the forwarder reads callback only when an event arrives.
     */
    public final void setToggle(ItemStatusCallback itemStatusCallback, boolean checked) {
        this.callback = itemStatusCallback;
        ToggleSwitchView toggleSwitchView = new ToggleSwitchView(getContext());
        this.toggle = toggleSwitchView;
        toggleSwitchView.setStatus(checked);
        this.toggle.setStatusResult(new ToggleStatusForwarder(this));
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Track height is 6.3% of screen width and the width keeps a 13.6:8.3 ratio; at 1080px
        // that is 68 high by 111 wide, matching the 68px thumb.
        int trackHeight = (int) ((screenWidth * 6.3f) / 100.0f);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) ((trackHeight * 13.6f) / 8.3f), trackHeight);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.setMargins(0, 0, (screenWidth / 25) / 2, 0);
        addView(this.toggle, layoutParams);
    }

    public final void hideDivider() {
        this.divider.setVisibility(8);
    }

    public final void setContent(int iconRes, int titleRes) {
        // The title's string resource id doubles as the row's view id, so rows with different
        // titles get different ids.
        setId(titleRes);
        this.icon.setImageResource(iconRes);
        this.titleView.setText(titleRes);
    }

    /**
     * Does nothing until setToggle has created the switch.
     */
    public final void setStatus(boolean checked) {
        ToggleSwitchView toggleSwitchView = this.toggle;
        if (toggleSwitchView != null) {
            toggleSwitchView.setStatus(checked);
        }
    }
}
