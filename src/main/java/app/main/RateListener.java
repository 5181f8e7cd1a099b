/*
 * Holds a MainActivity reference as a RateDialog listener and declares no methods of its own.
 */
package app.main;

import com.zentenix.iphonepro.ios.MainActivity;

import app.ui.dialog.RateDialog;

/**
 * Set on the rate dialog that Back opens. BackgroundLoader type 0 finishes this activity after any
 * button.
 */
public final class RateListener implements RateDialog.RateDialogListener {
    public final MainActivity activity;

    public RateListener(MainActivity activity) {
        this.activity = activity;
    }
}
