package app.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.work.h_2;

public abstract class WorkerFactory {
    public static final String TAG = h_2.e("WorkerFactory");

    /**
     * Returns null rather than throwing when the class cannot be found or loaded as a
     * ListenableWorker.
     */
    public final ListenableWorker createWorkerByName(Context context, String str, WorkerParameters workerParameters) {
        Class<? extends ListenableWorker> cls = null;
        try {
            cls = Class.forName(str).asSubclass(ListenableWorker.class);
        } catch (Throwable th) {
            h_2.c().b(TAG, a3.e.e("Invalid class: ", str), th);
        }
        ListenableWorker listenableWorker = null;
        if (cls != null) {
            try {
                // The class needs a constructor taking exactly (Context, WorkerParameters); any
                // failure is logged and leaves the result null.
                listenableWorker = (ListenableWorker) cls.getDeclaredConstructor(new Class[]{Context.class, WorkerParameters.class}).newInstance(new Object[]{context, workerParameters});
            } catch (Throwable th2) {
                h_2.c().b(TAG, a3.e.e("Could not instantiate ", str), th2);
            }
        }
        // An instance that reports isUsed() is refused, because each run must get a fresh worker.
        if (listenableWorker == null || !listenableWorker.isUsed()) {
            return listenableWorker;
        }
        throw new IllegalStateException(String.format("WorkerFactory (%s) returned an instance of a ListenableWorker (%s) which has already been invoked. createWorker() must always return a new instance of a ListenableWorker.", new Object[]{getClass().getName(), str}));
    }
}
