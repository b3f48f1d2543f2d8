/*
 * Lays out a Card's body for importing a configuration file, as a singleton three-argument lambda.
 * The row holds the cached "Filled.FileOpen" icon, a 16-unit spacer, and a column with the
 * import_conf_file title and description. Row and column nodes are each emitted by opening a U
 * group, building a policy, and reading P and p(). The composer then creates or reuses the node,
 * writes policy, locals and hash through k_2 setters, and starts content with a0.q_2.s. The code
 * ends with two q1_2.c calls, one per layout.
 */
package com.renrivan.vpn.ui;

import a1.m0_2;
import a1.t_2;

import androidx.compose.foundation.layout.c_2;
import androidx.compose.foundation.layout.d_2;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.font.FontWeight;

import com.renrivan.vpn.R;

import e1.e_2;
import e1.z_2;

import g0.d7;
import g0.f7;
import g0.g7;
import g0.p1_2;
import g0.r2_2;

import i0.k2_2;
import i0.k3_2;
import i0.q_2;
import i0.r1_2;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import m1.j0_2;

import o1.k_2;

import r.q1_2;

import u.u_2;
import u.y0_2;

import u0.l_2;
import u0.o_2;

import v1.d0;

final class ComposableSingletons$SubscriptionsScreenKt$15 extends Lambda implements Function3 {
    public static final ComposableSingletons$SubscriptionsScreenKt$15 INSTANCE = new ComposableSingletons$SubscriptionsScreenKt$15();

    public ComposableSingletons$SubscriptionsScreenKt$15() {
        super(3);
    }

