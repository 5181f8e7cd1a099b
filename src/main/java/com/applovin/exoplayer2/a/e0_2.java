/*
 * Stateless callback object whose behaviour in each method is chosen by the integer tag c, and the
 * shared constants hold tags 0 through 8 and 10. createExtractors and fromBundle switch on the tag
 * to choose a factory, while a(Uri, Map), invoke and release make the same call for every tag.
 */
package com.applovin.exoplayer2.a;

import android.net.Uri;
import android.os.Bundle;

import com.applovin.exoplayer2.ac;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.d.h_2;
import com.applovin.exoplayer2.e.e.d_2;
import com.applovin.exoplayer2.e.l_2;
import com.applovin.exoplayer2.g_2;
import com.applovin.exoplayer2.j.i_2;
import com.applovin.exoplayer2.l.m_2;
import com.applovin.exoplayer2.l.p_2;
import com.zentenix.iphonepro.ios.ActivitySplash;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Map;

public final class e0_2 implements p_2.b_2, g_2.a_2, h_2.a_2, l_2, ActivitySplash.ReadyCallback, TextInputLayout.f_2 {
    /**
     * Example: h has tag 4, so h.createExtractors() returns d_2.i(), while g has tag 3, which
     * matches no case in either switch, so it takes both default branches.
     */
    public static final e0_2 d = new e0_2(0);
    public static final e0_2 e_3 = new e0_2(1);
    public static final e0_2 f = new e0_2(2);
    public static final e0_2 g = new e0_2(3);
    public static final e0_2 h = new e0_2(4);
    public static final e0_2 i = new e0_2(5);
    public static final e0_2 j = new e0_2(6);
    public static final e0_2 k = new e0_2(7);
    public static final e0_2 l = new e0_2(8);
    public static final e0_2 m = new e0_2(10);
    // Selects which callback this instance performs.
    public final int c;

    public e0_2(int i) {
        this.c = i;
    }

    @Override // com.applovin.exoplayer2.e.l_2
    public final com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        // All three branches make the same call, so the tag has no effect here.
        switch (this.c) {
            case 4:
                return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
            case 5:
                return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
            default:
                return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
        }
    }

    @Override // com.applovin.exoplayer2.e.l_2
    public final com.applovin.exoplayer2.e.h_2[] createExtractors() {
        switch (this.c) {
            case 4:
                return d_2.i();
            case 5:
                return com.applovin.exoplayer2.e.h.c_2.b();
            default:
                return com.applovin.exoplayer2.e.b0_2.b();
        }
    }

    @Override // com.applovin.exoplayer2.g_2.a_2
    public final g_2 fromBundle(Bundle bundle) {
        // Tags 1, 2 and 7 pick a specific bundle reader, and every other tag, including 0 for d,
        // uses i_2.b.
        switch (this.c) {
            case 1:
                return ac.b(bundle);
            case 2:
                return an.e.b(bundle);
            case 7:
                return com.applovin.exoplayer2.h.a.a_2.b(bundle);
            default:
                return i_2.b(bundle);
        }
    }

    @Override // com.applovin.exoplayer2.l.p_2.b_2
    public final void invoke(Object obj, m_2 flags) {
        a_2.i0((b_2) obj, flags);
    }

    /**
     * release ignores the tag and always calls the same static method.
     */
    @Override
    public final void release() {
        com.applovin.exoplayer2.d.e0_2.a();
    }
}
