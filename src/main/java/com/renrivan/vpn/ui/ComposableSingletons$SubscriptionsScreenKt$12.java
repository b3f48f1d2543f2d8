/*
 * Draws the check-availability icon as a singleton two-argument composable lambda. On first use it
 * builds the "Filled.NetworkCheck" vector from five subpaths, each ended by k(), with fill
 * m0_2(t_2.b). It stores the vector in the static field w2.i_2.o, where later calls find it. The
 * vector goes to r2_2.b with the localized check_availability string and the a field read through
 * composer.m for r1_2.a.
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

import i0.q_2;

import j.f_2;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class ComposableSingletons$SubscriptionsScreenKt$12 extends Lambda implements Function2 {
    public static final ComposableSingletons$SubscriptionsScreenKt$12 INSTANCE = new ComposableSingletons$SubscriptionsScreenKt$12();

    public ComposableSingletons$SubscriptionsScreenKt$12() {
        super(2);
    }

    @Override // Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // P() runs instead of drawing only when changed & 11 equals 2 and B() returns true. For
        // example, changed = 0 gives 0, so the icon is drawn.
        if ((changed & 11) != 2 || !((q_2) composer).B()) {
            // Filled.NetworkCheck icon, built once and cached
            e1.e_2 networkCheckIcon = w2.i_2.o;
            // Only a null field starts the build. Because every coordinate below is a constant,
            // whichever call builds the icon produces the same outline.
            if (networkCheckIcon == null) {
                d_2 builder = new d_2("Filled.NetworkCheck", false);
                int defaultFillType = z_2.a;
                m0_2 fill = new m0_2(t_2.b);
                f_2 path = new f_2(8);
                path.y(15.9F, 5.0F);
                path.q(-0.17F, 0.0F, -0.32F, 0.09F, -0.41F, 0.23F);
                path.x(-0.07F, 0.15F);
                path.x(-5.18F, 11.65F);
                path.q(-0.16F, 0.29F, -0.26F, 0.61F, -0.26F, 0.96F);
                path.q(0.0F, 1.11F, 0.9F, 2.01F, 2.01F, 2.01F);
                path.q(0.96F, 0.0F, 1.77F, -0.68F, 1.96F, -1.59F);
                path.x(0.01F, -0.03F);
                path.w(16.4F, 5.5F);
                path.q(0.0F, -0.28F, -0.22F, -0.5F, -0.5F, -0.5F);
                path.k();
                path.y(1.0F, 9.0F);
                path.x(2.0F, 2.0F);
                path.q(2.88F, -2.88F, 6.79F, -4.08F, 10.53F, -3.62F);
                path.x(1.19F, -2.68F);
                path.p(9.89F, 3.84F, 4.74F, 5.27F, 1.0F, 9.0F);
                path.k();
                path.y(21.0F, 11.0F);
                path.x(2.0F, -2.0F);
                path.q(-1.64F, -1.64F, -3.55F, -2.82F, -5.59F, -3.57F);
                path.x(-0.53F, 2.82F);
                path.q(1.5F, 0.62F, 2.9F, 1.53F, 4.12F, 2.75F);
                path.k();
                path.y(17.0F, 15.0F);
                path.x(2.0F, -2.0F);
                path.q(-0.8F, -0.8F, -1.7F, -1.42F, -2.66F, -1.89F);
                path.x(-0.55F, 2.92F);
                path.q(0.42F, 0.27F, 0.83F, 0.59F, 1.21F, 0.97F);
                path.k();
                path.y(5.0F, 13.0F);
                path.x(2.0F, 2.0F);
                path.q(1.13F, -1.13F, 2.56F, -1.79F, 4.03F, -2.0F);
                path.x(1.28F, -2.88F);
                path.q(-2.63F, -0.08F, -5.3F, 0.87F, -7.31F, 2.88F);
                path.k();
                // The builder receives the points collected in path.h together with the fill, and
                // only then does builder.b() produce the vector that is stored.
                d_2.a(builder, (ArrayList) path.h, fill);
                networkCheckIcon = builder.b();
                w2.i_2.o = networkCheckIcon;
            }
            // Unlike the delete icons, the fourth argument is the a field as read, with no t_2.b
            // step.
            r2_2.b(networkCheckIcon, g2.e_2.c1(R.string.check_availability, composer), null, ((p1_2) ((q_2) composer).m(r1_2.a)).a, composer, 0, 4);
        } else {
            ((q_2) composer).P();
        }
    }
}
