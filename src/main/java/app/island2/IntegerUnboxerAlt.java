/*
 * Casts its argument to Integer and returns the unboxed int from one stateless instance; a null
 * argument throws NullPointerException.
 */
package app.island2;

import java.util.function.ToIntFunction;

/**
 * Alternative unboxer for Integer to int
 */
public final class IntegerUnboxerAlt implements ToIntFunction {
    public static final IntegerUnboxerAlt instance = new IntegerUnboxerAlt();

    @Override
    public int applyAsInt(Object value) {
        return (Integer) value;
    }
}
