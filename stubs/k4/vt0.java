// Stand-in for an AdMob SDK internal (k4.vt0): only the members DeferredAction names; never run here.
package k4;

public class vt0 {
    public Object a;
    public Holder b;

    public static class Holder {
        public Callback a;
    }

    public static class Callback {
        public void a(Object value, boolean flag) {
        }
    }
}
