package app.ui.dialog;

import android.view.View;

import com.zentenix.iphonepro.ios.ActivityApp;

/**
 * Shared by both ConfirmDialog buttons. The dialog is cancelled after either click, even when
 * there is no callback.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public ConfirmClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        ConfirmDialog dialog = this.dialog;
        // The callback must be an ActivityApp.SettingsView.ErrorCallback for the casts below.
        if (dialog.callback != null) {
            // 123 is the id of the confirm button, anything else is cancel
            if (v.getId() == 123) {
                ((ActivityApp.SettingsView.ErrorCallback) dialog.callback).loadTask.fetchLocation();
            } else {
                ((ActivityApp.SettingsView.ErrorCallback) dialog.callback).loadTask.activity.finish();
            }
        }

        dialog.cancel();
    }
}
