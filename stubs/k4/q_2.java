// Stand-in for an AdMob SDK internal (k4.q_2): only the members DeferredAction names; never run here.
package k4;

public class q_2 {
    public Object d;
}
