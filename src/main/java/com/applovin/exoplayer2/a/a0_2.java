/*
 * Adapts one held object c to several callback interfaces: each method casts c to the type it
 * needs and forwards to it. An instance therefore works only through the interface whose cast
 * matches what was passed to the constructor, and any other method throws ClassCastException.
 */
package com.applovin.exoplayer2.a;

import android.os.Handler;
import android.view.Display;

import com.applovin.exoplayer2.c.i_2;
import com.applovin.exoplayer2.i.k_2;
import com.applovin.exoplayer2.l.p_2;
import com.applovin.exoplayer2.m.m_2;
import com.zentenix.iphonepro.ios.ActivitySplash;
import com.google.android.gms.ads.MobileAds;

import ads.ui.ConsentManager;

public final class a0_2 implements p_2.a_2, com.applovin.exoplayer2.e.a_2.d_2, i_2.a_2, m_2.b_2.a_2, ConsentManager.ConsentCallback {
    public final Object c;

    public a0_2(Object o) {
        this.c = o;
    }

    // Starts the ads when consent allows it, otherwise falls back after a delay.
    public void a() {
        ActivitySplash activitySplash = (ActivitySplash) this.c;
        if (activitySplash.consentInfo.canRequestAds()) {
            MobileAds.initialize(activitySplash);
            activitySplash.startAdFlow();
            return;
        }
        activitySplash.initIronSource();
        // Reached only when canRequestAds() is false. The no-argument Handler binds to the calling
        // thread's Looper, so this must run on a thread that has one, and timeoutRunnable fires
        // 6000 ms (6 s) later.
        new Handler().postDelayed(activitySplash.timeoutRunnable, 6000L);
    }

    @Override
    public void invoke(Object obj) {
        a_2.q((b_2.a_2) this.c, (b_2) obj);
    }

    @Override
    public void onDefaultDisplayChanged(Display display) {
        m_2.a((m_2) this.c, display);
    }

    @Override
    public void releaseOutputBuffer(i_2 buffer) {
        com.applovin.exoplayer2.i.c_2.a((com.applovin.exoplayer2.i.c_2) this.c, (k_2) buffer);
    }

    @Override
    public long timeUsToTargetTime(long timeUs) {
        return ((com.applovin.exoplayer2.e.p_2) this.c).a(timeUs);
    }
}
