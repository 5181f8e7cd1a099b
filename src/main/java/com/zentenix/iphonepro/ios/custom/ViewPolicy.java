/*
 * Builds a full-screen dim overlay with a centred card that holds a checkbox and a Skip/Agree row,
 * all sized from the screen's shorter side. Clicks go to small listener objects that each receive
 * this view: PolicyTapListener for the backdrop, PolicyClickListener for Skip, PolicyAgreeListener
 * for Agree and CheckColorListener for the box. The owner registers through setPolicyResult, which
 * stores a PolicyResult in listener. agreeCheckBox and agreeButton are kept as fields, so code
 * holding this view can reach them.
 */
package com.zentenix.iphonepro.ios.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentenix.iphonepro.ios.R;

import app.island3.UiUtils;
import app.ui.CheckColorListener;
import app.ui.NoopClickListener;
import app.ui.PolicyAgreeListener;
import app.ui.PolicyClickListener;
import app.ui.PolicyTapListener;
import app.ui.ScaledTextView;

/**
 * The policy screen's consent overlay: a dim layer with a white card that holds the agree box,
 * Skip and Agree. It is inflated from dialog_policy and builds its content in code.
 */
@SuppressLint({"WrongConstant"})
public final class ViewPolicy extends FrameLayout {
    // Read by NoopClickListener; nothing writes it.
    public static int state;
    public final CheckBox agreeCheckBox;
    public final TextView agreeButton;
    // Null until setPolicyResult is called.
    public PolicyResult listener;

    public interface PolicyResult {
        void onSkipClicked();
    }

    public ViewPolicy(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // #80000000 is black at half alpha, so whatever lies behind stays visible but dimmed.
        setBackgroundColor(Color.parseColor("#80000000"));
        // A tap on the dim area skips, like the Skip button.
        setOnClickListener(new PolicyTapListener(this));
        // Hidden until ActivityPolicy.onClick shows it, which it does only from GONE.
        setVisibility(View.GONE);
        // For a 1080px short side: padding 43, card width 864 and corner radius 36.
        int minScreenDimension = UiUtils.getScreenMinDimension(getContext());
        int padding = minScreenDimension / 25;
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        // The bottom inset is only half, and each button adds padding/2 below its text, so for a
        // padding of 43 the gap to the card edge is 21 plus 21.
        card.setPadding(padding, padding, padding, padding / 2);
        card.setBackground(UiUtils.createCornerDrawable(Color.WHITE, minScreenDimension / 30.0f));
        // Taps on the card are swallowed, so they do not reach the dim area's listener.
        card.setOnClickListener(NoopClickListener.INSTANCE);
        addView(card, new FrameLayout.LayoutParams((minScreenDimension * 4) / 5, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        CheckBox checkBox = new CheckBox(context);
        this.agreeCheckBox = checkBox;
        checkBox.setText(R.string.policy_agree);
        checkBox.setTextColor(Color.parseColor("#333333"));
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size is 3.8% of the short side in pixels,
        // about 41px for a side of 1080.
        checkBox.setTextSize(0, (minScreenDimension * 3.8f) / 100.0f);
        checkBox.setOnCheckedChangeListener(new CheckColorListener(this));
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the box spans the card's width.
        card.addView(checkBox, -1, -2);
        LinearLayout buttonRow = new LinearLayout(context);
        // END gravity pushes both buttons to the trailing edge, with Skip before Agree in the
        // order they are added.
        buttonRow.setGravity(Gravity.END);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, -2);
        // A top margin of padding/2 separates the row from the checkbox: 21px when the padding is
        // 43.
        rowParams.setMargins(0, padding / 2, 0, 0);
        card.addView(buttonRow, rowParams);
        ScaledTextView skipView = new ScaledTextView(context);
        skipView.applyStyle(500, 4.2f);
        skipView.setText(R.string.skip);
        skipView.setTextColor(Color.parseColor("#555555"));
        skipView.setPadding(padding, padding / 2, padding, padding / 2);
        skipView.setOnClickListener(new PolicyClickListener(this));
        buttonRow.addView(skipView, -2, -2);
        ScaledTextView agreeView = new ScaledTextView(context);
        this.agreeButton = agreeView;
        agreeView.applyStyle(600, 4.2f);
        agreeView.setText(R.string.agree);
        // Grey, as for an unchecked box: ActivityPolicy's setChecked(false) on an unchecked box
        // fires no change, so CheckColorListener never sets this first colour.
        agreeView.setTextColor(Color.parseColor("#60555555"));
        agreeView.setPadding(padding, padding / 2, padding, padding / 2);
        agreeView.setOnClickListener(new PolicyAgreeListener(this));
        buttonRow.addView(agreeView, -2, -2);
    }

    // Replaces any earlier listener, since only one is held.
    public final void setPolicyResult(PolicyResult policyResult) {
        this.listener = policyResult;
    }
}
