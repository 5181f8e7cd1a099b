/*
 * Passes the end of a consent form flow back to a ConsentManager.ConsentCallback.
 */
package ads.ui;

import ads.ui.ConsentManager.ConsentCallback;

import com.applovin.exoplayer2.a.a0_2;

import consent.ConsentError;
import consent.ConsentPrompt;

public final class ConsentCallbackAdapter implements ConsentPrompt.CompletionListener {
    public final ConsentCallback callback;

    public ConsentCallbackAdapter(ConsentCallback callback) {
        this.callback = callback;
    }

    /**
     * The consent error, which may be null, is not read. The callback must really be an a0_2, or
     * the cast throws ClassCastException.
     */
    @Override
    public final void onComplete(ConsentError consentError) {
        ((a0_2) callback).a();
    }
}
