// Stand-in for an AdMob SDK internal (k4.gy0): only the members DeferredAction names; never run here.
package k4;

public class gy0 {
    public void c() {
    }
}
