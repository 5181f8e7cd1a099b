// Stand-in for an AdMob SDK internal (k4.nc1): only the members DeferredAction names; never run here.
package k4;

public class nc1 {
    public pf1 d;
}
