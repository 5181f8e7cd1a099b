package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.island3.UiUtils;
import com.zentenix.iphonepro.ios.R;

/**
 * A title above a row of down button, seek bar and up button. seekListener must be set before any
 * interaction, because every path calls it without a null check.
 */
@SuppressLint({"WrongConstant"})
public final class SeekBarRowView extends LinearLayout {
    public final SeekBarView seekBar;
    public SeekBarListener seekListener;
    public final ScaledTextView titleView;
    public int title;

    public SeekBarRowView(Context context) {
        super(context);
        setOrientation(1);
        int minScreenDimension = UiUtils.getScreenMinDimension(context);
        // For example, a 1080px short side gives 36px padding, 129px square buttons and a
        // 108px-tall bar.
        int i = minScreenDimension / 30;
        int i2 = (minScreenDimension * 12) / 100;
        ScaledTextView scaledTextView = new ScaledTextView(context);
        this.titleView = scaledTextView;
        scaledTextView.applyStyle(400, 3.8f);
        scaledTextView.setTextColor(Color.parseColor("#353535"));
        scaledTextView.setSingleLine();
        scaledTextView.setPadding(i, i, i, 0);
        addView(scaledTextView, -2, -2);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(0);
        linearLayout.setGravity(16);
        addView(linearLayout, -1, -2);
        SeekBarView seekBarView = new SeekBarView(context);
        this.seekBar = seekBarView;
        ImageView imageView = new ImageView(context);
        imageView.setPadding(i, i, i, i);
        imageView.setImageResource(R.drawable.ic_down);
        imageView.setOnClickListener(new DecrementClickListener(this));
        linearLayout.addView(imageView, i2, i2);
        // Re-sends bar events with this row as the view, so the receiver sees the row and can read
        // getTitle().
        seekBarView.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            public final void onProgressChanged(View view, long j) {
                SeekBarRowView seekBarRowView = SeekBarRowView.this;
                seekBarRowView.seekListener.onProgressChanged(seekBarRowView, j);
            }

            @Override
            public final void onProgressCommitted(View view, long j) {
                SeekBarRowView seekBarRowView = SeekBarRowView.this;
                seekBarRowView.seekListener.onProgressCommitted(seekBarRowView, j);
            }

            @Override
            public final void onTrackingStarted() {
                SeekBarRowView.this.seekListener.onTrackingStarted();
            }
        });
        // Zero width with weight 1 gives the bar all the space between the two buttons.
        linearLayout.addView(seekBarView, new LinearLayout.LayoutParams(0, minScreenDimension / 10, 1.0f));
        ImageView imageView2 = new ImageView(context);
        imageView2.setPadding(i, i, i, i);
        imageView2.setImageResource(R.drawable.ic_up);
        imageView2.setOnClickListener(new IncrementClickListener(this));
        linearLayout.addView(imageView2, i2, i2);
    }

    // i is a string resource id, kept so a listener shared by several rows can tell which one
    // fired.
    public final void bind(int i, long j, long j2) {
        this.title = i;
        this.titleView.setText(i);
        this.seekBar.setMax(j);
        this.seekBar.setPos(j2);
    }

    public final int getTitle() {
        return this.title;
    }

    public final void setOnSeekBarChangeListener(SeekBarListener seekBarListener) {
        this.seekListener = seekBarListener;
    }
}
