/*
 * Handles a tap on a NotificationView's action button. It sends the view's stored action
 * PendingIntent when there is one, and then collapses the view either way. A cancelled intent is
 * only printed.
 */
package app.notification;

import android.app.PendingIntent;
import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final NotificationView owner;

    public ActionClickListener(NotificationView view) {
        this.owner = view;
    }

    @Override
    public final void onClick(View v) {
        NotificationView view = this.owner;
        PendingIntent pendingIntent = view.actionIntent;
        if (pendingIntent != null) {
            try {
                pendingIntent.send();
            } catch (PendingIntent.CanceledException ex) {
                ex.printStackTrace();
            }
        }
        view.setShow(false);
    }
}
