package app.ui.dialog;

import android.view.View;

/**
 * Re-applies the system UI flags on the watched view each time the system clears fullscreen.
 */
public final class ImmersiveModeListener implements View.OnSystemUiVisibilityChangeListener {
    public final View view;

    public ImmersiveModeListener(View view) {
        this.view = view;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        View view = ImmersiveModeListener.this.view;
        // re-apply the layout flags with fullscreen (4) and hide-navigation (2) once the fullscreen
        // flag has been cleared
        if ((visibility & 4) == 0) view.setSystemUiVisibility(1542);
    }
}
