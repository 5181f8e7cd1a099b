/*
 * Casts its argument to Integer and unboxes it; a null or non-Integer argument throws.
 */
package app.island2;

import java.util.function.ToIntFunction;

/**
 * Unboxes Integer to int
 */
public final class IntegerUnboxer implements ToIntFunction {
    public static final IntegerUnboxer instance = new IntegerUnboxer();

    @Override
    public int applyAsInt(Object value) {
        return (Integer) value;
    }
}
