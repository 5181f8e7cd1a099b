/*
 * Runs when the switch-off fade ends and passes the toggle's checked flag to its status callback,
 * if one is set. The flag is read when the fade ends, not when it starts.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class SwitchOffAnimListener extends AnimatorListenerAdapter {
    public final ToggleSwitchView toggle;

    public SwitchOffAnimListener(ToggleSwitchView toggleSwitchView) {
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
