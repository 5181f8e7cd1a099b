/*
 * Passes a stored b_2.a_2 value, one payload and the argument to one of three a_2 methods picked
 * by the tag c.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.c.e;
import com.applovin.exoplayer2.l.p_2;

public final class n_2 implements p_2.a_2 {
    // Selects which callback this instance performs.
    public final int c;
    public final b_2.a_2 d;
    public final Object e;

    public n_2(b_2.a_2 eventTime, Object obj, int i) {
        this.c = i;
        this.d = eventTime;
        this.e = obj;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        switch (this.c) {
            case 0:
                a_2.g0(this.d, (ak) this.e, (b_2) obj);
                return;
            case 1:
                a_2.R(this.d, (e) this.e, (b_2) obj);
                return;
            // Any tag other than 0 or 1 lands here and needs e to be an Exception.
            default:
                a_2.x(this.d, (Exception) this.e, (b_2) obj);
                return;
        }
    }
}
