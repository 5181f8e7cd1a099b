/*
 * Horizontal settings row with an icon, a two-line label and a pair of option views whose
 * highlight follows selectedFirst. All sizes are shares of the shorter screen side. options is not
 * built here and must be assigned with at least two views before updateSelection runs or
 * ChoiceClickListener is used.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.island3.UiUtils;
import com.zentenix.iphonepro.ios.R;

@SuppressLint({"WrongConstant"})
public final class ChoiceToggleView extends LinearLayout {
    public final ImageView icon;
    public CompoundButton.OnCheckedChangeListener checkedListener;
    public ImageView[] options;
    public final int iconWidth;
    public final int labelWidth;
    public boolean selectedFirst;
    public final ScaledTextView label;

    public ChoiceToggleView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(16);
        // On a 1080px shorter side: icon padding 54, vertical padding 21, and the icon view 172
        // wide by 64 high.
        int minScreenDimension = UiUtils.getScreenMinDimension(context);
        int iconPadding = minScreenDimension / 20;
        int verticalPadding = (minScreenDimension * 2) / 100;
        setPadding(0, verticalPadding, 0, verticalPadding);
        this.iconWidth = (minScreenDimension * 8) / 100;
        this.labelWidth = (minScreenDimension * 18) / 100;
        ImageView imageView = new ImageView(context);
        this.icon = imageView;
        imageView.setPadding(iconPadding, 0, (iconPadding * 3) / 4, 0);
        addView(imageView, (minScreenDimension * 16) / 100, (minScreenDimension * 6) / 100);
        ScaledTextView scaledTextView = new ScaledTextView(context);
        this.label = scaledTextView;
        scaledTextView.applyStyle(400, 3.8f);
        scaledTextView.setTextColor(Color.parseColor("#454545"));
        scaledTextView.setGravity(16);
        scaledTextView.setLines(2);
        // Zero width with weight 1 lets the label take all the space left after the icon.
        addView(scaledTextView, new LinearLayout.LayoutParams(0, -2, 1.0f));
    }

    // The selected option gets a white tint and the 'choose' background, the other gets grey
    // #454545 and the plain background; the left drawables always go on options[0] and the right
    // ones on options[1].
    public final void updateSelection() {
        if (this.selectedFirst) {
            this.options[0].setColorFilter(-1);
            this.options[1].setColorFilter(Color.parseColor("#454545"));
            this.options[0].setBackgroundResource(R.drawable.bg_left_choose_setting);
            this.options[1].setBackgroundResource(R.drawable.bg_right_setting);
            return;
        }
        this.options[0].setColorFilter(Color.parseColor("#454545"));
        this.options[1].setColorFilter(-1);
        this.options[0].setBackgroundResource(R.drawable.bg_left_setting);
        this.options[1].setBackgroundResource(R.drawable.bg_right_choose_setting);
    }

    public final void setContent(int iconRes, int labelRes) {
        this.icon.setImageResource(iconRes);
        this.label.setText(labelRes);
    }
}
