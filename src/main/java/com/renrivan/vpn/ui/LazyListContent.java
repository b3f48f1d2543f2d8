package com.renrivan.vpn.ui;

import android.content.SharedPreferences;

import java.util.List;

import o3.j_2;

import v.a0_2;
import v.f_2;

import y3.c_2;

import z3.i_2;

final class LazyListContent extends i_2 implements c_2 {
    final List<LanguageItem> filtered;
    final String currentLang;
    final SharedPreferences prefs;
    final y3.a_2 onBack;

    public LazyListContent(List<LanguageItem> list, String str, SharedPreferences sharedPreferences, y3.a_2 onBack) {
        super(1);
        this.filtered = list;
        this.currentLang = str;
        this.prefs = sharedPreferences;
        this.onBack = onBack;
    }

    @Override // y3.c_2
    public Object invoke(Object obj) {
        invoke((a0_2) obj);
        return j_2.a;
    }

    /**
     * Registers a single interval of size entries. Each entry is keyed by its language code, has a
     * null content type, and is drawn by LanguageRowContent.
     */
    public final void invoke(a0_2 LazyColumn) {
        w2.i_2.b0("$this$LazyColumn", LazyColumn);
        List<LanguageItem> list = this.filtered;
        c_2 lambdaKey = LanguageKeySelector.INSTANCE;
        String currentLang = this.currentLang;
        SharedPreferences prefs = this.prefs;
        y3.a_2 onBack = this.onBack;
        NullContentType contentType = NullContentType.INSTANCE;
        int size = list.size();
        // lambdaKey is always a non-null singleton, so keyProvider is always built.
        ItemKeyProvider keyProvider = lambdaKey != null ? new ItemKeyProvider(lambdaKey, list) : null;
        ItemContentTypeProvider contentTypeProvider = new ItemContentTypeProvider(contentType, list);
        LanguageRowContent rowContent = new LanguageRowContent(list, currentLang, prefs, onBack);
        q0.b_2 itemContent = new q0.b_2(-632812321, rowContent, true);
        v.i_2 lazyListScope = (v.i_2) LazyColumn;
        f_2 interval = new f_2(keyProvider, contentTypeProvider, itemContent);
        // size comes from the same list the providers and rows index into. Keep them one list so
        // that no index exceeds its bounds.
        lazyListScope.n.a(size, interval);
    }
}
