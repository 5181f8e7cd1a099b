/*
 * Posted by the updater 2000 ms after the battery views are attached, it drops priority 0 and then
 * asks the overlay to reschedule what it shows.
 */
package app.island2;

public final class DelayedRefresh implements Runnable {
    public final IslandOverlay state;

    public DelayedRefresh(IslandOverlay overlay) {
        this.state = overlay;
    }

        @Override
        public final void run() {
            IslandOverlay overlay = this.state;
            overlay.removePriority(0);
            overlay.rescheduleShow();
        }
}
