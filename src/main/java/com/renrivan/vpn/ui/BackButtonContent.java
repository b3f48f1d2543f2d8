/*
 * Composable lambda that TopBarContent wraps with i_2.m0. On each call it either returns early
 * after P(), or passes onBack unchanged to w2.i_2.m, with getLambda_2 from
 * ComposableSingletons$LanguagePickerScreenKt as the content argument.
 */
package com.renrivan.vpn.ui;

import androidx.compose.runtime.Composer;

import i0.q_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class BackButtonContent extends Lambda implements Function2 {
    final Function0 onBack;

    public BackButtonContent(Function0 onBack) {
        super(2);
        this.onBack = onBack;
    }

    @Override // Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Example: changed 2 or 6 gives 2 here, so B() decides whether to stop. Changed 3 gives 3,
        // so the button is always built.
        if ((changed & 11) == 2) {
            q_2 composer2 = (q_2) composer;
            if (composer2.B()) {
                composer2.P();
                return;
            }
        }
        w2.i_2.m(this.onBack, null, false, null, null, ComposableSingletons$LanguagePickerScreenKt.INSTANCE.getLambda_2$renrivan_vpn_release(), composer, 196608, 30);
    }
}
