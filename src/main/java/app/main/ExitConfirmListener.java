/*
 * Holds the activity and the dialog given at construction; a click on the confirm button dismisses
 * the dialog and then finishes the activity.
 */
package app.main;

import android.app.Dialog;
import android.view.View;

import com.zentenix.iphonepro.ios.MainActivity;

public final class ExitConfirmListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public ExitConfirmListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The dialog goes first, so it does not outlive the finishing activity.
        dialog.dismiss();
        activity.finish();
    }
}
