/*
 * On click, reads the ChooseItemView's mode at that moment and passes it to the ChoiceListener, so
 * the selection follows the view's current mode.
 */
package app.ui;

import android.view.View;

import app.ui.dialog.ChoiceListener;

public final class ModeClickListener implements View.OnClickListener {
    public final ChooseItemView modeView;
    public final ChoiceListener selector;

    public ModeClickListener(ChooseItemView modeView, ChoiceListener selector) {
        this.modeView = modeView;
        this.selector = selector;
    }

    @Override
    public void onClick(View view) {
        selector.onSelected(modeView.getMode());
    }
}
