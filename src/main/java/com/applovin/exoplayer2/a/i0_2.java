/*
 * Passes a stored b_2.a_2 value and two payloads to one of three a_2 methods chosen by the tag.
 * Tags 0 and 1 cast the payloads to the same j_2 and m_2 types, so only the tag separates those
 * two calls.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.h.ad;
import com.applovin.exoplayer2.h.j_2;
import com.applovin.exoplayer2.h.m_2;
import com.applovin.exoplayer2.j.h_2;
import com.applovin.exoplayer2.l.p_2;

public final class i0_2 implements p_2.a_2 {
    // Selects which callback this instance performs.
    public final int c;
    public final b_2.a_2 d;
    public final Object e;
    public final Object f;

    public i0_2(b_2.a_2 eventTime, Object obj, Object obj2, int i) {
        this.c = i;
        this.d = eventTime;
        this.e = obj;
        this.f = obj2;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        switch (this.c) {
            case 0:
                a_2.r(this.d, (j_2) this.e, (m_2) this.f, (b_2) obj);
                return;
            case 1:
                a_2.J(this.d, (j_2) this.e, (m_2) this.f, (b_2) obj);
                return;
            // Any tag other than 0 or 1 casts e to ad and f to j.h_2.
            default:
                a_2.N(this.d, (ad) this.e, (h_2) this.f, (b_2) obj);
                return;
        }
    }
}
