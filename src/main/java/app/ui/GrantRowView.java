package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import app.island3.UiUtils;
import com.zentenix.iphonepro.ios.R;

/**
 * A horizontal row with a title and a Grant button. The title takes all the width the button
 * leaves.
 */
@SuppressLint({"WrongConstant"})
public final class GrantRowView extends LinearLayout {
    public final ScaledTextView actionView;
    public final ScaledTextView titleView;

    public GrantRowView(Context context) {
        super(context);
        setOrientation(0);
        setGravity(16);
        int minScreenDimension = UiUtils.getScreenMinDimension(context);
        // For example, a 1080px short side gives 43px side padding, 21px vertical padding and 10px
        // padding inside the button.
        int i = minScreenDimension / 25;
        int i2 = i / 2;
        setPadding(i, i2, i, i2);
        ScaledTextView scaledTextView = new ScaledTextView(context);
        this.titleView = scaledTextView;
        scaledTextView.applyStyle(400, 4.5f);
        scaledTextView.setTextColor(Color.parseColor("#333333"));
        addView(scaledTextView, new LinearLayout.LayoutParams(0, -2, 1.0f));
        ScaledTextView scaledTextView2 = new ScaledTextView(context);
        this.actionView = scaledTextView2;
        int i3 = minScreenDimension / 100;
        scaledTextView2.setPadding(i, i3, i, i3);
        scaledTextView2.applyStyle(400, 4.5f);
        scaledTextView2.setTextColor(-1);
        scaledTextView2.setBackgroundResource(R.drawable.sel_tv_action_ads);
        scaledTextView2.setText(R.string.grant);
        addView(scaledTextView2, -2, -2);
    }

    public final void setOnGrantClick(View.OnClickListener onClickListener) {
        this.actionView.setOnClickListener(onClickListener);
    }

    // Only the button's alpha changes (0.4 when true). Its click listener stays active.
    public final void setStatus(boolean z) {
        this.actionView.setAlpha(z ? 0.4f : 1.0f);
    }

    public final void setTextContent(int i) {
        this.titleView.setText(i);
    }
}
