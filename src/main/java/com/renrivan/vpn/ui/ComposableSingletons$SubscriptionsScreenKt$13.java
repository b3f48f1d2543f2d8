/*
 * Draws the icon returned by w2.i_2.S0() as a singleton two-argument composable lambda, with the
 * same body as the $10 lambda. It passes the localized btn_delete string, and the w field read
 * through composer.m for r1_2.a, passed through t_2.b with 0.7f.
 */
package com.renrivan.vpn.ui;

import a1.t_2;

import androidx.compose.runtime.Composer;

import com.renrivan.vpn.R;

import g0.p1_2;
import g0.r1_2;
import g0.r2_2;

import i0.q_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class ComposableSingletons$SubscriptionsScreenKt$13 extends Lambda implements Function2 {
    public static final ComposableSingletons$SubscriptionsScreenKt$13 INSTANCE = new ComposableSingletons$SubscriptionsScreenKt$13();

    public ComposableSingletons$SubscriptionsScreenKt$13() {
        super(2);
    }

    @Override // Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Only changed & 11 equal to 2, together with B() returning true, leads to P() instead of
        // drawing.
        if ((changed & 11) != 2 || !((q_2) composer).B()) {
            r2_2.b(w2.i_2.S0(), g2.e_2.c1(R.string.btn_delete, composer), null, t_2.b(((p1_2) ((q_2) composer).m(r1_2.a)).w, 0.7f), composer, 0, 4);
        } else {
            ((q_2) composer).P();
        }
    }
}
