/*
 * Holds an object d and a tag c. The extractor factory method ignores the tag and casts d to l_2,
 * while invoke uses the tag to pick which a_2 static method receives d and the argument.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.e.l_2;
import com.applovin.exoplayer2.h.s_2;
import com.applovin.exoplayer2.h.u_2;
import com.applovin.exoplayer2.l.p_2;

public final class b0_2 implements p_2.a_2, s_2.a_2 {
    // Selects which callback this instance performs.
    public final int c;
    public final Object d;

    public b0_2(Object obj, int i) {
        this.c = i;
        this.d = obj;
    }

    @Override // com.applovin.exoplayer2.h.s_2.a_2
    public final s_2 createProgressiveMediaExtractor() {
        return u_2.a_2.b((l_2) this.d);
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        switch (this.c) {
            case 0:
                a_2.c0((b_2.a_2) this.d, (b_2) obj);
                return;
            // Any tag other than 0, not just 1, lands here.
            default:
                a_2.p((b_2.a_2) this.d, (b_2) obj);
                return;
        }
    }
}
