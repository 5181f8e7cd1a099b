/*
 * Row with a title that fills the free width and a 'grant' button at its end; callers set the
 * text, the button's click handler and its dimmed state.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import app.island3.UiUtils;
import com.zentenix.iphonepro.ios.R;

@SuppressLint({"WrongConstant"})
public final class GrantRowView extends LinearLayout {
    public final ScaledTextView actionView;
    public final ScaledTextView titleView;

    public GrantRowView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(16);
        int minScreenDimension = UiUtils.getScreenMinDimension(context);
        // On a 1080px shorter side: 43px side padding, 21px vertical padding, and 10px above and
        // below the text inside the button.
        int sidePadding = minScreenDimension / 25;
        int verticalPadding = sidePadding / 2;
        setPadding(sidePadding, verticalPadding, sidePadding, verticalPadding);
        ScaledTextView title = new ScaledTextView(context);
        this.titleView = title;
        title.applyStyle(400, 4.5f);
        title.setTextColor(Color.parseColor("#333333"));
        // Zero width with weight 1 pushes the button to the end whatever the title length.
        addView(title, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        ScaledTextView grantButton = new ScaledTextView(context);
        this.actionView = grantButton;
        int buttonPadding = minScreenDimension / 100;
        grantButton.setPadding(sidePadding, buttonPadding, sidePadding, buttonPadding);
        grantButton.applyStyle(400, 4.5f);
        grantButton.setTextColor(Color.WHITE);
        grantButton.setBackgroundResource(R.drawable.sel_tv_action_ads);
        grantButton.setText(R.string.grant);
        addView(grantButton, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public final void setOnGrantClick(View.OnClickListener onClickListener) {
        this.actionView.setOnClickListener(onClickListener);
    }

    // Only the button's alpha changes, to 0.4 when dimmed or 1 otherwise; the click listener stays
    // attached in both states.
    public final void setStatus(boolean dimmed) {
        this.actionView.setAlpha(dimmed ? 0.4f : 1.0f);
    }

    public final void setTextContent(int textRes) {
        this.titleView.setText(textRes);
    }
}
