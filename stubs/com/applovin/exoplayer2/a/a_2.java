// Stand-in for the ExoPlayer type bundled in the AppLovin SDK as exoplayer2.a.a_2: never run here; the merged
// lambda classes in com.applovin.exoplayer2.a compile against it.
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.ac;
import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.c.e;
import com.applovin.exoplayer2.h.ad;
import com.applovin.exoplayer2.h.j_2;
import com.applovin.exoplayer2.j.h_2;
import com.applovin.exoplayer2.l.m_2;
import com.applovin.exoplayer2.m.o_2;

public class a_2 {
    public static void q(b_2.a_2 eventTime, b_2 listener) {
    }

    public static void c0(b_2.a_2 eventTime, b_2 listener) {
    }

    public static void p(b_2.a_2 eventTime, b_2 listener) {
    }

    public static void h(b_2.a_2 eventTime, b_2 listener) {
    }

    public static void P(b_2.a_2 eventTime, b_2 listener) {
    }

    public static void i0(b_2 listener, m_2 flags) {
    }

    public static void d0(b_2.a_2 eventTime, com.applovin.exoplayer2.g.a_2 metadata, b_2 listener) {
    }

    public static void h0(b_2.a_2 eventTime, com.applovin.exoplayer2.h.m_2 mediaLoadData, b_2 listener) {
    }

    public static void s(b_2.a_2 eventTime, e counters, b_2 listener) {
    }

    public static void R(b_2.a_2 eventTime, e counters, b_2 listener) {
    }

    public static void j0(b_2.a_2 eventTime, e counters, b_2 listener) {
    }

    public static void M(a_2 collector, an player, b_2 listener, m_2 flags) {
    }

    public static void b0(a_2 collector) {
    }

    public static void K(b_2.a_2 eventTime, Exception exception, b_2 listener) {
    }

    public static void x(b_2.a_2 eventTime, Exception exception, b_2 listener) {
    }

    public static void o(b_2.a_2 eventTime, Exception exception, b_2 listener) {
    }

    public static void V(b_2.a_2 eventTime, ac parameters, b_2 listener) {
    }

    public static void k(b_2.a_2 eventTime, am parameters, b_2 listener) {
    }

    public static void v(b_2.a_2 eventTime, o_2 size, b_2 listener) {
    }

    public static void r(b_2.a_2 eventTime, j_2 loadInfo, com.applovin.exoplayer2.h.m_2 mediaLoadData, b_2 listener) {
    }

    public static void J(b_2.a_2 eventTime, j_2 loadInfo, com.applovin.exoplayer2.h.m_2 mediaLoadData, b_2 listener) {
    }

    public static void N(b_2.a_2 eventTime, ad trackGroups, h_2 selections, b_2 listener) {
    }

    public static void g0(b_2.a_2 eventTime, ak mediaItem, b_2 listener) {
    }

    public static void E(b_2.a_2 eventTime, String name, b_2 listener) {
    }
}
