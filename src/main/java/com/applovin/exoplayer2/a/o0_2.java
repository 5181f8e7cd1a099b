package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.ab;
import com.applovin.exoplayer2.ac;
import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.c.e;
import com.applovin.exoplayer2.c.h_2;
import com.applovin.exoplayer2.h.ad;
import com.applovin.exoplayer2.h.j_2;
import com.applovin.exoplayer2.h.m_2;
import com.applovin.exoplayer2.m.o_2;
import com.applovin.exoplayer2.v_2;

import java.io.IOException;

public final class o0_2 {
    /**
     * A and Q share the same (v_2, h_2) parameter list, and both are empty.
     */
    public static void A(b_2 listener, b_2.a_2 eventTime, v_2 format, h_2 evaluation) {
    }

    public static void B(b_2 listener, b_2.a_2 eventTime, Exception exc) {
    }

    public static void C(b_2 listener, b_2.a_2 eventTime, Object obj, long j) {
    }

    public static void D(b_2 listener, b_2.a_2 eventTime, String str) {
    }

    /**
     * E is deprecated and differs from F only by lacking the second long, and it does nothing
     * either way.
     */
    @Deprecated
    public static void E(b_2 listener, b_2.a_2 eventTime, String str, long j) {
    }

    public static void F(b_2 listener, b_2.a_2 eventTime, String str, long j, long j2) {
    }

    public static void G(b_2 listener, b_2.a_2 eventTime, boolean z) {
    }

    /**
     * H adds an int to G's boolean parameter and is deprecated, while both bodies are empty.
     */
    @Deprecated
    public static void H(b_2 listener, b_2.a_2 eventTime, boolean z, int i) {
    }

    public static void I(b_2 listener, an player, b_2.b_3 events) {
    }

    @Deprecated
    public static void J(b_2 listener, b_2.a_2 eventTime) {
    }

    public static void K(b_2 listener, b_2.a_2 eventTime, int i) {
    }

    public static void L(b_2 listener, b_2.a_2 eventTime, int i, long j, long j2) {
    }

    @Deprecated
    public static void M(b_2 listener, b_2.a_2 eventTime, int i, e eVar) {
    }

    public static void N(b_2 listener, b_2.a_2 eventTime, e eVar) {
    }

    /**
     * O, a0 and v share the (j_2, m_2) parameter list, and w extends it with an IOException and a
     * boolean, while none of them reads its arguments.
     */
    public static void O(b_2 listener, b_2.a_2 eventTime, j_2 loadInfo, m_2 mediaLoadData) {
    }

    @Deprecated
    public static void P(b_2 listener, b_2.a_2 eventTime, v_2 format) {
    }

    public static void Q(b_2 listener, b_2.a_2 eventTime, v_2 format, h_2 evaluation) {
    }

    public static void R(b_2 listener, b_2.a_2 eventTime, Exception exc) {
    }

    public static void S(b_2 listener, b_2.a_2 eventTime, String str) {
    }

    /**
     * T pairs with U as E does with F: deprecated and missing the final long.
     */
    @Deprecated
    public static void T(b_2 listener, b_2.a_2 eventTime, String str, long j) {
    }

    public static void U(b_2 listener, b_2.a_2 eventTime, String str, long j, long j2) {
    }

    public static void V(b_2 listener, b_2.a_2 eventTime, boolean z) {
    }

    /**
     * W has the same parameters as the deprecated H but is not deprecated.
     */
    public static void W(b_2 listener, b_2.a_2 eventTime, boolean z, int i) {
    }

    @Deprecated
    public static void X(b_2 listener, b_2.a_2 eventTime) {
    }

    public static void Y(b_2 listener, b_2.a_2 eventTime, int i) {
    }

    public static void Z(b_2 listener, b_2.a_2 eventTime, e eVar) {
    }

    /**
     * a takes only the listener and the b_2.a_2 value, as do J, X, d0, i0, l0, n0 and o0, and of
     * these a, J and X are deprecated.
     */
    @Deprecated
    public static void a(b_2 listener, b_2.a_2 eventTime) {
    }

    public static void a0(b_2 listener, b_2.a_2 eventTime, j_2 loadInfo, m_2 mediaLoadData) {
    }

    public static void b(b_2 listener, b_2.a_2 eventTime, float f) {
    }

