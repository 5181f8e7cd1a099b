/*
 * When its option becomes checked, sets the position activity's location mode to 1 and hides the
 * seek-bar row. It also resets the row's seek bar and the stored X offset to 0.
 */
package com.zentenix.iphonepro.ios;

import android.view.View;
import android.widget.CompoundButton;

import app.island3.PrefsHelper;
import app.ui.SeekBarRowView;

import java.util.Objects;

public final class SecondLocationCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SeekBarRowView positionRow;
    public final ActivityPosition.SettingsLayout owner;

    public SecondLocationCheckedListener(ActivityPosition.SettingsLayout settingsLayout, SeekBarRowView seekBarRowView) {
        this.owner = settingsLayout;
        this.positionRow = seekBarRowView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ActivityPosition.SettingsLayout settingsLayout = this.owner;
        Objects.requireNonNull(settingsLayout);
        if (isChecked) {
            settingsLayout.activity.setLocation(1);
            // Zeroing both the seek bar and the stored offset means the row shows 0 if mode 0 or 2
            // later makes it visible again, since those modes only change visibility.
            positionRow.setVisibility(View.GONE);
            positionRow.seekBar.setPos(0L);
            PrefsHelper.setXDynamic(settingsLayout.getContext(), 0);
        }
    }
}
