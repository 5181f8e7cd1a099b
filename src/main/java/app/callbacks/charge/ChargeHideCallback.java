/*
 * Removes ChargingIsland's chargingView through the island's window manager, but only while shown
 * is true. The flag is cleared before removeView and any exception from the removal is swallowed,
 * so shown ends false either way and a second run does nothing.
 */
package app.callbacks.charge;

import app.island.ChargingIsland;
import app.ui.ActionCallback;

/**
 * Runs after the weather card has collapsed: removes its window and clears shown, so the next show
 * adds it again.
 */
public final class ChargeHideCallback implements ActionCallback {
    public final Object target;
    public final int type;

    public ChargeHideCallback(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onAction() {
        // Type 2, from ChargingIsland, is the only one created.
        ChargingIsland owner = (ChargingIsland) this.target;
        if (owner.shown) {
            owner.shown = false;
            try {
                owner.windowManager.removeView(owner.chargingView);
            } catch (Exception ignored) {
            }
        }
    }
}
