package b2;

import app.work.b_2;

/**
 * A work spec: a is the id, g the initial delay, j the constraints, q whether it is expedited.
 */
public final class p_2 {
    public String a;
    public long g;
    public b_2 j;
    public boolean q;

    public p_2(String id, String workerClassName) {
        this.a = id;
        this.j = new b_2();
    }

    public p_2(p_2 other) {
        this.a = other.a;
        this.g = other.g;
        this.j = other.j;
        this.q = other.q;
    }
}
