package com.renrivan.vpn.ui;

import com.renrivan.vpn.R;

import g0.d7;
import g0.f7;
import g0.g7;

import g2.e_2;

import i0.m_2;
import i0.q_2;

import o3.j_2;

import u.z0_2;

import y3.f_2;

import z3.i_2;

/**
 * Body for the renew TextButton. super(3) matches the three parameters of the typed invoke.
 */
final class ComposableSingletons$SubscriptionsScreenKt$11 extends i_2 implements f_2 {
    public static final ComposableSingletons$SubscriptionsScreenKt$11 INSTANCE = new ComposableSingletons$SubscriptionsScreenKt$11();

    public ComposableSingletons$SubscriptionsScreenKt$11() {
        super(3);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((z0_2) obj, (m_2) obj2, ((Number) obj3).intValue());
        return j_2.a;
    }

    public final void invoke(z0_2 TextButton, m_2 composer, int changed) {
        w2.i_2.b0("$this$TextButton", TextButton);
        // Mask 81 keeps bits 0, 4 and 6. The test is inverted here: the first branch is the one
        // that skips drawing, taken when those bits equal 16.
        if ((changed & 81) == 16 && ((q_2) composer).B()) {
            ((q_2) composer).P();
        } else {
            d7.b(e_2.c1(R.string.btn_renew, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((f7) ((q_2) composer).m(g7.a)).n, composer, 0, 0, 65534);
        }
    }
}
