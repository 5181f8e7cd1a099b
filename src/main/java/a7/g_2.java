package a7;

/**
 * Null-safe comparison and null checks used by the util and table fragments; {@link #c} is the
 * table's shared instance.
 */
public final class g_2 {
    public static g_2 c;

    public g_2() {
    }

    public static boolean b(Object obj, Object obj2) {
        return obj == null ? obj2 == null : obj.equals(obj2);
    }

    public static void k(Object obj, String name) {
        if (obj == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void h(Object obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
    }
}
