// Stand-in for an AdMob SDK internal (k4.y50): only the members DeferredAction names; never run here.
package k4;

public class y50 {
    public z50 r;
}
