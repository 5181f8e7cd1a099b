/*
 * Provides one static helper that builds a view intent from a parsed URL string and starts it.
 * Only ActivityNotFoundException is caught, so any other failure from startActivity reaches the
 * caller.
 */
package app.island3;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class IntentUtils {

    /**
     * Opens url in the app that handles ACTION_VIEW. NEW_TASK lets any context start it. A missing
     * browser is only logged.
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
