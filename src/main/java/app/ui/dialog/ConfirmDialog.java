/*
 * Builds a confirm-or-cancel dialog from string resources: a scrolling one-line title, a centered
 * message, then two full-width buttons separated by thin dividers. Both buttons use
 * ConfirmClickListener, which tells them apart by view id, so the ids set here must agree with the
 * id checked there. The confirm label is always the try-again string set in the constructor.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zentenix.iphonepro.ios.R;

import app.island3.UiUtils;
import app.ui.ScaledTextView;

@SuppressLint("ResourceType")
public final class ConfirmDialog extends BaseDialog {
    /**
     * Receives the user's choice through ConfirmClickListener. It may be null, in which case a
     * click only closes the dialog.
     */
    public final ConfirmCallback callback;
    public final int titleRes;
    public final int messageRes;
    public final int buttonRes;

    public ConfirmDialog(Context context, int titleRes, int messageRes, ConfirmCallback callback) {
        super(context);
        this.callback = callback;
        this.titleRes = titleRes;
        this.messageRes = messageRes;

        buttonRes = R.string.try_again;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sizes come from the screen width rather than its smaller side, so the dialog grows wider
        // in landscape.
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;

        LinearLayout rootView = new LinearLayout(getContext());
        rootView.setGravity(Gravity.CENTER);

        LinearLayout mainView = new LinearLayout(getContext());
        mainView.setOrientation(LinearLayout.VERTICAL);
        mainView.setGravity(Gravity.CENTER_HORIZONTAL);

        rootView.addView(mainView, screenWidth * 72 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(rootView);

        // For a 1080-pixel width the padding is 43. The title then gets margins of 57 above and 7
        // below, and each button is 124 pixels tall.
        int padding = screenWidth / 25;
        mainView.setBackground(UiUtils.createCornerDrawable(Color.parseColor("#eaffffff"),
                UiUtils.getScreenMinDimension(getContext()) / 30f));

        ScaledTextView titleView = new ScaledTextView(getContext());
        titleView.applyStyle(600, 4.3f);
        titleView.setTextColor(Color.BLACK);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(padding, padding * 4 / 3, padding, padding / 6);
        mainView.addView(titleView, params);
        titleView.setText(titleRes);
        // A single line with marquee ellipsizing scrolls only while the view is selected, which is
        // why setSelected(true) follows.
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleView.setSelected(true);

        ScaledTextView messageView = new ScaledTextView(getContext());
        messageView.setText(messageRes);
        messageView.setGravity(Gravity.CENTER_HORIZONTAL);
        messageView.setTextColor(Color.BLACK);
        messageView.setEllipsize(TextUtils.TruncateAt.END);
        messageView.applyStyle(400, 3.3f);
        params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(padding, 0, padding, padding * 4 / 3);
        mainView.addView(messageView, params);

        View divider = new View(getContext());
        divider.setBackgroundColor(Color.parseColor("#30000000"));
        mainView.addView(divider, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 1));

        ScaledTextView confirmButton = new ScaledTextView(getContext());
        // Id 123 marks the confirm button and 124 the cancel button. ConfirmClickListener runs the
        // confirm action only for 123 and treats any other id as cancel.
        confirmButton.setId(123);
        confirmButton.setTextColor(Color.parseColor("#3478f6"));
        confirmButton.applyStyle(600, 4.3f);
        confirmButton.setText(buttonRes);
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        confirmButton.setGravity(Gravity.CENTER);
        int buttonHeight = (int) (11.5f * screenWidth / 100f);
        mainView.addView(confirmButton, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, buttonHeight));

        if (buttonRes == R.string.delete) confirmButton.setTextColor(Color.parseColor("#E44848"));

        View secondDivider = new View(getContext());
        secondDivider.setBackgroundColor(Color.parseColor("#30000000"));
        mainView.addView(secondDivider, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 1));

        // Cancel uses a lighter weight than confirm, 400 against 600, at the same text size and
        // button height.
        ScaledTextView cancelButton = new ScaledTextView(getContext());
        cancelButton.setId(124);
        cancelButton.setTextColor(Color.parseColor("#3478f6"));
        cancelButton.applyStyle(400, 4.3f);
        cancelButton.setText(R.string.cancel);
        cancelButton.setOnClickListener(new ConfirmClickListener(this));
        cancelButton.setGravity(Gravity.CENTER);
        mainView.addView(cancelButton, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, buttonHeight));
    }
}
