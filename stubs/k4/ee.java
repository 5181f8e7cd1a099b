// Stand-in for an AdMob SDK internal (k4.ee): only the members DeferredAction names; never run here.
package k4;

public class ee implements Runnable {
    public ee(Object target, int type) {
    }

    @Override
    public void run() {
    }
}
