package a3;

public final class e {
    public static String e(String a, String b) {
        return a + b;
    }
}
