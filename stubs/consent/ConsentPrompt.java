// Stand-in for the UMP consent SDK's consent form (consent.ConsentPrompt here): only its completion listener type.
package consent;

public class ConsentPrompt {

    public interface CompletionListener {
        void onComplete(ConsentError error);
    }
}
