// Stand-in for an AdMob SDK internal (k4.mm): only the members DeferredAction names; never run here.
package k4;

public class mm {
    public static void l(Object target, String name) {
    }
}
