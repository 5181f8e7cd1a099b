// Stand-in for the UMP consent SDK's debug settings (consentform.ConsentSettings here): carries nothing.
package consentform;

import android.content.Context;

public class ConsentSettings {

    public static class Builder {
        public Builder(Context context) {
        }

        public ConsentSettings build() {
            return new ConsentSettings();
        }
    }
}
