package androidx.activity;

public final class l_2 {
    /**
     * Marks a lazy value that is not computed yet.
     */
    public static final Object d = new Object();
}
