/*
 * Shows one posted Notification as a green island card. The constructor builds a header row with a
 * fixed map icon, the name "Maps", a sub text between two dots and the word "now". It adds a large
 * icon at the top end and a column below holding the title, body and an action button.
 * setDataNotification copies the notification's extras, large icon and first action into those
 * views. ActionClickListener later sends the stored actionIntent and collapses the card.
 */
package app.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zentenix.iphonepro.ios.R;

import app.island3.UiUtils;
import app.ui.ScaledTextView;

@SuppressLint("ResourceType")
public final class NotificationView extends IslandBaseView {
    public final ImageView iconView;
    public PendingIntent actionIntent;
    public final ScaledTextView subTextView;
    public final ScaledTextView titleView;
    public final ScaledTextView bodyView;
    public final ScaledTextView actionButton;

    public NotificationView(Context context) {
        super(context);
        int screenW = UiUtils.getScreenMinDimension(context);
        // The green rounded background replaces the black one set by IslandBaseView.
        setBackground(UiUtils.createRoundedDrawable(Color.parseColor("#188038"), (screenW * 6.5f) / 100.0f));
        // For a 1080 px screen side, padding is 43, the large icon is 97 px and the header icon is
        // 66 px.
        int padding = (4 * screenW) / 100;
        int iconSize = (screenW * 9) / 100;
        this.iconView = new ImageView(context);
        this.iconView.setId(99);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        // The large icon sits at the top end. The header fills the space before it and shares its
        // top edge.
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        iconParams.setMargins(padding, padding, padding, padding);
        addView(this.iconView, iconParams);
        LinearLayout header = new LinearLayout(context);
        header.setId(100);
        header.setOrientation(LinearLayout.HORIZONTAL);
        // 16 is Gravity.CENTER_VERTICAL, which centres the icon, texts and dots within the row.
        header.setGravity(16);
        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(-1, -2);
        headerParams.addRule(RelativeLayout.START_OF, this.iconView.getId());
        headerParams.addRule(RelativeLayout.ALIGN_TOP, this.iconView.getId());
        headerParams.setMargins(padding, 0, 0, 0);
        addView(header, headerParams);
        int smallIconSize = (int) ((6.2f * screenW) / 100.0f);
        ImageView appIcon = new ImageView(context);
        appIcon.setId(100);
        appIcon.setImageResource(R.drawable.ic_title_map);
        header.addView(appIcon, smallIconSize, smallIconSize);
        ScaledTextView appName = new ScaledTextView(context);
        appName.setTextColor(-1);
        appName.applyStyle(400, 3.2f);
        appName.setText("Maps");
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        nameParams.setMargins(padding, 0, padding / 3, 0);
        header.addView(appName, nameParams);
        View dot1 = new View(context);
        dot1.setBackground(UiUtils.createOvalDrawable(-1));
        // The dots are screenW/150 px square, which is 7 px for 1080.
        int dotSize = screenW / 150;
        header.addView(dot1, dotSize, dotSize);
        this.subTextView = new ScaledTextView(context);
        this.subTextView.setTextColor(-1);
        this.subTextView.applyStyle( 400, 3.2f);
        this.subTextView.setSingleLine();
        this.subTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // Width 0 with weight 1 gives the sub text all the header width the fixed items leave. A
        // long sub text is then cut instead of pushing "now" out of the row.
        LinearLayout.LayoutParams subParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
        subParams.setMargins(padding / 3, 0, padding / 3, 0);
        header.addView(this.subTextView, subParams);
        View dot2 = new View(context);
        dot2.setBackground(UiUtils.createOvalDrawable(-1));
        header.addView(dot2, dotSize, dotSize);
        ScaledTextView timeView = new ScaledTextView(context);
        timeView.setTextColor(-1);
        timeView.applyStyle(  400, 3.2f);
        timeView.setText("now");
        LinearLayout.LayoutParams timeParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        timeParams.setMargins(padding / 3, 0, 0, 0);
        header.addView(timeView, timeParams);
        LinearLayout textColumn = new LinearLayout(context);
        textColumn.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(-1, -2);
        textParams.addRule(RelativeLayout.BELOW, header.getId());
        textParams.addRule(RelativeLayout.START_OF, this.iconView.getId());
        // The start margin equals the header's start margin, icon and name margin added together,
        // so the title and body start under the app name. That is 66 + 2 × 43 = 152 px on a 1080
        // px side.
        textParams.setMargins(smallIconSize + (padding * 2), (padding * 2) / 3, 0, 0);
        addView(textColumn, textParams);
        this.titleView = new ScaledTextView(context);
        this.titleView.applyStyle( 600, 3.6f);
        this.titleView.setTextColor(-1);
        this.titleView.setSingleLine();
        textColumn.addView(this.titleView, -1, -2);
        this.bodyView = new ScaledTextView(context);
        this.bodyView.applyStyle( 600, 3.4f);
        this.bodyView.setTextColor(-1);
        LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bodyParams.setMargins(0, 0, 0, (padding * 2) / 3);
        textColumn.addView(this.bodyView, bodyParams);
        this.actionButton = new ScaledTextView(context);
        this.actionButton.applyStyle( 500, 3.6f);
        this.actionButton.setTextColor(-1);
        this.actionButton.setPadding(0, padding / 3, 0, padding / 3);
        // Taps go to ActionClickListener, which reads actionIntent from this view at click time.
        // It therefore uses whatever intent the latest update stored.
        this.actionButton.setOnClickListener(new ActionClickListener(this));
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        buttonParams.setMargins(0, 0, 0, (padding * 2) / 3);
        textColumn.addView(this.actionButton, buttonParams);
    }

