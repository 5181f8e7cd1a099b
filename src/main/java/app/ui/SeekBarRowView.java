/*
 * Labelled slider row: a title above a line holding a down button, a SeekBarView and an up button.
 * Drags and button steps all reach the single seekListener with this row as the view argument, so
 * one listener serving several rows can call getTitle to tell them apart. seekListener is called
 * without a null check and must be set before the user interacts.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.island3.UiUtils;
import com.zentenix.iphonepro.ios.R;

@SuppressLint({"WrongConstant"})
public final class SeekBarRowView extends LinearLayout {
    public final SeekBarView seekBar;
    public SeekBarListener seekListener;
    public final ScaledTextView titleView;
    public int title;

    public SeekBarRowView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int minScreenDimension = UiUtils.getScreenMinDimension(context);
        // On a 1080px shorter side: padding 36, buttons 129px square, and the seek bar 108px high.
        int padding = minScreenDimension / 30;
        int buttonSize = (minScreenDimension * 12) / 100;
        ScaledTextView scaledTextView = new ScaledTextView(context);
        this.titleView = scaledTextView;
        scaledTextView.applyStyle(400, 3.8f);
        scaledTextView.setTextColor(Color.parseColor("#353535"));
        scaledTextView.setSingleLine();
        scaledTextView.setPadding(padding, padding, padding, 0);
        addView(scaledTextView, -2, -2);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(0);
        linearLayout.setGravity(16);
        // The inner horizontal line spans the full width; gravity 16 centres its children
        // vertically.
        addView(linearLayout, -1, -2);
        SeekBarView seekBarView = new SeekBarView(context);
        this.seekBar = seekBarView;
        ImageView downButton = new ImageView(context);
        downButton.setPadding(padding, padding, padding, padding);
        downButton.setImageResource(R.drawable.ic_down);
        downButton.setOnClickListener(new DecrementClickListener(this));
        linearLayout.addView(downButton, buttonSize, buttonSize);
        // Relays every SeekBarView event but replaces the view argument with this row, matching
        // what the step buttons pass.
        seekBarView.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            public final void onProgressChanged(View view, long progress) {
                SeekBarRowView seekBarRowView = SeekBarRowView.this;
                seekBarRowView.seekListener.onProgressChanged(seekBarRowView, progress);
            }

            @Override
            public final void onProgressCommitted(View view, long progress) {
                SeekBarRowView seekBarRowView = SeekBarRowView.this;
                seekBarRowView.seekListener.onProgressCommitted(seekBarRowView, progress);
            }

            @Override
            public final void onTrackingStarted() {
                SeekBarRowView.this.seekListener.onTrackingStarted();
            }
        });
        // Zero width with weight 1 gives the seek bar all the width between the two buttons.
        linearLayout.addView(seekBarView, new LinearLayout.LayoutParams(0, minScreenDimension / 10, 1.0f));
        ImageView upButton = new ImageView(context);
        upButton.setPadding(padding, padding, padding, padding);
        upButton.setImageResource(R.drawable.ic_up);
        upButton.setOnClickListener(new IncrementClickListener(this));
        linearLayout.addView(upButton, buttonSize, buttonSize);
    }

    // titleRes is a string resource id, kept so a listener shared by several rows can tell which
    // one fired.
    public final void bind(int titleRes, long max, long pos) {
        this.title = titleRes;
        this.titleView.setText(titleRes);
        // bind does not notify seekListener; only drags and the step buttons do.
        this.seekBar.setMax(max);
        this.seekBar.setPos(pos);
    }

    public final int getTitle() {
        return this.title;
    }

    public final void setOnSeekBarChangeListener(SeekBarListener seekBarListener) {
        this.seekListener = seekBarListener;
    }
}
