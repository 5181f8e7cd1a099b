// Stand-in for an AdMob SDK internal (k4.rl2): only the members DeferredAction names; never run here.
package k4;

public class rl2 {
    public boolean F;
}
