// Stand-in for an AdMob SDK internal (k4.pf1): only the members DeferredAction names; never run here.
package k4;

public class pf1 {
    public static Object d(int code, Object first, Object second) {
        return null;
    }

    public void S(Object value) {
    }
}
