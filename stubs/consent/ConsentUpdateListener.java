// Stand-in for the UMP consent SDK's consent-info update success listener (consent.ConsentUpdateListener here).
package consent;

public interface ConsentUpdateListener {
    void onUpdated();
}
