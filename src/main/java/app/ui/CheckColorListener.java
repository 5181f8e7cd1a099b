/*
 * Recolors ViewPolicy's agree button from the checkbox state, using one color string when it is
 * checked and another when it is not. PolicyAgreeListener separately acts only on a checked box.
 */
package app.ui;

import android.graphics.Color;
import android.widget.CompoundButton;

import com.zentenix.iphonepro.ios.custom.ViewPolicy;

public final class CheckColorListener implements CompoundButton.OnCheckedChangeListener {
    public final ViewPolicy policy;

    public CheckColorListener(ViewPolicy policy) {
        this.policy = policy;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        policy.agreeButton.setTextColor(Color.parseColor(isChecked ? "#158FE1" : "#60555555"));
    }
}
