/*
 * Removes NotificationWindow's notificationView through the window's own manager, guarded by
 * shown. shown is cleared first and exceptions from removeView are dropped, so the flag is false
 * afterwards and later calls do nothing.
 */
package app.callbacks.notification;

import app.island.NotificationWindow;
import app.ui.ActionCallback;

/**
 * Runs after the Maps card has collapsed: removes its window and clears shown, so the next show
 * adds it again.
 */
public final class NotificationWindowHideCallback implements ActionCallback {
    public final NotificationWindow owner;

    public NotificationWindowHideCallback(NotificationWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void onAction() {
        NotificationWindow owner = this.owner;
        if (owner.shown) {
            owner.shown = false;
            try {
                owner.windowManager.removeView(owner.notificationView);
            } catch (Exception ignored) {
            }
        }
    }
}
