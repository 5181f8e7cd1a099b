// Stand-in for an AdMob SDK internal (k4.ee1): only the members DeferredAction names; never run here.
package k4;

public class ee1 {
    public void zzr() {
    }
}
