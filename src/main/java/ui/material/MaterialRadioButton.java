/*
 * A radio button that can tint its button from the theme. The constructor wraps the context in a
 * theme overlay and reads an explicit buttonTint and the useMaterialThemeColors flag from XML. If
 * the flag is set and no tint exists when the view attaches, it applies a four-state tint list.
 * That list is derived from colorControlActivated, colorOnSurface and colorSurface, built once,
 * and cached in tintList.
 */
package ui.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import colors.ThemeColors;

import com.zentenix.iphonepro.ios.R;

import androidx.core.widget.CompoundButtonCompat;

import overlay.ThemeOverlays;

import resource.ColorStateLists;

import styleable.Styleables;

import theme.ThemedAttributes;

public final class MaterialRadioButton extends AppCompatRadioButton {
    /**
     * ColorStateList takes the first entry whose states match, and the colors array in
     * getMaterialThemeColorsTintList lines up with these entries index by index.
     */
    public static final int[][] STATE_LIST;
    public ColorStateList tintList;
    public boolean useMaterialThemeColors;

    public MaterialRadioButton(Context baseContext, AttributeSet attrs) {
        super(ThemeOverlays.wrap(baseContext, attrs, R.attr.radioButtonStyle, com.zentenix.iphonepro.ios.R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attrs);
        Context context = getContext();
        // Attributes are read through getContext(), the overlay-wrapped context, so the overlay's
        // theme defaults apply.
        TypedArray typedArray = ThemedAttributes.obtain(context, attrs, Styleables.materialRadioButton, R.attr.radioButtonStyle, com.zentenix.iphonepro.ios.R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        // An explicit XML buttonTint is applied now, which also stops onAttachedToWindow from
        // replacing it with theme colors.
        if (typedArray.hasValue(R.styleable.MaterialRadioButton_buttonTint))
            CompoundButtonCompat.setButtonTintList(this, ColorStateLists.fromTypedArray(context, typedArray, R.styleable.MaterialRadioButton_buttonTint));
        this.useMaterialThemeColors = typedArray.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);
        // Recycling must come after the last read from the typed array.
        typedArray.recycle();
    }

    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The theme tint is applied only when no tint is set, so an explicit buttonTint, or one
        // set in code before attach, takes precedence.
        if (this.useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null)
            setUseMaterialThemeColors(true);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built on first use and reused by later calls.
        if (this.tintList == null) {
            int colorControlActivated = ThemeColors.resolve(this, R.attr.colorControlActivated);
            int colorOnSurface = ThemeColors.resolve(this, com.zentenix.iphonepro.ios.R.attr.colorOnSurface);
            int colorSurface = ThemeColors.resolve(this, com.zentenix.iphonepro.ios.R.attr.colorSurface);
            int[][] states = STATE_LIST;
            // Index by index these match STATE_LIST. Enabled checked uses colorControlActivated at
            // factor 1.0 against colorSurface. Enabled unchecked uses colorOnSurface at 0.54. Both
            // disabled states use colorOnSurface at 0.38.
            int[] colors = { ThemeColors.blend(colorSurface, colorControlActivated, 1.0F), ThemeColors.blend(colorSurface, colorOnSurface, 0.54F), ThemeColors.blend(colorSurface, colorOnSurface, 0.38F), ThemeColors.blend(colorSurface, colorOnSurface, 0.38F) };
            this.tintList = new ColorStateList(states, colors);
        }
        return this.tintList;
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        ColorStateList tint;
        // Passing false sets the tint to null rather than restoring an XML buttonTint. The cached
        // list is kept for a later call with true.
        if (useMaterialThemeColors) {
            tint = getMaterialThemeColorsTintList();
        } else {
            tint = null;
        }

        CompoundButtonCompat.setButtonTintList(this, tint);
    }

    static {
        // A negative attribute id means that state must be absent, so -state_checked matches an
        // unchecked button.
        STATE_LIST = new int[][] { { android.R.attr.state_enabled, android.R.attr.state_checked }, { android.R.attr.state_enabled, -android.R.attr.state_checked }, { -android.R.attr.state_enabled, android.R.attr.state_checked }, { -android.R.attr.state_enabled, -android.R.attr.state_checked } };
    }
}
