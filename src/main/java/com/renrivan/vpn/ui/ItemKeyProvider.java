/*
 * Same index-to-element adapter as ItemContentTypeProvider, but for keys. LazyListContent builds
 * it with LanguageKeySelector, so index 1 of the unfiltered list yields "en".
 */
package com.renrivan.vpn.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemKeyProvider extends Lambda implements Function1 {
    final Function1 key;
    final List items;

    public ItemKeyProvider(Function1 key, List list) {
        super(1);
        this.key = key;
        this.items = list;
    }

    public final Object invoke(int index) {
        return this.key.invoke(this.items.get(index));
    }

    @Override // Function1
    public Object invoke(Object obj) {
        return invoke(((Number) obj).intValue());
    }
}
