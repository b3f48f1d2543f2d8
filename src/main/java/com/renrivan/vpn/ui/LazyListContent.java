/*
 * Fills the lazy list for the picker from the filtered languages, the stored code, preferences and
 * onBack. It passes list.size() and an f_2 holding key, content-type and row providers to
 * lazyListScope.n.a. All three providers index into that same list.
 */
package com.renrivan.vpn.ui;

import android.content.SharedPreferences;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import v.a0_2;
import v.f_2;

final class LazyListContent extends Lambda implements Function1 {
    final List<LanguageItem> filtered;
    final String currentLang;
    final SharedPreferences prefs;
    final Function0 onBack;

    public LazyListContent(List<LanguageItem> list, String str, SharedPreferences sharedPreferences, Function0 onBack) {
        super(1);
        this.filtered = list;
        this.currentLang = str;
        this.prefs = sharedPreferences;
        this.onBack = onBack;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        invoke((a0_2) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(a0_2 LazyColumn) {
        Intrinsics.checkNotNullParameter(LazyColumn, "$this$LazyColumn");
        List<LanguageItem> list = this.filtered;
        Function1 lambdaKey = LanguageKeySelector.INSTANCE;
        String currentLang = this.currentLang;
        SharedPreferences prefs = this.prefs;
        Function0 onBack = this.onBack;
        NullContentType contentType = NullContentType.INSTANCE;
        // Example: query "de" leaves 2 entries, so size is 2, and indices 0 and 1 resolve to the
        // "system" and "de" items.
        int size = list.size();
        ItemKeyProvider keyProvider = lambdaKey != null ? new ItemKeyProvider(lambdaKey, list) : null;
        ItemContentTypeProvider contentTypeProvider = new ItemContentTypeProvider(contentType, list);
        LanguageRowContent rowContent = new LanguageRowContent(list, currentLang, prefs, onBack);
        // Every row shares currentLang, prefs and onBack, and picks its own LanguageItem by index.
        // An empty filtered list gives size 0 and no rows.
        q0.b_2 itemContent = new q0.b_2(-632812321, rowContent, true);
        v.i_2 lazyListScope = (v.i_2) LazyColumn;
        f_2 interval = new f_2(keyProvider, contentTypeProvider, itemContent);
        lazyListScope.n.a(size, interval);
    }
}
