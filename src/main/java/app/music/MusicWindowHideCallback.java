/*
 * Refreshes MainActivity's settings view when the permission launcher returns and ignores the
 * ActivityResult it receives. target is cast to MainActivity without a check, and type plays no
 * part in the outcome.
 */
package app.music;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.zentenix.iphonepro.ios.MainActivity;

/**
 * Result of the home screen's permission launcher. Type 1 is the only type created, with
 * MainActivity as target.
 */
public final class MusicWindowHideCallback implements ActivityResultCallback<ActivityResult> {
    public final int type;
    public final Object target;

    public MusicWindowHideCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // Whatever the result code, the permissions are read again from the system.
        ((MainActivity) target).settingsView.refreshPermissionState();
    }
}
