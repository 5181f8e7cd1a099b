// Stand-in for an AdMob SDK internal (k4.xd1): only the members DeferredAction names; never run here.
package k4;

public class xd1 {
    public pf1 d;
}
