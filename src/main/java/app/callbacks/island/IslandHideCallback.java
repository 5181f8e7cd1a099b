/*
 * Detaches NotificationIsland's notificationView through the island's window manager if shown is
 * set. Clearing shown first makes a second call a no-op, and an exception from removeView still
 * leaves the flag false.
 */
package app.callbacks.island;

import app.island.NotificationIsland;
import app.ui.ActionCallback;

/**
 * Runs after the notification card has collapsed: removes its window and clears shown, so the next
 * show adds it again.
 */
public final class IslandHideCallback implements ActionCallback {
    public final NotificationIsland owner;

    public IslandHideCallback(NotificationIsland owner) {
        this.owner = owner;
    }

    @Override
    public final void onAction() {
        NotificationIsland owner = this.owner;
        if (owner.shown) {
            owner.shown = false;
            try {
                owner.windowManager.removeView(owner.notificationView);
            } catch (Exception ignored) {
            }
        }
    }
}
