// Stand-in for the Material Components helper that obtains a view's styled attributes (its AAR is off the
// class path: aapt cannot compile Material's resources). Reads them straight from the context's theme.
package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class ThemedAttributes {
    /**
     * Unlike Material's ThemeEnforcement, runs no theme compatibility check before reading
     * attributes.
     */
    public static TypedArray obtain(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes) {
        return context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes);
    }
}
