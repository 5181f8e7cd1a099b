/*
 * Deferred invoke that passes a stored b_2.a_2 value d, a payload e and the argument to one of
 * four a_2 methods chosen by the tag c.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.ac;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.l.p_2;
import com.applovin.exoplayer2.m.o_2;

public final class h0_2 implements p_2.a_2 {
    // Selects which callback this instance performs.
    public final int c;
    public final b_2.a_2 d;
    public final Object e;

    public h0_2(b_2.a_2 eventTime, Object obj, int i) {
        this.c = i;
        this.d = eventTime;
        // e is stored uncast, so a payload whose type does not match the tag fails with
        // ClassCastException only when invoke runs.
        this.e = obj;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        switch (this.c) {
            case 0:
                a_2.K(this.d, (Exception) this.e, (b_2) obj);
                return;
            case 1:
                a_2.V(this.d, (ac) this.e, (b_2) obj);
                return;
            case 2:
                a_2.k(this.d, (am) this.e, (b_2) obj);
                return;
            default:
                a_2.v(this.d, (o_2) this.e, (b_2) obj);
                return;
        }
    }
}
