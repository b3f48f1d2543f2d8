/*
 * Draws the add-subscription icon as a singleton two-argument composable lambda. On first use it
 * builds the "Filled.Add" vector from one closed path with fill m0_2(t_2.b). It stores the result
 * in the static field w2.i_2.h, then hands it to r2_2.b with the localized add_subscription string
 * as the second argument. The generic invoke casts its arguments to Composer and Number, forwards
 * them to the typed overload and returns Unit.
 */
package com.renrivan.vpn.ui;

import a1.m0_2;
import a1.t_2;

import androidx.compose.runtime.Composer;

import com.renrivan.vpn.R;

import e1.d_2;
import e1.z_2;

import g0.r2_2;

import i0.q_2;

import j.f_2;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class ComposableSingletons$SubscriptionsScreenKt$1 extends Lambda implements Function2 {
    public static final ComposableSingletons$SubscriptionsScreenKt$1 INSTANCE = new ComposableSingletons$SubscriptionsScreenKt$1();

    public ComposableSingletons$SubscriptionsScreenKt$1() {
        super(2);
    }

    @Override // Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // The icon is drawn unless both tests hold: changed & 11 equals 2 and B() on the composer
        // returns true. In that case only P() runs. For example, changed = 3 gives 3 & 11 = 3, so
        // the icon is drawn.
        if ((changed & 11) != 2 || !((q_2) composer).B()) {
            // Filled.Add icon, built once and cached
            e1.e_2 addIcon = w2.i_2.h;
            // Only a null field starts the build, so every later call reuses the object stored
            // below.
            if (addIcon == null) {
                d_2 builder = new d_2("Filled.Add", false);
                int defaultFillType = z_2.a;
                m0_2 fill = new m0_2(t_2.b);
                f_2 path = new f_2(8);
                path.y(19.0F, 13.0F);
                path.v(-6.0F);
                path.F(6.0F);
                path.v(-2.0F);
                path.F(-6.0F);
                path.u(5.0F);
                path.F(-2.0F);
                path.v(6.0F);
                path.E(5.0F);
                path.v(2.0F);
                path.F(6.0F);
                path.v(6.0F);
                path.F(2.0F);
                path.k();
                d_2.a(builder, (ArrayList) path.h, fill);
                addIcon = builder.b();
                w2.i_2.h = addIcon;
            }
            r2_2.b(addIcon, g2.e_2.c1(R.string.add_subscription, composer), null, 0L, composer, 0, 12);
        } else {
            ((q_2) composer).P();
        }
    }
}
