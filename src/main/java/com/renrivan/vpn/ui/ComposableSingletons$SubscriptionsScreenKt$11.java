/*
 * Supplies a TextButton's content as a singleton three-argument lambda whose receiver is a z0_2.
 * It emits d7.b with the localized btn_renew string, and with the n field of the value composer.m
 * returns for g7.a in the style position. The other arguments are left as zeros and nulls.
 */
package com.renrivan.vpn.ui;

import androidx.compose.runtime.Composer;

import com.renrivan.vpn.R;

import g0.d7;
import g0.f7;
import g0.g7;

import g2.e_2;

import i0.q_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import u.z0_2;

final class ComposableSingletons$SubscriptionsScreenKt$11 extends Lambda implements Function3 {
    public static final ComposableSingletons$SubscriptionsScreenKt$11 INSTANCE = new ComposableSingletons$SubscriptionsScreenKt$11();

    public ComposableSingletons$SubscriptionsScreenKt$11() {
        super(3);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((z0_2) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(z0_2 TextButton, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(TextButton, "$this$TextButton");
        // Here the mask is 81 and the value 16, with the skip branch first. For example, changed =
        // 17 gives 17 & 81 = 17, so the label is emitted.
        if ((changed & 81) == 16 && ((q_2) composer).B()) {
            ((q_2) composer).P();
        } else {
            d7.b(e_2.c1(R.string.btn_renew, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((f7) ((q_2) composer).m(g7.a)).n, composer, 0, 0, 65534);
        }
    }
}
