/*
 * Removes MusicWindow's musicView through the window manager that the window holds, but only while
 * visible is true. The flag drops before removeView and any removal exception is caught, so a
 * repeated run leaves the view alone.
 */
package app.callbacks.music;

import app.island.MusicWindow;
import app.ui.ActionCallback;

/**
 * Runs after the music card has collapsed: removes its window and clears visible, so the next show
 * adds it again.
 */
public final class MusicWindowHideCallback implements ActionCallback {
    public final Object target;
    public final int type;

    public MusicWindowHideCallback(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onAction() {
        // Type 3, from MusicWindow, is the only one created.
        MusicWindow owner = (MusicWindow) this.target;
        if (owner.visible) {
            owner.visible = false;
            try {
                owner.windowManager.removeView(owner.musicView);
            } catch (Exception ignored) {
            }
        }
    }
}
