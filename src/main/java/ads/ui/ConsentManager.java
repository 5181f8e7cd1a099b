/*
 * Keeps one lazily created instance holding the consent SDK's information object, and answers
 * whether ads may be requested.
 */
package ads.ui;

import android.content.Context;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzj;

public final class ConsentManager {
    public static ConsentManager instance;
    public final zzj consentInfo;

    public ConsentManager(Context context) {
        consentInfo = zza.a(context).b();
    }

    public static ConsentManager getInstance(Context context) {
        // Once the instance exists, the context passed on later calls is ignored.
        if (instance == null) {
            instance = new ConsentManager(context);
        }
        return instance;
    }

    /**
     * ConsentRequestTask makes the same a() check on the consent information to decide whether a
     * form is needed.
     */
    public final boolean canRequestAds() {
        return consentInfo.a();
    }

    public interface ConsentCallback {
    }
}
