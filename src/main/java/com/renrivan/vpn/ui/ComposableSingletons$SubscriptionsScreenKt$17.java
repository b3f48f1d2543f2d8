package com.renrivan.vpn.ui;

import com.renrivan.vpn.R;

import g0.d7;

import g2.e_2;

import i0.m_2;
import i0.q_2;

import o3.j_2;

import u.z0_2;

import y3.f_2;

import z3.i_2;

/**
 * Text button content showing R.string.btn_add. There is one shared instance because the class
 * holds no fields besides INSTANCE.
 */
final class ComposableSingletons$SubscriptionsScreenKt$17 extends i_2 implements f_2 {
    public static final ComposableSingletons$SubscriptionsScreenKt$17 INSTANCE;
    
    static {
        INSTANCE = new ComposableSingletons$SubscriptionsScreenKt$17();
    }
    
    public ComposableSingletons$SubscriptionsScreenKt$17() {
        super(3);
    }
    
    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        this.invoke((z0_2)scope, (m_2)composer, ((Number)changed).intValue());
        return j_2.a;
    }
    
    public final void invoke(final z0_2 rowScope, m_2 composer, final int changed) {
        w2.i_2.b0("$this$TextButton", rowScope);
        // The early return happens only when (changed & 0x51) == 0x10 and B() is true. For
        // example, changed = 0x11 stays 0x11, so the label is emitted again.
        if((changed & 0x51) == 0x10) {
            final q_2 composerImpl = (q_2)composer;
            if(composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        d7.b(e_2.c1(R.string.btn_add, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
    }
}
