/*
 * Text-change callback for the search field. It writes each new non-null string into the shared
 * searchQuery state via writeQuery, and LanguagePickerScreen reads that state through readQuery
 * when it filters.
 */
package com.renrivan.vpn.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SearchQueryChanged extends Lambda implements Function1 {
    final MutableState searchQuery;

    public SearchQueryChanged(MutableState searchQuery) {
        super(1);
        this.searchQuery = searchQuery;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        invoke((String) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(String str) {
        Intrinsics.checkNotNullParameter(str, "it");
        LanguagePickerScreenKt.writeQuery(this.searchQuery, str);
    }
}
