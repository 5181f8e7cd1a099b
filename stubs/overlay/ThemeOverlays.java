// Stand-in for the Material Components theme-overlay helper that MaterialRadioButton calls: Material's
// resources cannot be compiled by aapt here, so its AAR stays off the class path. The app sets no theme
// overlay, so the context is returned unchanged.
package overlay;

import android.content.Context;
import android.util.AttributeSet;

public final class ThemeOverlays {
    public static Context wrap(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        return context;
    }
}
