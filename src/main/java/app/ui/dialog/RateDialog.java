/*
 * Shows the rating layout with a star bar and two buttons. It keeps the current rating so the
 * create button's label and RateClickListener's choice both use the same four-star threshold.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zentenix.iphonepro.ios.R;

public final class RateDialog extends Dialog {
    public RateDialogListener listener;
    public TextView feedbackView;
    /**
     * Set to 5.0 in onCreate, so the label starts as the rating-for-me text until the user picks
     * fewer than four stars.
     */
    public float rating;

    public interface RateDialogListener {
    }

    public RateDialog(Context context) {
        super(context, android.R.style.Theme_Dialog);
    }

    public RateDialog(Context context, RateDialogListener listener) {
        super(context, android.R.style.Theme_Dialog);
        this.listener = listener;
    }

    /**
     * Needs feedbackView, so it may run only after onCreate.
     */
    public final void updateFeedbackLabel() {
        if (rating < 4.0f) {
            feedbackView.setText(R.string.feedback);
        } else {
            feedbackView.setText(R.string.rating_for_me);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_rate);

        RatingBar ratingBar = findViewById(R.id.rate_bar);
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        rating = 5.0f;

        feedbackView = findViewById(R.id.tv_create);
        feedbackView.setOnClickListener(new RateClickListener(this));

        findViewById(R.id.tv_cancel).setOnClickListener(new RateClickListener(this));
        updateFeedbackLabel();
    }
}
