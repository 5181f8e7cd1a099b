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
    public final void f(int i) {
        ActivityApp.SettingRow.RowClickListener listener = (ActivityApp.SettingRow.RowClickListener) this.c;
        // i is the chosen option index, mapped by PrefsHelper.getSpeedUnit. The label is set
        // before refresh() runs.
        listener.outer.valueText.setText(PrefsHelper.getSpeedUnit(i));
        listener.outer.refresh();
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        a_2.P((b_2.a_2) this.c, (b_2) obj);
    }
}
