/*
 * Handles a tap on a notification action button: when the action carries a pending intent, the
 * enclosing notification view is hidden and then the intent is sent; an action without an intent
 * does nothing.
 */
package app.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.view.View;

public final class ActionClickListener2 implements View.OnClickListener {

	public final NotificationView2.ActionButton actionButton;

	public ActionClickListener2(NotificationView2.ActionButton actionButton) {
		this.actionButton = actionButton;
	}

	@Override
	public final void onClick(View v) {
		Notification.Action action = actionButton.action;
		if (action.actionIntent != null) {
			actionButton.owner.setShow(false);
			try {
				action.actionIntent.send();
			} catch (PendingIntent.CanceledException e) {
				// A cancelled intent only prints its stack trace, and the view stays hidden.
				e.printStackTrace();
			}
		}
	}

}
