/*
 * Draws one language row. It takes the LanguageItem at the given index and marks it selected when
 * its code equals currentLang. It then lays out a row whose modifier carries a
 * LanguageClickAction, holding a column of names and, for the selected row only, a check icon. The
 * column shows the native name, semibold when selected, and the display name beneath it only when
 * the two names differ.
 */
package com.renrivan.vpn.ui;

import a1.m0_2;

import android.content.SharedPreferences;

import androidx.compose.foundation.layout.c_2;
import androidx.compose.foundation.layout.d_2;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.font.FontWeight;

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
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import m1.j0_2;

import o1.k_2;

import r.q1_2;

import u.a1_2;
import u.t_2;
import u.y0_2;

import u0.f_2;
import u0.l_2;
import u0.o_2;

import v1.d0;

public final class LanguageRowContent extends Lambda implements Function4 {
    /**
     * The same list, code, preferences and callback that LazyListContent received. items is only
     * read by index.
     */
    final List items;
    final String currentLang;
    final SharedPreferences prefs;
    final Function0 onBack;

    public LanguageRowContent(List list, String str, SharedPreferences sharedPreferences, Function0 onBack) {
        super(4);
        this.items = list;
        this.currentLang = str;
        this.prefs = sharedPreferences;
        this.onBack = onBack;
    }

