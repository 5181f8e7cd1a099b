/*
 * A Handler bound to the Looper passed in, with an optional Callback. Its messages run on that
 * looper's thread, which need not be the main one.
 */
package ipc.binder;

import android.os.Handler;
import android.os.Looper;

public class MainLooperHandler extends Handler {
    public MainLooperHandler(Looper looper) {
        super(looper);
        Looper.getMainLooper();
    }

    public MainLooperHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
        Looper.getMainLooper();
    }
}
