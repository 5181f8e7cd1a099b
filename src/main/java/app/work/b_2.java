package app.work;

/**
 * Constraints of a work spec: b requires charging, c device idle, d battery not low.
 */
public final class b_2 {
    public boolean b;
    public boolean c;
    public boolean d;

    /**
     * Whether content-URI triggers are set; this fragment has no way to add one.
     */
    public boolean a() {
        return false;
    }
}
