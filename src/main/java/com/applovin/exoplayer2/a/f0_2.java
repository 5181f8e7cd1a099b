/*
 * Holds two objects and a tag. The one-argument invoke uses the tag to choose the a_2 method and
 * the cast for e, while the two-argument invoke ignores the tag and always casts d to a_2 and e to
 * an.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.c.e;
import com.applovin.exoplayer2.h.m_2;
import com.applovin.exoplayer2.l.p_2;

public final class f0_2 implements p_2.b_2, p_2.a_2 {
    // Selects which callback this instance performs.
    public final int c;
    public final Object d;
    public final Object e;

    public f0_2(Object obj, Object obj2, int i) {
        this.c = i;
        this.d = obj;
        this.e = obj2;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        switch (this.c) {
            case 1:
                a_2.d0((b_2.a_2) this.d, (com.applovin.exoplayer2.g.a_2) this.e, (b_2) obj);
                return;
            case 2:
                a_2.h0((b_2.a_2) this.d, (m_2) this.e, (b_2) obj);
                return;
            // Tag 0 and any tag other than 1 or 2 end here, with e cast to c.e.
            default:
                a_2.s((b_2.a_2) this.d, (e) this.e, (b_2) obj);
                return;
        }
    }

    @Override // com.applovin.exoplayer2.l.p_2.b_2
    public final void invoke(Object obj, com.applovin.exoplayer2.l.m_2 flags) {
        a_2.M((a_2) this.d, (an) this.e, (b_2) obj, flags);
    }
}
