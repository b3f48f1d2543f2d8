package com.renrivan.vpn.ui;

import java.util.List;

import y3.c_2;

import z3.i_2;

/**
 * Maps an index to contentType(items.get(index)). The index must be below items.size(), or
 * List.get throws.
 */
public final class ItemContentTypeProvider extends i_2 implements c_2 {
    final c_2 contentType;
    final List items;

    public ItemContentTypeProvider(c_2 contentType, List list) {
        super(1);
        this.contentType = contentType;
        this.items = list;
    }

    public final Object invoke(int index) {
        return this.contentType.invoke(this.items.get(index));
    }

    @Override // y3.c_2
    public Object invoke(Object obj) {
        return invoke(((Number) obj).intValue());
    }
}
