/*
 * Supplies TextButton content that passes the R.string.btn_cancel resource, read through
 * g2.e_2.c1, to d7.b, with all other arguments null, zero or false apart from the trailing int
 * flags.
 */
package com.renrivan.vpn.ui;

import androidx.compose.runtime.Composer;

import com.renrivan.vpn.R;

import g0.d7;

import g2.e_2;

import i0.q_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import u.z0_2;

final class ComposableSingletons$SubscriptionsScreenKt$7 extends Lambda implements Function3 {
    /**
     * The only instance, shared because the lambda captures nothing.
     */
    public static final ComposableSingletons$SubscriptionsScreenKt$7 INSTANCE;
    
    static {
        INSTANCE = new ComposableSingletons$SubscriptionsScreenKt$7();
    }
    
    public ComposableSingletons$SubscriptionsScreenKt$7() {
        super(3);
    }
    
    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // Bridges the generic Function3 call and always returns Unit; a wrong argument type fails
        // with ClassCastException.
        this.invoke((z0_2)scope, (Composer)composer, ((Number)changed).intValue());
        return Unit.INSTANCE;
    }
    
    public final void invoke(final z0_2 rowScope, Composer composer, final int changed) {
        // A null TextButton receiver throws here.
        Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
        // Only bit 0x10 may be set within mask 0x51: changed 0x10 may return early, while changed
        // 0x01 masks to 0x01 and always runs the body.
        if((changed & 0x51) == 0x10) {
            final q_2 composerImpl = (q_2)composer;
            if(composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        d7.b(e_2.c1(R.string.btn_cancel, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
    }
}
