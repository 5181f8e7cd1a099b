package com.zentenix.iphonepro.ios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.widget.RadioButton;

import androidx.core.widget.CompoundButtonCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaterialRadioButtonThemeTest {
    @Test
    public void attachedRadioTakesTheThemeTint() {
        ActivityPosition a = Robolectric.buildActivity(ActivityPosition.class).setup().get();
        RadioButton radio = a.findViewById(R.id.rb_center);
        ColorStateList tint = CompoundButtonCompat.getButtonTintList(radio);
        assertNotNull(tint);
        TypedArray t = a.getTheme().obtainStyledAttributes(new int[] {R.attr.colorControlActivated});
        int activated = t.getColor(0, 0);
        t.recycle();
        assertEquals(activated, tint.getColorForState(new int[] {android.R.attr.state_enabled, android.R.attr.state_checked}, 0));
    }
}
