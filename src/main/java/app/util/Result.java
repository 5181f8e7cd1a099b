/*
 * Holds either a success value or a Failure wrapping a Throwable in one untyped field, so callers
 * tell them apart with instanceof Failure or exceptionOrNull. Equality, hashing and printing all
 * go through that field.
 */
package app.util;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Result<T> implements Serializable {
    /**
     * Either the plain success value, possibly null, or a Failure instance.
     */
    public final Object value;

    public static final class Failure implements Serializable {
        public final Throwable exception;

        public Failure(Throwable th) {
            // A Failure must carry an exception, and null is rejected here.
            Intrinsics.checkNotNullParameter(th, "exception");
            this.exception = th;
        }

        @Override
        public final boolean equals(Object obj) {
            return (obj instanceof Failure) && Intrinsics.areEqual(this.exception, ((Failure) obj).exception);
        }

        @Override
        public final int hashCode() {
            return this.exception.hashCode();
        }

        @Override
        public final String toString() {
            StringBuilder e = new StringBuilder("Failure(");
            e.append(this.exception);
            e.append(')');
            return e.toString();
        }
    }

    public Result(Object obj) {
        this.value = obj;
    }

    /**
     * Takes the raw stored value, not a Result, and returns the exception only for a Failure, else
     * null.
     */
    public static final Throwable exceptionOrNull(Object obj) {
        if (obj instanceof Failure) {
            return ((Failure) obj).exception;
        }
        return null;
    }

    public static int hashCodeOf(Object obj) {
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof Result) && Intrinsics.areEqual(this.value, ((Result) obj).value);
    }

    @Override
    public final int hashCode() {
        return hashCodeOf(this.value);
    }

    @Override
    public final String toString() {
        Object obj = this.value;
        if (obj instanceof Failure) {
            return obj.toString();
        }
        // Any value that is not a Failure, null included, prints as Success(...), for example
        // Success(null).
        return "Success(" + this.value + ")";
    }
}
