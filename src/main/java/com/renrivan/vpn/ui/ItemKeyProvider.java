package com.renrivan.vpn.ui;

import java.util.List;

import y3.c_2;

import z3.i_2;

/**
 * Maps an index to key(items.get(index)). The index must be below items.size(), or List.get
 * throws.
 */
public final class ItemKeyProvider extends i_2 implements c_2 {
    final c_2 key;
    final List items;

    public ItemKeyProvider(c_2 key, List list) {
        super(1);
        this.key = key;
        this.items = list;
    }

    public final Object invoke(int index) {
        return this.key.invoke(this.items.get(index));
    }

    @Override // y3.c_2
    public Object invoke(Object obj) {
        return invoke(((Number) obj).intValue());
    }
}
