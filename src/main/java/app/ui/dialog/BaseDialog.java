/*
 * Serves as a base for dialogs. Both window settings are made in the constructor, before any
 * content is set, because requestWindowFeature must come before setContentView.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * A dialog without a title bar on a transparent window, so the subclass's own panel is all that
 * shows.
 */
public class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }
}
