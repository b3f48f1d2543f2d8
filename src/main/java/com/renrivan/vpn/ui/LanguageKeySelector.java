package com.renrivan.vpn.ui;

import y3.c_2;

import z3.i_2;

/**
 * Shared stateless instance that maps a row to its language code. LazyListContent uses it per
 * index.
 */
final class LanguageKeySelector extends i_2 implements c_2 {
    public static final LanguageKeySelector INSTANCE = new LanguageKeySelector();

    public LanguageKeySelector() {
        super(1);
    }

    public final Object invoke(LanguageItem it) {
        w2.i_2.b0("it", it);
        return it.getCode();
    }

    @Override // y3.c_2
    public Object invoke(Object obj) {
        return invoke((LanguageItem) obj);
    }
}
