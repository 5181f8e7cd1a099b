// Stand-in for an AdMob SDK internal (k4.zq1): only the members DeferredAction names; never run here.
package k4;

public class zq1 {
    public Object c() {
        return null;
    }
}
