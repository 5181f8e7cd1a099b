/*
 * When its option becomes checked, sets the position activity's location mode to 2 and shows the
 * seek-bar row. Unlike mode 1, it leaves the seek bar and stored offset as they are.
 */
package com.zentenix.iphonepro.ios;

import android.view.View;
import android.widget.CompoundButton;

import app.ui.SeekBarRowView;

import java.util.Objects;

public final class ThirdLocationCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SeekBarRowView positionRow;
    public final ActivityPosition.SettingsLayout owner;

    public ThirdLocationCheckedListener(ActivityPosition.SettingsLayout settingsLayout, SeekBarRowView seekBarRowView) {
        this.owner = settingsLayout;
        this.positionRow = seekBarRowView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ActivityPosition.SettingsLayout settingsLayout = this.owner;
        Objects.requireNonNull(settingsLayout);
        // Unchecking is ignored; the listener for the newly checked option sets its own mode.
        if (isChecked) {
            settingsLayout.activity.setLocation(2);
            positionRow.setVisibility(View.VISIBLE);
        }
    }
}
