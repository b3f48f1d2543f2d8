/*
 * Kotlin one-argument function object that returns its string argument with leading and trailing
 * whitespace removed; MelnEnvelope.directive passes the shared INSTANCE as its transform.
 */
package com.renrivan.vpn;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

final class DirectiveLineTrim extends Lambda implements Function1 {
    public static final DirectiveLineTrim INSTANCE = new DirectiveLineTrim();

    @Override
    public Object invoke(Object arg) {
        // The cast fails for a non-String argument; a null argument gets through the cast and is
        // rejected by the typed overload's check.
        return this.invoke((String) arg);
    }

    public final String invoke(String line) {
        Intrinsics.checkNotNullParameter(line, "it");
        return StringsKt.trim(line).toString();
    }

    public DirectiveLineTrim() {
        super(1);
    }
}
