// Stand-in for an AdMob SDK internal (k4.a70): only the members DeferredAction names; never run here.
package k4;

public class a70 {
    public z50 h;
}
