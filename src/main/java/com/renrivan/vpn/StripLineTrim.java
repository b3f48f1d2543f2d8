/*
 * Kotlin one-argument function object that trims leading and trailing whitespace from a string;
 * MelnEnvelope.stripDirectives passes the shared INSTANCE as its transform.
 */
package com.renrivan.vpn;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

final class StripLineTrim extends Lambda implements Function1 {
    public static final StripLineTrim INSTANCE = new StripLineTrim();

    @Override
    public Object invoke(Object arg) {
        return this.invoke((String) arg);
    }

    /**
     * Interior whitespace is kept, so "  a b " becomes "a b".
     */
    public final String invoke(String line) {
        Intrinsics.checkNotNullParameter(line, "it");
        return StringsKt.trim(line).toString();
    }

    public StripLineTrim() {
        super(1);
    }
}
