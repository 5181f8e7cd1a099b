/*
 * When its option becomes checked, sets the position activity's location mode to 0 and shows the
 * seek-bar row. The listeners for modes 1 and 2 handle their own options.
 */
package com.zentenix.iphonepro.ios;

import android.view.View;
import android.widget.CompoundButton;

import app.ui.SeekBarRowView;

import java.util.Objects;

public final class FirstLocationCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SeekBarRowView positionRow;
    public final ActivityPosition.SettingsLayout owner;

    public FirstLocationCheckedListener(ActivityPosition.SettingsLayout settingsLayout, SeekBarRowView seekBarRowView) {
        this.owner = settingsLayout;
        this.positionRow = seekBarRowView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ActivityPosition.SettingsLayout settingsLayout = this.owner;
        Objects.requireNonNull(settingsLayout);
        // Unchecking is ignored; only the option that becomes checked sets the mode, so each mode
        // change comes from exactly one listener.
        if (isChecked) {
            settingsLayout.activity.setLocation(0);
            positionRow.setVisibility(View.VISIBLE);
        }
    }
}
