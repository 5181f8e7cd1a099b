package app.work;

import android.util.Log;

/**
 * The work fragments' logger: tags get a "WM-" prefix.
 */
public final class h_2 {
    private static final h_2 INSTANCE = new h_2();

    public static h_2 c() {
        return INSTANCE;
    }

    public static String e(String tag) {
        return "WM-" + tag;
    }

    public void b(String tag, String message, Throwable th) {
        Log.e(tag, message, th);
    }

    public void f(String tag, String message) {
        Log.w(tag, message);
    }
}
