/*
 * Holds three composable content lambdas as static Function2 fields, each built once when the
 * class loads. Each getter then returns that same instance every time, so callers reuse one object
 * instead of creating a new lambda. Label draws the text of the string resource it was given and
 * backs two of the fields with different resources, while BackArrow backs the third.
 */
package com.renrivan.vpn.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.runtime.Composer;

import com.renrivan.vpn.R;

import g0.d7;
import g0.r2_2;

import i0.q_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import q0.b_2;

/**
 * The static composable lambdas of LanguagePickerScreen: the top bar title, the back arrow inside
 * the back button, and the search field's placeholder.
 */
public final class ComposableSingletons$LanguagePickerScreenKt {
    public static final ComposableSingletons$LanguagePickerScreenKt INSTANCE = new ComposableSingletons$LanguagePickerScreenKt();

    /**
     * The first and third fields share the Label class; only the resource id differs.
     */
    public static Function2 lambda_1 = new b_2(-1391837641, new Label(R.string.language), false);
    public static Function2 lambda_2 = new b_2(-1017327870, new BackArrow(), false);
    public static Function2 lambda_3 = new b_2(1589094452, new Label(R.string.search_language), false);

    public final Function2 getLambda_1$renrivan_vpn_release() {
        return lambda_1;
    }

    public final Function2 getLambda_2$renrivan_vpn_release() {
        return lambda_2;
    }

    public final Function2 getLambda_3$renrivan_vpn_release() {
        return lambda_3;
    }

    /** A text showing one string resource. */
    static final class Label extends Lambda implements Function2 {
        final int text;

        Label(int text) {
            super(2);
            this.text = text;
        }

        @Override
        public Object invoke(Object composer, Object changed) {
            // Unboxes changed to an int, delegates to the typed overload and always returns Unit.
            invoke((Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(Composer composer, int changed) {
            // The body is skipped only when changed masked with 11 equals 2 and the composer's B()
            // returns true; then P() is called instead. For example, changed 2 gives 2 and may
            // skip, while changed 3 gives 3 and always draws.
            if ((changed & 11) == 2 && ((q_2) composer).B()) {
                ((q_2) composer).P();
                return;
            }
            d7.b(g2.e_2.c1(text, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
    }

    /** Icons.AutoMirrored.Filled.ArrowBack. */
    static final class BackArrow extends Lambda implements Function2 {
        BackArrow() {
            super(2);
        }

        @Override
        public Object invoke(Object composer, Object changed) {
            invoke((Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(Composer composer, int changed) {
            // The same skip test as in Label, with the same worked values.
            if ((changed & 11) == 2 && ((q_2) composer).B()) {
                ((q_2) composer).P();
                return;
            }
            r2_2.b(new e1.e_2(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE)), null, null, 0L, composer, 48, 12);
        }
    }
}
