/*
 * Shows a rounded loading panel from the dialog_load layout, with an endlessly rotating spinner
 * and an optional message.
 */
package app.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentenix.iphonepro.ios.R;

import app.island3.UiUtils;

public final class LoadingDialog extends BaseDialog {
    /**
     * Optional; when null, the text view keeps whatever the layout gives it.
     */
    public String message;

    public ImageView spinner;
    public TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    /**
     * Turns the view a full circle about its own center every two seconds at constant speed,
     * repeating with no end.
     */
    public final void startSpinning(ImageView spinnerView) {
        RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(2000);
        animation.setRepeatCount(Animation.INFINITE);
        spinnerView.startAnimation(animation);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_load);

        ((LinearLayout) findViewById(R.id.ll)).setBackground(
                UiUtils.createCornerDrawable(Color.parseColor("#eaffffff"),
                        UiUtils.getScreenMinDimension(getContext()) / 30f));

        // These views exist only after setContentView, so the lookups must follow it.
        messageView = findViewById(R.id.tv_loading);
        spinner = findViewById(R.id.im_load);

        startSpinning(spinner);

        if (message != null) messageView.setText(message);
    }
}
