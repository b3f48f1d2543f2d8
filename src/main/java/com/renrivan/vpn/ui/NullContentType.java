/*
 * Singleton that returns null for any element, so every language row has the same null content
 * type.
 */
package com.renrivan.vpn.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NullContentType extends Lambda implements Function1 {
    public static final NullContentType INSTANCE = new NullContentType();

    public NullContentType() {
        super(1);
    }

    @Override // Function1
    public final Void invoke(Object obj) {
        return null;
    }
}
