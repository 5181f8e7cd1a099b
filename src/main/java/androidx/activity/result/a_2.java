package androidx.activity.result;

public final class a_2 {
    public static StringBuilder e(String str) {
        return new StringBuilder(str);
    }
}
