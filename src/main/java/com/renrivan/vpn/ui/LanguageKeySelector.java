/*
 * Stateless singleton that maps a LanguageItem to its code. LazyListContent uses it as the item
 * key, which is unique because every code in allLanguages is distinct. A null item fails
 * checkNotNullParameter.
 */
package com.renrivan.vpn.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class LanguageKeySelector extends Lambda implements Function1 {
    public static final LanguageKeySelector INSTANCE = new LanguageKeySelector();

    public LanguageKeySelector() {
        super(1);
    }

    public final Object invoke(LanguageItem it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getCode();
    }

    @Override // Function1
    public Object invoke(Object obj) {
        return invoke((LanguageItem) obj);
    }
}
