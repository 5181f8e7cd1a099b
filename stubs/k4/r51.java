// Stand-in for an AdMob SDK internal (k4.r51): only the members DeferredAction names; never run here.
package k4;

import java.util.concurrent.Executor;

public class r51 {
    public Executor f;
}
