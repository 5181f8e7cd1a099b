/*
 * Builds a dialog listing three wind-speed units, with a check beside the unit currently stored in
 * PrefsHelper. The window has no title and a transparent background, so the rounded panel drawn in
 * onCreate is the only visible frame. Each row gets its own ChooseItemView, callback and click
 * listener, and stores its index as its mode.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import charging.ChargingWindowHideCallback;
import app.island3.PrefsHelper;
import app.island3.UiUtils;
import app.ui.ChooseItemView;
import app.ui.ModeClickListener;

public final class ChoiceDialog extends Dialog {
    public final ChoiceListener listener;

    public ChoiceDialog(Context context, ChoiceListener listener) {
        super(context);
        this.listener = listener;

        // Must be requested before content is set, which happens later in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int minDimension = UiUtils.getScreenMinDimension(getContext());

        LinearLayout rootView = new LinearLayout(getContext());
        rootView.setGravity(Gravity.CENTER);

        LinearLayout mainView = new LinearLayout(getContext());
        mainView.setOrientation(LinearLayout.VERTICAL);
        mainView.setGravity(Gravity.CENTER_HORIZONTAL);

        // The panel is 75% of the screen's smaller side. For a 1080-pixel side it is 810 pixels
        // wide, with corner radius 43 and padding of 86 horizontally and 43 vertically, because
        // 1080 / 25 rounds down to 43 first.
        rootView.addView(mainView, minDimension * 75 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(rootView);
        mainView.setBackground(UiUtils.createCornerDrawable(Color.parseColor("#f1ffffff"), minDimension / 25));

        int padding = minDimension / 25 * 2;
        mainView.setPadding(padding, minDimension / 25, padding, minDimension / 25);

        int speedUnit = PrefsHelper.getWindSpeed(getContext());
        for (int i : new int[] { 0, 1, 2 }) {
            ChooseItemView itemView = new ChooseItemView(getContext());
            // The first row hides its divider so no line sits above the list.
            if (i == 0) itemView.divider.setVisibility(View.GONE);
            ChargingWindowHideCallback callback = new ChargingWindowHideCallback(this);
            itemView.mode = i;
            itemView.check.setVisibility(i == speedUnit ? View.VISIBLE : View.GONE);
            itemView.title.setText(PrefsHelper.getSpeedUnit(i));
            itemView.setOnClickListener(new ModeClickListener(itemView, callback));
            mainView.addView(itemView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
