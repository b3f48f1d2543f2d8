/*
 * Produces a receiver-less composable slot that passes the R.string.delete_subscription_title
 * resource, read through g2.e_2.c1, to d7.b with the other arguments null, zero or false.
 */
package com.renrivan.vpn.ui;

import androidx.compose.runtime.Composer;

import com.renrivan.vpn.R;

import g0.d7;

import i0.q_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class ComposableSingletons$SubscriptionsScreenKt$5 extends Lambda implements Function2 {
    public static final ComposableSingletons$SubscriptionsScreenKt$5 INSTANCE;
    
    static {
        INSTANCE = new ComposableSingletons$SubscriptionsScreenKt$5();
    }
    
    public ComposableSingletons$SubscriptionsScreenKt$5() {
        // Arity 2: the composer and the changed flags, with no scope receiver.
        super(2);
    }
    
    @Override
    public Object invoke(Object composer, Object changed) {
        // Typed bridge that always returns Unit; a changed value that is not a Number fails with
        // ClassCastException.
        this.invoke((Composer)composer, ((Number)changed).intValue());
        return Unit.INSTANCE;
    }
    
    public final void invoke(Composer composer, final int changed) {
        // Under mask 0xB only bit 1 may remain: changed 2 can return early when B() is true, while
        // changed 11 masks to 11 and runs the body.
        if((changed & 0xB) == 0x2) {
            final q_2 composerImpl = (q_2)composer;
            if(composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        d7.b(g2.e_2.c1(R.string.delete_subscription_title, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
    }
}
