/*
 * Produces a receiver-less composable slot that passes the Filled.Refresh vector, together with
 * the R.string.btn_refresh text, to r2_2.b, tinted with field a of the p1_2 value read through
 * m(r1_2.a). The vector is built from fixed path data on the first call only and is then kept in
 * the static field w2.i_2.p. That field is shared by every call, so later calls skip the path work
 * entirely.
 */
package com.renrivan.vpn.ui;

import a1.m0_2;
import a1.t_2;

import androidx.compose.runtime.Composer;

import com.renrivan.vpn.R;

import e1.d_2;
import e1.z_2;

import g0.p1_2;
import g0.r1_2;
import g0.r2_2;

import i0.k3_2;
import i0.q_2;

import j.f_2;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class ComposableSingletons$SubscriptionsScreenKt$9 extends Lambda implements Function2 {
    /**
     * The single shared instance; the lambda captures nothing.
     */
    public static final ComposableSingletons$SubscriptionsScreenKt$9 INSTANCE;
    
    static {
        INSTANCE = new ComposableSingletons$SubscriptionsScreenKt$9();
    }
    
    public ComposableSingletons$SubscriptionsScreenKt$9() {
        // Arity 2: only the composer and the changed flags are passed in.
        super(2);
    }
    
    @Override
    public Object invoke(Object composer, Object changed) {
        // Casts the untyped arguments and always returns Unit; a changed value that is not a
        // Number raises ClassCastException.
        this.invoke((Composer)composer, ((Number)changed).intValue());
        return Unit.INSTANCE;
    }
    
    public final void invoke(Composer composer, final int changed) {
        // Of the bits kept by mask 0xB, only bit 1 may remain: changed 2 can return early when B()
        // is true, while 3 masks to 3 and builds the icon call.
        if((changed & 0xB) == 0x2) {
            final q_2 composerImpl = (q_2)composer;
            if(composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        // Lazily builds and caches the "Filled.Refresh" vector icon
        e1.e_2 refreshIcon;
        // On the first call w2.i_2.p is null, so the vector is built and stored; every later call
        // finds it set and reuses the same object.
        if((refreshIcon = w2.i_2.p) == null) {
            final d_2 builder = new d_2("Filled.Refresh", false);
            final int pathFillType = z_2.a;
            final m0_2 fill = new m0_2(t_2.b);
            // The calls from here to the final k() are fixed outline data, and changing their
            // order or values changes the drawn shape.
            final f_2 path = new f_2(8);
            path.y(17.65f, 6.35f);
            path.p(16.2f, 4.9f, 14.21f, 4.0f, 12.0f, 4.0f);
            path.q(-4.42f, 0.0f, -7.99f, 3.58f, -7.99f, 8.0f);
            path.C(3.57f, 8.0f, 7.99f, 8.0f);
            path.q(3.73f, 0.0f, 6.84f, -2.55f, 7.73f, -6.0f);
            path.v(-2.08f);
            path.q(-0.82f, 2.33f, -3.04f, 4.0f, -5.65f, 4.0f);
            path.q(-3.31f, 0.0f, -6.0f, -2.69f, -6.0f, -6.0f);
            path.C(2.69f, -6.0f, 6.0f, -6.0f);
            path.q(1.66f, 0.0f, 3.14f, 0.69f, 4.22f, 1.78f);
            path.w(13.0f, 11.0f);
            path.v(7.0f);
            path.E(4.0f);
            path.x(-2.35f, 2.35f);
            path.k();
            // Adds the collected path nodes with the solid fill made from t_2.b, and b() then
            // produces the finished vector that gets cached.
            d_2.a(builder, (ArrayList) path.h, fill);
            refreshIcon = builder.b();
            w2.i_2.p = refreshIcon;
        }
        final String contentDescription = g2.e_2.c1(R.string.btn_refresh, composer);
        final k3_2 localColorScheme = r1_2.a;
        // Unlike the Filled.Edit call in ComposableSingletons$SubscriptionsScreenKt$16, which
        // passes null and 48, this call passes the btn_refresh string as the second argument and 0
        // as the first int flag.
        r2_2.b(refreshIcon, contentDescription, null, ((p1_2)((q_2)composer).m(localColorScheme)).a, composer, 0, 4);
    }
}
