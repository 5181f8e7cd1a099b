/*
 * Selectable list row: a centred title, a check icon at the end that spans exactly the title's
 * height, and a thin grey divider. The mode field is only stored and returned here; callers set
 * and read it.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.island3.UiUtils;
import com.zentenix.iphonepro.ios.R;

@SuppressLint({"ResourceType"})
public final class ChooseItemView extends RelativeLayout {
    public final ImageView check;
    public final View divider;
    public int mode;
    public final ScaledTextView title;

    public ChooseItemView(Context context) {
        super(context);
        int minScreenDimension = UiUtils.getScreenMinDimension(context);
        ScaledTextView scaledTextView = new ScaledTextView(context);
        this.title = scaledTextView;
        // The id gives the check icon's ALIGN_TOP and ALIGN_BOTTOM rules something to refer to.
        scaledTextView.setId(123);
        scaledTextView.setTextColor(-16777216);
        scaledTextView.applyStyle(500, 4.3f);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // On a 1080px shorter side this is 30px above and below the title; the check icon is 54px
        // wide.
        int verticalMargin = minScreenDimension / 35;
        titleParams.setMargins(0, verticalMargin, 0, verticalMargin);
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        addView(scaledTextView, titleParams);
        ImageView imageView = new ImageView(context);
        this.check = imageView;
        imageView.setImageResource(R.drawable.ic_choose);
        RelativeLayout.LayoutParams checkParams = new RelativeLayout.LayoutParams(minScreenDimension / 20, LayoutParams.MATCH_PARENT);
        checkParams.addRule(RelativeLayout.ALIGN_TOP, scaledTextView.getId());
        checkParams.addRule(RelativeLayout.ALIGN_BOTTOM, scaledTextView.getId());
        checkParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        addView(imageView, checkParams);
        View view = new View(context);
        this.divider = view;
        view.setBackgroundColor(Color.parseColor("#454545"));
        // Full width and 2px high; with no position rules RelativeLayout places it at the
        // top-left.
        addView(view, -1, 2);
    }

    public final int getMode() {
        return this.mode;
    }
}
