// Stand-in for an AdMob SDK internal (k4.t80): only the members DeferredAction names; never run here.
package k4;

public class t80 {
    public void destroy() {
    }
}
