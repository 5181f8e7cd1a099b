package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;
import com.zentenix.iphonepro.ios.ActivityApp;

import app.ui.dialog.ChoiceListener;

import app.island3.PrefsHelper;

public final class d0_2 implements p_2.a_2, ChoiceListener {
    public final Object c;

    public d0_2(Object obj) {
        this.c = obj;
    }

    @Override // app.ui.dialog.ChoiceListener
    public final void onSelected(int i) {
        ActivityApp.SettingsView settingsView = (ActivityApp.SettingsView) this.c;
        // i is the chosen option index, mapped by PrefsHelper.getSpeedUnit. The label is set
        // before notifySettingsChanged() runs.
        settingsView.windSpeedView.setText(PrefsHelper.getSpeedUnit(i));
        settingsView.notifySettingsChanged();
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        a_2.P((b_2.a_2) this.c, (b_2) obj);
    }
}
