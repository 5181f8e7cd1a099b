/*
 * Tag c picks the a_2 method: 0 needs an Exception payload, 1 a String, and any other value an e.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.c.e;
import com.applovin.exoplayer2.l.p_2;

public final class y_2 implements p_2.a_2 {
    // Selects which callback this instance performs.
    public final int c;
    public final b_2.a_2 d;
    public final Object e;

    /**
     * The payload is kept as Object and cast only inside invoke, so a mismatch surfaces there as
     * ClassCastException.
     */
    public y_2(b_2.a_2 eventTime, Object obj, int i) {
        this.c = i;
        this.d = eventTime;
        this.e = obj;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        switch (this.c) {
            case 0:
                a_2.o(this.d, (Exception) this.e, (b_2) obj);
                return;
            case 1:
                a_2.E(this.d, (String) this.e, (b_2) obj);
                return;
            default:
                a_2.j0(this.d, (e) this.e, (b_2) obj);
                return;
        }
    }
}
