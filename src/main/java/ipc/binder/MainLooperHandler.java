package ipc.binder;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs on whichever looper is passed, not necessarily the main one.
 */
public class MainLooperHandler extends Handler {
    public MainLooperHandler(Looper loop) {
        super(loop);
        Looper.getMainLooper();
    }

    public MainLooperHandler(Looper loop, Handler.Callback callback) {
        super(loop, callback);
        Looper.getMainLooper();
    }
}
