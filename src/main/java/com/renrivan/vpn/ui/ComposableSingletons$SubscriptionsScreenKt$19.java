package com.renrivan.vpn.ui;

import com.renrivan.vpn.R;

import g0.d7;

import i0.m_2;
import i0.q_2;

import o3.j_2;

import y3.e_2;

import z3.i_2;

/**
 * Two-argument content (composer, flags) showing the R.string.enter_link_title text. It has no
 * scope receiver, unlike the button contents.
 */
final class ComposableSingletons$SubscriptionsScreenKt$19 extends i_2 implements e_2 {
    public static final ComposableSingletons$SubscriptionsScreenKt$19 INSTANCE;
    
    static {
        INSTANCE = new ComposableSingletons$SubscriptionsScreenKt$19();
    }
    
    public ComposableSingletons$SubscriptionsScreenKt$19() {
        super(2);
    }
    
    @Override
    public Object invoke(Object composer, Object changed) {
        this.invoke((m_2)composer, ((Number)changed).intValue());
        return j_2.a;
    }
    
    public final void invoke(m_2 composer, final int changed) {
        // The early return happens only when (changed & 0xB) == 0x2 and B() is true. For example,
        // changed = 0x3 masks to 0x3, so the text is emitted.
        if((changed & 0xB) == 0x2) {
            final q_2 composerImpl = (q_2)composer;
            if(composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        d7.b(g2.e_2.c1(R.string.enter_link_title, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
    }
}