    public static void b0(b_2 listener, b_2.a_2 eventTime, Exception exc) {
    }

    public static void c(b_2 listener, b_2.a_2 eventTime, int i) {
    }

    public static void c0(b_2 listener, b_2.a_2 eventTime, boolean z) {
    }

    public static void d(b_2 listener, b_2.a_2 eventTime, int i, int i2) {
    }

    public static void d0(b_2 listener, b_2.a_2 eventTime) {
    }

    /**
     * Like w, e takes six parameters, the most of any method here, and e is deprecated.
     */
    @Deprecated
    public static void e(b_2 listener, b_2.a_2 eventTime, int i, int i2, int i3, float f) {
    }

    @Deprecated
    public static void e0(b_2 listener, b_2.a_2 eventTime, int i) {
    }

    public static void f(b_2 listener, b_2.a_2 eventTime, int i, long j) {
    }

    public static void f0(b_2 listener, b_2.a_2 eventTime, e eVar) {
    }

    public static void g(b_2 listener, b_2.a_2 eventTime, int i, long j, long j2) {
    }

    public static void g0(b_2 listener, b_2.a_2 eventTime, Exception exc) {
    }

    /**
     * h matches M's (int, e) parameter list and both are deprecated, like i and j next to it.
     */
    @Deprecated
    public static void h(b_2 listener, b_2.a_2 eventTime, int i, e eVar) {
    }

    @Deprecated
    public static void h0(b_2 listener, b_2.a_2 eventTime, boolean z) {
    }

    @Deprecated
    public static void i(b_2 listener, b_2.a_2 eventTime, int i, v_2 format) {
    }

    public static void i0(b_2 listener, b_2.a_2 eventTime) {
    }

    @Deprecated
    public static void j(b_2 listener, b_2.a_2 eventTime, int i, String str, long j) {
    }

    public static void j0(b_2 listener, b_2.a_2 eventTime, int i) {
    }

    public static void k(b_2 listener, b_2.a_2 eventTime, long j) {
    }

    public static void k0(b_2 listener, b_2.a_2 eventTime, boolean z) {
    }

    public static void l(b_2 listener, b_2.a_2 eventTime, long j, int i) {
    }

    public static void l0(b_2 listener, b_2.a_2 eventTime) {
    }

    public static void m(b_2 listener, b_2.a_2 eventTime, ab abVar, int i) {
    }

    public static void m0(b_2 listener, b_2.a_2 eventTime, int i) {
    }

    public static void n(b_2 listener, b_2.a_2 eventTime, ac acVar) {
    }

    public static void n0(b_2 listener, b_2.a_2 eventTime) {
    }

    public static void o(b_2 listener, b_2.a_2 eventTime, ak akVar) {
    }

    public static void o0(b_2 listener, b_2.a_2 eventTime) {
    }

    public static void p(b_2 listener, b_2.a_2 eventTime, am amVar) {
    }

    public static void q(b_2 listener, b_2.a_2 eventTime, an.a_2 commands) {
    }

    /**
     * r takes two an.e values and an int, and like every method here it ignores them.
     */
    public static void r(b_2 listener, b_2.a_2 eventTime, an.e oldPosition, an.e newPosition, int i) {
    }

    public static void s(b_2 listener, b_2.a_2 eventTime, e eVar) {
    }

    public static void t(b_2 listener, b_2.a_2 eventTime, com.applovin.exoplayer2.g.a_2 metadata) {
    }

    public static void u(b_2 listener, b_2.a_2 eventTime, ad adVar, com.applovin.exoplayer2.j.h_2 selections) {
    }

    public static void v(b_2 listener, b_2.a_2 eventTime, j_2 loadInfo, m_2 mediaLoadData) {
    }

    /**
     * w is the only method taking an IOException, and the exception is neither rethrown nor
     * recorded, so passing one has no effect.
     */
    public static void w(b_2 listener, b_2.a_2 eventTime, j_2 loadInfo, m_2 mediaLoadData, IOException iOException, boolean z) {
    }

    public static void x(b_2 listener, b_2.a_2 eventTime, m_2 mediaLoadData) {
    }

    public static void y(b_2 listener, b_2.a_2 eventTime, o_2 o_2Var) {
    }

    @Deprecated
    public static void z(b_2 listener, b_2.a_2 eventTime, v_2 format) {
    }
}
