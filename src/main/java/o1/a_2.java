package o1;

import androidx.tracing.Trace;

public final class a_2 {
    public static boolean a() {
        return Trace.isEnabled();
    }
}
