// Stand-in for the Material Components styleable array of MaterialRadioButton (its AAR is off the class
// path: aapt cannot compile Material's resources). The app's own <declare-styleable name="MaterialRadioButton">
// holds buttonTint at index 0 and useMaterialThemeColors at index 1.
package styleable;

import com.zentenix.iphonepro.ios.R;

public final class Styleables {
    public static final int[] materialRadioButton = R.styleable.MaterialRadioButton;
}
