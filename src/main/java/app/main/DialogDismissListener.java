/*
 * On any click, casts target to Dialog and dismisses it. onClick never reads type, so every
 * instance behaves the same.
 */
package app.main;

import android.app.Dialog;
import android.view.View;

/**
 * Type 0 is the only type created: the exit dialog's cancel button, with the dialog as target.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public DialogDismissListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ((Dialog) target).dismiss();
    }
}