    @Override // Function4
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((v.b_2) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(v.b_2 itemScope, int index, Composer composer, int changed) {
        int dirty;
        // itemScope bits go into mask 14 and index bits into mask 112. They are filled from g and
        // e only when the caller sent none.
        if ((changed & 14) == 0) {
            dirty = changed | (((q_2) composer).g(itemScope) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= ((q_2) composer).e(index) ? 32 : 16;
        }
        // Example: changed 128 with g and e false yields 128|2|16 = 146, so B() may end the call.
        // If e is true the value is 162, and the row is always drawn.
        if ((dirty & 731) == 146) {
            q_2 skipComposer = (q_2) composer;
            if (skipComposer.B()) {
                skipComposer.P();
                return;
            }
        }
        // index must be below items.size(), or List.get throws.
        LanguageItem lang = (LanguageItem) this.items.get(index);
        // With no saved preference, currentLang is "system", so the "System default" row is the
        // selected one.
        boolean selected = Intrinsics.areEqual(lang.getCode(), this.currentLang);
        l_2 companion = l_2.b;
        // Each row gets its own LanguageClickAction, so a click saves this row's code. c_2.l is
        // then applied with 16 and 14 on top of the click modifier.
        o_2 rowModifier = c_2.l(androidx.compose.foundation.a_2.g(d_2.a, new LanguageClickAction(this.prefs, lang, this.onBack)), 16, 14);
        f_2 verticalAlignment = u0.a_2.n;
        q_2 composer2 = (q_2) composer;
        composer2.U(693286680);
        j0_2 rowMeasurePolicy = y0_2.a(u.i_2.a, verticalAlignment, composer2);
        composer2.U(-1323940314);
        int rowKeyHash = composer2.P;
        r1_2 rowLocalMap = composer2.p();
        o1.l_2.e.getClass();
        o1.j_2 constructor = k_2.b;
        q0.b_2 rowContent = androidx.compose.ui.layout.a_2.i(rowModifier);
        // Computed once and reused for the nested column's check below, since both layouts use the
        // same composer.
        boolean validApplier = composer2.a instanceof i0.d_2;
        if (!validApplier) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composer2.X();
        if (composer2.O) {
            composer2.o(constructor);
        } else {
            composer2.j0();
        }
        // The three k_2 setters are kept in locals because the nested column applies them again
        // with its own policy, local map and key hash.
        o1.i_2 setMeasurePolicy = k_2.e;
        w2.i_2.M1(composer2, rowMeasurePolicy, setMeasurePolicy);
        o1.i_2 setLocalMap = k_2.d;
        w2.i_2.M1(composer2, rowLocalMap, setLocalMap);
        o1.i_2 setCompositeKeyHash = k_2.f;
        if (composer2.O || !Intrinsics.areEqual(composer2.K(), rowKeyHash)) {
            a0.q_2.r(rowKeyHash, composer2, rowKeyHash, setCompositeKeyHash);
        }
        a0.q_2.s(0, rowContent, new k2_2(composer2), composer2, 2058660585);
        o_2 columnModifier = u.z0_2.a(a1_2.a, companion);
        composer2.U(-483455358);
        j0_2 columnMeasurePolicy = t_2.a(u.i_2.c, u0.a_2.o, composer2);
        composer2.U(-1323940314);
        int columnKeyHash = composer2.P;
        r1_2 columnLocalMap = composer2.p();
        q0.b_2 columnContent = androidx.compose.ui.layout.a_2.i(columnModifier);
        if (!validApplier) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composer2.X();
        if (composer2.O) {
            composer2.o(constructor);
        } else {
            composer2.j0();
        }
        w2.i_2.M1(composer2, columnMeasurePolicy, setMeasurePolicy);
        w2.i_2.M1(composer2, columnLocalMap, setLocalMap);
        if (composer2.O || !Intrinsics.areEqual(composer2.K(), columnKeyHash)) {
            a0.q_2.r(columnKeyHash, composer2, columnKeyHash, setCompositeKeyHash);
        }
        a0.q_2.s(0, columnContent, new k2_2(composer2), composer2, 2058660585);
        String nativeName = lang.getNativeName();
        k3_2 typography = g7.a;
        d0 nativeStyle = ((f7) composer2.m(typography)).j;
        // Only the weight depends on selection: SemiBold for the selected row, Normal otherwise.
        // The style is field j of the typography value.
        d7.b(nativeName, null, 0L, 0L, null, selected ? FontWeight.Companion.getSemiBold() : FontWeight.Companion.getNormal(), null, 0L, null, null, 0L, 0, false, 0, 0, null, nativeStyle, composer2, 0, 0, 65502);
        composer2.U(1561237490);
        // Example: "en" has equal names and shows one line, while "de" shows "Deutsch" above
        // "German".
        if (!Intrinsics.areEqual(lang.getDisplayName(), lang.getNativeName())) {
            String displayName = lang.getDisplayName();
            d0 displayStyle = ((f7) composer2.m(typography)).l;
            d7.b(displayName, null, ((p1_2) composer2.m(g0.r1_2.a)).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, displayStyle, composer2, 0, 0, 65530);
        }
        q1_2.c(composer2, false, false, true, false);
        composer2.t(false);
        composer2.U(1241304952);
        // Only the selected row emits c_2.c with size 8 and the icon. Because codes are distinct,
        // at most one row in a list matches.
        if (selected) {
            c_2.c(d_2.j(companion, 8), composer2);
            // "Filled.Check" icon, built once and cached.
            e_2 checkIcon = w2.i_2.i;
            if (checkIcon == null) {
                e1.d_2 builder = new e1.d_2("Filled.Check", false);
                int defaultFillType = z_2.a;
                m0_2 fill = new m0_2(a1.t_2.b);
                // The path commands are recorded in order into path.h, which is passed with a fill
                // of a1.t_2.b to the builder before b() yields the icon.
                j.f_2 path = new j.f_2(8);
                path.y(9.0f, 16.17f);
                path.w(4.83f, 12.0f);
                path.x(-1.42f, 1.41f);
                path.w(9.0f, 19.0f);
                path.w(21.0f, 7.0f);
                path.x(-1.41f, -1.41f);
                path.k();
                e1.d_2.a(builder, (ArrayList) path.h, fill);
                checkIcon = w2.i_2.i = builder.b();
            }
            // The tint is field a of the value read through g0.r1_2.a, and the content description
            // is null.
            r2_2.b(checkIcon, null, null, ((p1_2) composer2.m(g0.r1_2.a)).a, composer2, 48, 4);
        }
        q1_2.c(composer2, false, false, true, false);
        composer2.t(false);
    }
}
