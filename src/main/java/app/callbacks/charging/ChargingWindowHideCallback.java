/*
 * Removes ChargingWindow's contentView through its window manager, but only while added is true.
 * added is cleared before the removal and a failed removeView is ignored, so a repeated call never
 * tries to remove twice.
 */
package app.callbacks.charging;

import app.island.ChargingWindow;
import app.ui.ActionCallback;

/**
 * Runs after the calendar card has collapsed: removes its window and clears added, so the next
 * show adds it again.
 */
public final class ChargingWindowHideCallback implements ActionCallback {
    public final ChargingWindow owner;

    public ChargingWindowHideCallback(ChargingWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void onAction() {
        ChargingWindow owner = this.owner;
        if (owner.added) {
            owner.added = false;
            try {
                owner.windowManager.removeView(owner.contentView);
            } catch (Exception ignored) {
            }
        }
    }
}
