/*
 * Copies every rating change into the dialog and refreshes its label, whether or not the user made
 * the change.
 */
package app.ui.dialog;

import android.widget.RatingBar;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final RateDialog dialog;

    public RatingChangeListener(RateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        dialog.rating = rating;
        dialog.updateFeedbackLabel();
    }
}
