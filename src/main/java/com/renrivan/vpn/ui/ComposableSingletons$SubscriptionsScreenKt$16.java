/*
 * Fills the content slot of a Card with a row of three items: a lazily cached Filled.Edit vector
 * icon, a node sized by d_2.j with the same 16 padding value, and a column holding the strings for
 * R.string.enter_manually and R.string.enter_manually_desc. The row and the column are built by
 * the same inline sequence on the q_2 composer. The sequence opens groups with U, reads the
 * measure policy, locals and composite hash, creates or reuses the node, and then applies policy,
 * locals and hash through the k_2 setters. Apart from the static icon cache field, the body keeps
 * no state.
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

final class ComposableSingletons$SubscriptionsScreenKt$16 extends Lambda implements Function3 {
    /**
     * The class has no instance fields, so this single shared object serves every caller.
     */
    public static final ComposableSingletons$SubscriptionsScreenKt$16 INSTANCE;
    
    static {
        INSTANCE = new ComposableSingletons$SubscriptionsScreenKt$16();
    }
    
    public ComposableSingletons$SubscriptionsScreenKt$16() {
        // Arity 3 matches the three arguments of the untyped invoke: the Card scope, the composer
        // and the changed flags.
        super(3);
    }
    
    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // Bridges the untyped Function3 call to the typed overload and always returns Unit; a
        // scope that is not u_2 or a changed value that is not a Number fails with
        // ClassCastException.
        this.invoke((u_2)scope, (Composer)composer, ((Number)changed).intValue());
        return Unit.INSTANCE;
    }
    
    public final void invoke(u_2 cardScope, Composer composer, final int changed) {
        // Throws if the Card receiver is null, before any composer work starts.
        Intrinsics.checkNotNullParameter(cardScope, "$this$Card");
        // Bits 0x01, 0x10 and 0x40 are tested together and only 0x10 may be set. Changed 0x10 or
        // 0x12 gives 0x10 and can return early when B() is true, while 0x50 gives 0x50 and always
        // runs the full body.
        if((changed & 0x51) == 0x10) {
            final q_2 composerImpl = (q_2)composer;
            if(composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        final l_2 modifier = l_2.b;
        final o_2 fillMaxWidth = d_2.a;
        // One value serves two places: the row's inner padding and the size passed to d_2.j for
        // the node between the icon and the column.
        final float padding = 16;
        final o_2 rowModifier = c_2.k(fillMaxWidth, padding);
        final u0.f_2 verticalAlignment = u0.a_2.n;
        final q_2 composerImpl = (q_2)composer;
        composerImpl.U(693286680);
        final j0_2 rowMeasurePolicy = y0_2.a(u.i_2.a, verticalAlignment, composerImpl);
        composerImpl.U(-1323940314);
        final int rowHash = composerImpl.P;
        final r1_2 rowLocals = composerImpl.p();
        o1.l_2.e.getClass();
        final o1.j_2 constructor = k_2.b;
        final q0.b_2 rowContent = androidx.compose.ui.layout.a_2.i(rowModifier);
        // The applier is checked once here and the result is reused for the column, since it
        // cannot change within one call.
        final boolean validApplier = composerImpl.a instanceof i0.d_2;
        if(!validApplier) {
            ComposablesKt.invalidApplier();
            // Ends the method if invalidApplier returns instead of throwing.
            throw null;
        }
        composerImpl.X();
        // When O is set, the node is created with the shared constructor; otherwise j0() is
        // called. The column repeats the same choice.
        if(composerImpl.O) {
            composerImpl.o(constructor);
        }
        else {
            composerImpl.j0();
        }
        final o1.i_2 setMeasurePolicy = k_2.e;
        w2.i_2.M1(composerImpl, rowMeasurePolicy, setMeasurePolicy);
        final o1.i_2 setLocals = k_2.d;
        w2.i_2.M1(composerImpl, rowLocals, setLocals);
        final o1.i_2 setCompositeHash = k_2.f;
        // The hash setter runs only when O is set or the stored K() value differs from rowHash, so
        // a pass with an equal hash skips it.
        if(composerImpl.O || !Intrinsics.areEqual(composerImpl.K(), rowHash)) {
            a0.q_2.r(rowHash, composerImpl, rowHash, setCompositeHash);
        }
        a0.q_2.s(0, rowContent, new k2_2(composerImpl), composerImpl, 2058660585);
        // Lazily builds and caches the "Filled.Edit" vector icon
        e1.e_2 editIcon;
        // w2.i_2.l_3 is a static cache: the first call builds the vector and stores it, and every
        // later call reuses it without replaying the path data.
        if((editIcon = w2.i_2.l_3) == null) {
            final e1.d_2 builder = new e1.d_2("Filled.Edit", false);
            final int pathFillType = z_2.a;
            final m0_2 fill = new m0_2(t_2.b);
            final j.f_2 path = new j.f_2(8);
            // The calls from here to the last k() are fixed shape data, and their order and values
            // define the icon outline.
            path.y(3.0f, 17.25f);
            path.E(21.0f);
            path.v(3.75f);
            path.w(17.81f, 9.94f);
            path.x(-3.75f, -3.75f);
            path.w(3.0f, 17.25f);
            path.k();
            path.y(20.71f, 7.04f);
            path.q(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f);
            path.x(-2.34f, -2.34f);
            path.q(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f);
            path.x(-1.83f, 1.83f);
            path.x(3.75f, 3.75f);
            path.x(1.83f, -1.83f);
            path.k();
            // Adds the collected path nodes with the solid fill made from t_2.b, before b()
            // produces the finished vector.
            e1.d_2.a(builder, (ArrayList) path.h, fill);
            editIcon = builder.b();
            w2.i_2.l_3 = editIcon;
        }
        final k3_2 localColorScheme = g0.r1_2.a;
        // Tints the icon with field a of the p1_2 value read through m(g0.r1_2.a), and passes null
        // as the second argument.
        r2_2.b(editIcon, null, null, ((p1_2)composerImpl.m(localColorScheme)).a, composerImpl, 48, 4);
        c_2.c(d_2.j(modifier, padding), composerImpl);
        composerImpl.U(-483455358);
        // The column uses u.i_2.c and u0.a_2.o, unlike the row's u.i_2.a and u0.a_2.n, and takes
        // the plain modifier with no padding.
        final j0_2 columnMeasurePolicy = u.t_2.a(u.i_2.c, u0.a_2.o, composerImpl);
        composerImpl.U(-1323940314);
        final int columnHash = composerImpl.P;
        final r1_2 columnLocals = composerImpl.p();
        final q0.b_2 columnContent = androidx.compose.ui.layout.a_2.i(modifier);
        if(!validApplier) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composerImpl.X();
        if(composerImpl.O) {
            composerImpl.o(constructor);
        }
        else {
            composerImpl.j0();
        }
        w2.i_2.M1(composerImpl, columnMeasurePolicy, setMeasurePolicy);
        w2.i_2.M1(composerImpl, columnLocals, setLocals);
        if(composerImpl.O || !Intrinsics.areEqual(composerImpl.K(), columnHash)) {
            a0.q_2.r(columnHash, composerImpl, columnHash, setCompositeHash);
        }
        a0.q_2.s(0, columnContent, new k2_2(composerImpl), composerImpl, 2058660585);
        // The first string is set in FontWeight Medium; the second string below instead takes
        // color field s and style l from the g7.a value.
        d7.b(g2.e_2.c1(R.string.enter_manually, composerImpl), null, 0L, 0L, null, FontWeight.Companion.getMedium(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 196608, 0, 131038);
        final String description = g2.e_2.c1(R.string.enter_manually_desc, composerImpl);
        final d0 bodyStyle = ((f7)composerImpl.m(g7.a)).l;
        d7.b(description, null, ((p1_2)composerImpl.m(localColorScheme)).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composerImpl, 0, 0, 65530);
        // Two identical calls end the body, one for each layout opened above, so their count must
        // match the number of layouts opened here.
        q1_2.c(composerImpl, false, true, false, false);
        q1_2.c(composerImpl, false, true, false, false);
    }
}
