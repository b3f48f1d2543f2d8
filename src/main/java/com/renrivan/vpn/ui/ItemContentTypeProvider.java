/*
 * Turns a per-element content-type function into an index-based one: invoke(index) applies
 * contentType to items.get(index), so an index outside the list throws from List.get.
 */
package com.renrivan.vpn.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemContentTypeProvider extends Lambda implements Function1 {
    final Function1 contentType;
    final List items;

    public ItemContentTypeProvider(Function1 contentType, List list) {
        super(1);
        this.contentType = contentType;
        this.items = list;
    }

    public final Object invoke(int index) {
        return this.contentType.invoke(this.items.get(index));
    }

    @Override // Function1
    public Object invoke(Object obj) {
        return invoke(((Number) obj).intValue());
    }
}
