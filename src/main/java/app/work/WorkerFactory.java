/*
 * Creates a worker from a class name by reflection. It logs and returns null when the class is
 * missing, is not a ListenableWorker, or cannot be constructed.
 */
package app.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Logger;
import androidx.work.WorkerParameters;

public abstract class WorkerFactory {
    public static final String TAG = Logger.tagWithPrefix("WorkerFactory");

    public final ListenableWorker createWorkerByName(Context context, String str, WorkerParameters workerParameters) {
        Class<? extends ListenableWorker> cls = null;
        try {
            // A class that is not a ListenableWorker fails asSubclass and is logged like a missing
            // one.
            cls = Class.forName(str).asSubclass(ListenableWorker.class);
        } catch (Throwable th) {
            Logger.get().error(TAG, "Invalid class: " + str, th);
        }
        ListenableWorker listenableWorker = null;
        if (cls != null) {
            try {
                // The class needs a constructor taking exactly (Context, WorkerParameters).
                listenableWorker = (ListenableWorker) cls.getDeclaredConstructor(new Class[]{Context.class, WorkerParameters.class}).newInstance(new Object[]{context, workerParameters});
            } catch (Throwable th2) {
                Logger.get().error(TAG, "Could not instantiate " + str, th2);
            }
        }
        // A worker that has already been used is refused with an exception, so each call must
        // produce a fresh instance.
        if (listenableWorker == null || !listenableWorker.isUsed()) {
            return listenableWorker;
        }
        throw new IllegalStateException(String.format("WorkerFactory (%s) returned an instance of a ListenableWorker (%s) which has already been invoked. createWorker() must always return a new instance of a ListenableWorker.", new Object[]{getClass().getName(), str}));
    }
}