    @Override // Function3
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((u_2) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(u_2 Card, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(Card, "$this$Card");
        // The skip branch runs only when changed & 81 equals 16 and B() returns true. For example,
        // changed = 81 gives 81, which is not 16, so the content is built.
        if ((changed & 81) == 16 && ((q_2) composer).B()) {
            ((q_2) composer).P();
        } else {
            l_2 modifier = l_2.b;
            o_2 fillMaxWidth = d_2.a;
            // This 16 pads the full-width row through c_2.k and sizes the spacer through d_2.j, so
            // changing it affects both.
            float f = 16;
            o_2 rowModifier = c_2.k(fillMaxWidth, f);
            u0.f_2 verticalAlignment = u0.a_2.n;
            q_2 composer2 = (q_2) composer;
            // Row: icon, spacer, then a column with title and description
            composer2.U(693286680);
            j0_2 rowMeasurePolicy = y0_2.a(u.i_2.a, verticalAlignment, composer2);
            composer2.U(-1323940314);
            // rowHash and rowLocals are captured first so they can be written into the node after
            // it is created or reused.
            int rowHash = composer2.P;
            r1_2 rowLocals = composer2.p();
            o1.l_2.e.getClass();
            o1.j_2 nodeFactory = k_2.b;
            q0.b_2 rowContent = androidx.compose.ui.layout.a_2.i(rowModifier);
            // composer2.a is checked once, and the column below tests this same boolean.
            boolean hasApplier = composer2.a instanceof i0.d_2;
            if (!hasApplier) {
                // If invalidApplier() returns, throw null raises a NullPointerException, so no node is
                // emitted without an i0.d_2 in composer2.a.
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer2.X();
            // O selects between creating a node from nodeFactory and calling j0(). The policy,
            // locals and hash writes follow either way.
            if (composer2.O) {
                composer2.o(nodeFactory);
            } else {
                composer2.j0();
            }
            o1.i_2 setMeasurePolicy = k_2.e;
            w2.i_2.M1(composer2, rowMeasurePolicy, setMeasurePolicy);
            o1.i_2 setLocals = k_2.d;
            w2.i_2.M1(composer2, rowLocals, setLocals);
            o1.i_2 setHash = k_2.f;
            // a0.q_2.r runs only when O is true or K() no longer equals rowHash.
            if (composer2.O || !Intrinsics.areEqual(composer2.K(), rowHash)) {
                a0.q_2.r(rowHash, composer2, rowHash, setHash);
            }
            a0.q_2.s(0, rowContent, new k2_2(composer2), composer2, 2058660585);
            // Filled.FileOpen icon, built once and cached
            e_2 fileOpenIcon = w2.i_2.m;
            // Only a null w2.i_2.m starts a build from three subpaths, each ended by k(). The
            // stored result is shared by later calls.
            if (fileOpenIcon == null) {
                e1.d_2 builder = new e1.d_2("Filled.FileOpen", false);
                int defaultFillType = z_2.a;
                m0_2 fill = new m0_2(t_2.b);
                j.f_2 path = new j.f_2(8);
                path.y(14.0F, 2.0F);
                path.u(6.0F);
                path.p(4.9F, 2.0F, 4.0F, 2.9F, 4.0F, 4.0F);
                path.F(16.0F);
                path.q(0.0F, 1.1F, 0.89F, 2.0F, 1.99F, 2.0F);
                path.u(15.0F);
                path.F(-8.0F);
                path.v(5.0F);
                path.E(8.0F);
                path.w(14.0F, 2.0F);
                path.k();
                path.y(13.0F, 9.0F);
                path.E(3.5F);
                path.w(18.5F, 9.0F);
                path.u(13.0F);
                path.k();
                path.y(17.0F, 21.66F);
                path.E(16.0F);
                path.v(5.66F);
                path.F(2.0F);
                path.v(-2.24F);
                path.x(2.95F, 2.95F);
                path.x(-1.41F, 1.41F);
                path.w(19.0F, 19.41F);
                path.x(0.0F, 2.24F);
                path.u(17.0F);
                path.k();
                e1.d_2.a(builder, (ArrayList) path.h, fill);
                fileOpenIcon = builder.b();
                w2.i_2.m = fileOpenIcon;
            }
            k3_2 colorScheme = g0.r1_2.a;
            // No content description is passed, unlike the standalone icon lambdas. The fourth
            // argument is the a field of the value read for g0.r1_2.a.
            r2_2.b(fileOpenIcon, null, null, ((p1_2) composer2.m(colorScheme)).a, composer2, 48, 4);
            c_2.c(d_2.j(modifier, f), composer2);
            composer2.U(-483455358);
            j0_2 columnMeasurePolicy = u.t_2.a(u.i_2.c, u0.a_2.o, composer2);
            composer2.U(-1323940314);
            int columnHash = composer2.P;
            r1_2 columnLocals = composer2.p();
            q0.b_2 columnContent = androidx.compose.ui.layout.a_2.i(modifier);
            // The column repeats the row's emission steps using the same applier result, node
            // factory and setters.
            if (!hasApplier) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer2.X();
            if (composer2.O) {
                composer2.o(nodeFactory);
            } else {
                composer2.j0();
            }
            w2.i_2.M1(composer2, columnMeasurePolicy, setMeasurePolicy);
            w2.i_2.M1(composer2, columnLocals, setLocals);
            // The column applies the same conditional hash write, compared against columnHash.
            if (composer2.O || !Intrinsics.areEqual(composer2.K(), columnHash)) {
                a0.q_2.r(columnHash, composer2, columnHash, setHash);
            }
            a0.q_2.s(0, columnContent, new k2_2(composer2), composer2, 2058660585);
            // The title uses medium weight without a style. The description that follows uses
            // color s from the same local and style l from g7.a.
            d7.b(g2.e_2.c1(R.string.import_conf_file, composer2), null, 0L, 0L, null, FontWeight.Companion.getMedium(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 196608, 0, 131038);
            String description = g2.e_2.c1(R.string.import_conf_file_desc, composer2);
            d0 bodyStyle = ((f7) composer2.m(g7.a)).l;
            d7.b(description, null, ((p1_2) composer2.m(colorScheme)).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer2, 0, 0, 65530);
            // One q1_2.c call for each layout opened above, the column's first since it was opened
            // last.
            q1_2.c(composer2, false, true, false, false);
            q1_2.c(composer2, false, true, false, false);
        }
    }
}
