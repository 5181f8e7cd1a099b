/*
 * Throws on contract failures. The first two helpers raise NullPointerException naming the null
 * expression or parameter, and return normally otherwise. throwUninitializedProperty always throws
 * IllegalStateException and never returns.
 */
package checks;

public final class NullChecks {
    public static void checkExpressionNotNull(Object obj, String expression) {
        if (obj == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void checkParameterNotNull(Object obj, String name) {
        if (obj == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void throwUninitializedProperty(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }
}
