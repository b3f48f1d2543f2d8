/*
 * Kotlin predicate object that returns true only for non-empty strings not shaped as a lowercase
 * name followed by '='; MelnEnvelope.stripDirectives uses the shared INSTANCE.
 */
package com.renrivan.vpn;

import java.util.regex.Pattern;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NonDirectiveLine extends Lambda implements Function1 {
    public static final NonDirectiveLine INSTANCE = new NonDirectiveLine();

    public final Boolean invoke(String line) {
        boolean keep;
        Intrinsics.checkNotNullParameter(line, "it");
        if (line.length() > 0) {
            // "rules=x" and "a_1=" match and give false, while "Rules=x", "1a=x" and " a=x" do not
            // match and give true.
            Pattern pattern = Pattern.compile("^[a-z][a-z0-9_]*=.*");
            Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
            if (!pattern.matcher(line).matches()) {
                keep = true;
                return keep;
            }
        }

        keep = false;
        return keep;
    }

    @Override
    public Object invoke(Object arg) {
        return this.invoke((String) arg);
    }

    public NonDirectiveLine() {
        super(1);
    }
}
