// Stand-in for the Material Components colour helpers (its AAR is off the class path: aapt cannot compile
// Material's resources): resolve a theme colour attribute and blend an overlay colour over a background.
package colors;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

public final class ThemeColors {
    public static int resolve(View view, int attr) {
        TypedValue value = new TypedValue();
        if (!view.getContext().getTheme().resolveAttribute(attr, value, true)) {
            throw new IllegalArgumentException("The theme of " + view.getClass().getName() + " lacks attribute 0x" + Integer.toHexString(attr));
        }
        if (value.resourceId != 0) {
            return ContextCompat.getColor(view.getContext(), value.resourceId);
        }
        return value.data;
    }

    public static int blend(int background, int overlay, float alpha) {
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(overlay, Math.round(Color.alpha(overlay) * alpha)), background);
    }
}
