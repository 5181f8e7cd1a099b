// Stand-in for an AdMob SDK internal (k4.z50): only the members DeferredAction names; never run here.
package k4;

public interface z50 {
}
