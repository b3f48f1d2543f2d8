/*
 * Produces a receiver-less composable slot that hands the R.string.link_placeholder resource, read
 * through g2.e_2.c1, to d7.b with all other arguments null, zero or false.
 */
package com.renrivan.vpn.ui;

import androidx.compose.runtime.Composer;

import com.renrivan.vpn.R;

import g0.d7;

import i0.q_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class ComposableSingletons$SubscriptionsScreenKt$2 extends Lambda implements Function2 {
    public static final ComposableSingletons$SubscriptionsScreenKt$2 INSTANCE;
    
    static {
        INSTANCE = new ComposableSingletons$SubscriptionsScreenKt$2();
    }
    
    public ComposableSingletons$SubscriptionsScreenKt$2() {
        // Arity 2 covers just the composer and the changed flags.
        super(2);
    }
    
    @Override
    public Object invoke(Object composer, Object changed) {
        // Typed bridge that returns Unit; arguments of other types raise ClassCastException.
        this.invoke((Composer)composer, ((Number)changed).intValue());
        return Unit.INSTANCE;
    }
    
    public final void invoke(Composer composer, final int changed) {
        // Of the bits kept by mask 0xB, only bit 1 may be set: changed 2 can return early when B()
        // is true, while changed 10 gives 10 and never does.
        if((changed & 0xB) == 0x2) {
            final q_2 composerImpl = (q_2)composer;
            if(composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        d7.b(g2.e_2.c1(R.string.link_placeholder, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
    }
}
