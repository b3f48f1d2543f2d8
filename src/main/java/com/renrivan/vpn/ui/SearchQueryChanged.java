package com.renrivan.vpn.ui;

import i0.g1_2;

import o3.j_2;

import y3.c_2;

import z3.i_2;

/**
 * Stores each new text in searchQuery exactly as received, empty text included, with no trimming.
 */
final class SearchQueryChanged extends i_2 implements c_2 {
    final g1_2 searchQuery;

    public SearchQueryChanged(g1_2 searchQuery) {
        super(1);
        this.searchQuery = searchQuery;
    }

    @Override // y3.c_2
    public Object invoke(Object obj) {
        invoke((String) obj);
        return j_2.a;
    }

    public final void invoke(String str) {
        w2.i_2.b0("it", str);
        LanguagePickerScreenKt.writeQuery(this.searchQuery, str);
    }
}
