/*
 * Flips a ToggleSwitchView on tap and animates it over 300ms: the thumb slides and the two
 * backgrounds cross-fade. The status callback is reached only when the fade of onBackground ends.
 */
package app.ui;

import android.view.View;

public final class SwitchToggleClickListener implements View.OnClickListener {
    public final ToggleSwitchView toggle;

    public SwitchToggleClickListener(ToggleSwitchView toggleSwitchView) {
        this.toggle = toggleSwitchView;
    }

    @Override
    public final void onClick(View view) {
        ToggleSwitchView toggleSwitchView = this.toggle;
        toggleSwitchView.thumb.clearAnimation();
        toggleSwitchView.onBackground.clearAnimation();
        toggleSwitchView.offBackground.clearAnimation();
        // checked changes at once, so it already holds the new state during the animation.
        boolean checked = !toggleSwitchView.checked;
        toggleSwitchView.checked = checked;
        if (checked) {
            // Thumb travel is width minus height; for a 111 by 68 track that is 43px to the right.
            toggleSwitchView.thumb.animate().translationX(toggleSwitchView.getWidth() - toggleSwitchView.getHeight()).setDuration(300L).start();
            toggleSwitchView.offBackground.animate().alpha(0.0f).setDuration(300L).start();
            toggleSwitchView.onBackground.animate().alpha(1.0f).setDuration(300L).setListener(new SwitchOnAnimListener(toggleSwitchView)).start();
            return;
        }
        toggleSwitchView.thumb.animate().translationX(0.0f).setDuration(300L).start();
        toggleSwitchView.offBackground.animate().alpha(1.0f).setDuration(300L).start();
        toggleSwitchView.onBackground.animate().alpha(0.0f).setDuration(300L).setListener(new SwitchOffAnimListener(toggleSwitchView)).start();
    }
}
