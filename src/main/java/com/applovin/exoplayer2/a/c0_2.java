/*
 * Forwards callbacks to the held object c, cast to whatever type each method needs.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;
import com.zentenix.iphonepro.ios.ActivitySplash;

import ads.ui.ConsentManager;

import tasks.TaskListener;
import tasks.TaskResult;

public final class c0_2 implements p_2.a_2, ActivitySplash.ReadyCallback, TaskListener {
    public final Object c;

    public c0_2(Object obj) {
        this.c = obj;
    }

    /**
     * The TaskResult is ignored, and completion reruns the consent-gated start in a0_2.a(), so c
     * must be an a0_2.
     */
    @Override
    public final void a(TaskResult result) {
        ((a0_2) ((ConsentManager.ConsentCallback) this.c)).a();
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        a_2.h((b_2.a_2) this.c, (b_2) obj);
    }
}
