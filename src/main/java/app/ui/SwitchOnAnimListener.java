/*
 * Runs when the switch-on fade ends and hands the toggle's checked flag, read at that moment
 * rather than when the fade began, to its status callback; nothing happens if no callback is set.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class SwitchOnAnimListener extends AnimatorListenerAdapter {
    public final ToggleSwitchView toggle;

    public SwitchOnAnimListener(ToggleSwitchView toggleSwitchView) {
        super();
        this.toggle = toggleSwitchView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        ToggleSwitchView toggleSwitchView = this.toggle;
        ToggleSwitchView.ToggleStatusCallback toggleStatusCallback = toggleSwitchView.statusCallback;
        if (toggleStatusCallback != null) {
            toggleStatusCallback.onStatusChanged(toggleSwitchView.checked);
        }
    }
}
