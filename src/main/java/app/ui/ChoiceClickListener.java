/*
 * Handles taps on the two option views of a ChoiceToggleView: records which one was hit, tells the
 * checked listener, then repaints both options.
 */
package app.ui;

import android.view.View;
import android.widget.CompoundButton;

public final class ChoiceClickListener implements View.OnClickListener {
    public final ChoiceToggleView choice;

    public ChoiceClickListener(ChoiceToggleView choiceToggleView) {
        this.choice = choiceToggleView;
    }

    @Override
    public final void onClick(View view) {
        ChoiceToggleView choiceToggleView = this.choice;
        // True only for options[0]; a tap on any other view selects the second option.
        choiceToggleView.selectedFirst = view == choiceToggleView.options[0];
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = choiceToggleView.checkedListener;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(null, choiceToggleView.selectedFirst);
        }
        choiceToggleView.updateSelection();
    }
}
