package androidx.appcompat.widget;

import app.island2.IslandOverlay;

/* Runs a deferred task selected by type; type 1 is the only one created. */
public final class z0_2 implements Runnable {
    public final Object target;
    public final int type;

    public z0_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void run() {
        // Type 1 (IslandOverlay's hideRunnable): removes the emptied island window one second after
        // an auto-hide cleared its content.
        ((IslandOverlay) this.target).detach();
    }
}
