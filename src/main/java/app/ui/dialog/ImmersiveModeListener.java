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
        // re-apply the layout flags with fullscreen and hide-navigation once the fullscreen flag
        // has been cleared
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }
}
