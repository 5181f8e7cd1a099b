/*
 * Builds a dialog of ten rows, one per delay option, each labeled with the formatted duration
 * PrefsHelper.getDelayMillis returns for its index. The row whose index equals the stored
 * getShowTimeDynamic value is checked. Layout and sizing match ChoiceDialog: a transparent,
 * untitled window holding a rounded panel 75% as wide as the screen's smaller side.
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

import music.MusicWindowHideCallback;
import app.island3.PrefsHelper;
import app.island3.UiUtils;
import app.ui.ChooseItemView;
import app.ui.ModeTapListener;

public final class NumberChoiceDialog extends Dialog {
    public final ChoiceListener listener;

    public NumberChoiceDialog(Context context, ChoiceListener listener) {
        super(context);
        this.listener = listener;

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

        rootView.addView(mainView, minDimension * 75 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(rootView);
        mainView.setBackground(UiUtils.createCornerDrawable(Color.parseColor("#f1ffffff"), minDimension / 25));
        // Integer division runs first, so a 720-pixel side gives 28. Padding is then 56
        // horizontally and 28 vertically.
        int padding = minDimension / 25 * 2;
        mainView.setPadding(padding, minDimension / 25, padding, minDimension / 25);

        int index = PrefsHelper.getShowTimeDynamic(getContext());
        // Indices 0 to 9 become each row's mode. A stored value outside that range leaves every
        // row unchecked.
        for (int i = 0; i < 10; i++) {
            ChooseItemView itemView = new ChooseItemView(getContext());
            if (i == 0) itemView.divider.setVisibility(View.GONE);
            // Each row gets a new callback bound to this dialog, while the row's index travels
            // through itemView.mode.
            MusicWindowHideCallback callback = new MusicWindowHideCallback(this, 2);
            itemView.mode = i;
            itemView.check.setVisibility(i == index ? View.VISIBLE : View.GONE);
            itemView.title.setText(UiUtils.formatTimeLabel(itemView.getContext(), PrefsHelper.getDelayMillis(i)));
            itemView.setOnClickListener(new ModeTapListener(itemView, callback));
            mainView.addView(itemView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
