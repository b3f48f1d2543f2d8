package com.renrivan.vpn.ui;

import i0.m_2;
import i0.q_2;

import o3.j_2;

import y3.e_2;

import z3.i_2;

/**
 * Top-bar button content. onBack is passed unchanged to w2.i_2.m, so no language is written on
 * this path.
 */
final class BackButtonContent extends i_2 implements e_2 {
    final y3.a_2 onBack;

    public BackButtonContent(y3.a_2 onBack) {
        super(2);
        this.onBack = onBack;
    }

    @Override // y3.e_2
    public Object invoke(Object obj, Object obj2) {
        invoke((m_2) obj, ((Number) obj2).intValue());
        return j_2.a;
    }

    public final void invoke(m_2 composer, int changed) {
        if ((changed & 11) == 2) {
            q_2 composer2 = (q_2) composer;
            if (composer2.B()) {
                composer2.P();
                return;
            }
        }
        w2.i_2.m(this.onBack, null, false, null, null, ComposableSingletons$LanguagePickerScreenKt.INSTANCE.getLambda_2$renrivan_vpn_release(), composer, 196608, 30);
    }
}
