/*
 * Holds a target and a type, and on run casts the target to IslandOverlay and calls detach,
 * whatever the type; a target of any other class throws ClassCastException.
 */
package app.island2;

/* Runs a deferred task selected by type; type 1 is the only one created. */
public final class DetachRunnable implements Runnable {
    public final Object target;
    public final int type;

    public DetachRunnable(Object target, int type) {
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
