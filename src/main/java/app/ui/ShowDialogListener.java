/*
 * Each click builds and shows a new RateDialog with the settings panel's context. No reference to
 * the dialog is kept.
 */
package app.ui;

import android.view.View;

import app.ui.dialog.RateDialog;

public final class ShowDialogListener implements View.OnClickListener {
    public final SettingsPanel container;

    public ShowDialogListener(SettingsPanel container) {
        this.container = container;
    }

    @Override
    public void onClick(View view) {
        new RateDialog(container.getContext()).show();
    }
}
