/*
 * Orders boxed Integer values ascending in the same way, returning first minus second; casting an
 * argument that is not an Integer throws ClassCastException.
 */
package app.island2;

import java.util.Comparator;

/**
 * Alternative ascending int comparator
 */
public final class AscendingIntComparatorAlt implements Comparator {
    public static final AscendingIntComparatorAlt instance = new AscendingIntComparatorAlt();

    @Override
    public int compare(Object first, Object second) {
        return (Integer) first - (Integer) second;
    }
}
