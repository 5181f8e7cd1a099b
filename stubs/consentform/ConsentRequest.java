// Stand-in for the UMP consent SDK's request parameters (consentform.ConsentRequest here): carries nothing.
package consentform;

public class ConsentRequest {
    public ConsentRequest(ConsentRequest.Builder builder) {
    }

    public static class Builder {
        public ConsentSettings settings;

        public Builder() {
        }
    }
}
