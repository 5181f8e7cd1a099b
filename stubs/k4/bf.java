// Stand-in for an AdMob SDK internal (k4.bf): only the members DeferredAction names; never run here.
package k4;

public class bf implements Runnable {
    public bf(Object target, int type) {
    }

    @Override
    public void run() {
    }
}