    /**
     * A null notification returns at once and leaves the previous content showing. A missing sub
     * text or body is set to empty text, while a missing title hides the title view so it takes no
     * space.
     */
    public void setDataNotification(Notification notification) {
        if (notification == null) {
            return;
        }
        CharSequence subText = notification.extras.getCharSequence(Notification.EXTRA_SUB_TEXT);
        if (subText != null) {
            this.subTextView.setText(subText);
        } else {
            this.subTextView.setText("");
        }
        CharSequence title = notification.extras.getCharSequence(Notification.EXTRA_TITLE);
        if (title != null) {
            this.titleView.setText(title);
            this.titleView.setVisibility(VISIBLE);
        } else {
            this.titleView.setVisibility(GONE);
        }
        CharSequence body = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
        if (body != null) {
            this.bodyView.setText(body);
        } else {
            this.bodyView.setText("");
        }
        // From API 23 the large icon is read as an Icon and turned into a Drawable; earlier
        // versions read the largeIcon bitmap field. In every branch a missing image is cleared
        // with resource 0, so an old icon never stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Icon icon = notification.getLargeIcon();
            if (icon != null) {
                Drawable drawable = icon.loadDrawable(getContext());
                if (drawable != null) {
                    this.iconView.setImageDrawable(drawable);
                } else {
                    this.iconView.setImageResource(0);
                }
            } else {
                this.iconView.setImageResource(0);
            }
        } else {
            Bitmap largeIcon = notification.largeIcon;
            if (largeIcon != null) {
                this.iconView.setImageBitmap(largeIcon);
            } else {
                this.iconView.setImageResource(0);
            }
        }
        // Only the first action is shown, and a null title becomes empty text. With no actions the
        // button is hidden and actionIntent keeps its old value, which cannot be sent because the
        // hidden button takes no taps.
        if (notification.actions != null && notification.actions.length > 0) {
            this.actionButton.setVisibility(VISIBLE);
            this.actionButton.setText(notification.actions[0].title != null ? notification.actions[0].title : "");
            this.actionIntent = notification.actions[0].actionIntent;
        } else {
            this.actionButton.setVisibility(GONE);
        }
    }
}
