/*
 * Orders boxed Integer values from smallest to largest by returning the first minus the second,
 * through one shared stateless instance.
 */
package app.island2;

import java.util.Comparator;

/**
 * Ascending int comparator
 */
public final class AscendingIntComparator implements Comparator {
    public static final AscendingIntComparator instance = new AscendingIntComparator();

    @Override
    public int compare(Object first, Object second) {
        return (Integer) first - (Integer) second;
    }
}
