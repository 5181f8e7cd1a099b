// Stand-in for an AdMob SDK internal (k4.e60): only the members DeferredAction names; never run here.
package k4;

public class e60 implements z50 {
    public Listener g;

    public void d() {
    }

    public static class Listener {
        public void b() {
        }
    }
}
