/*
 * Immutable two-value holder whose equality, hash and text form are built from both components,
 * and either component may be null.
 */
package app.util;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Pair<A, B> implements Serializable {
    public final A first;
    public final B second;

    public Pair(A first, B second) {
        this.first = first;

        this.second = second;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair pair = (Pair) o;
        // The second component is compared only when the first ones match under Intrinsics.areEqual.
        if (Intrinsics.areEqual(this.first, pair.first)) {
            return Intrinsics.areEqual(this.second, pair.second);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        A a = this.first;
        int i = 0;
        // The first hash is weighted by 31 and a null component counts as 0, so first null and
        // second "a" gives just "a".hashCode().
        int hashCode = (a == null ? 0 : a.hashCode()) * 31;
        B b = this.second;
        if (b != null) {
            i = b.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public final String toString() {
        // Prints as "(x, y)", with a null component shown as null.
        return "(" + this.first + ", " + this.second + ')';
    }
}
