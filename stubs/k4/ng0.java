// Stand-in for an AdMob SDK internal (k4.ng0): only the members DeferredAction names; never run here.
package k4;

public class ng0 {
    public boolean d;
}
