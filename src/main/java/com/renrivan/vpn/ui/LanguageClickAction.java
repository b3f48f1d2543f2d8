/*
 * Click handler for one LanguageItem. It stores the item's code under "app_language", requests the
 * matching app locale through AppCompatDelegate, and calls onBack only as its last step.
 */
package com.renrivan.vpn.ui;

import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class LanguageClickAction extends Lambda implements Function0 {
    final SharedPreferences prefs;
    final LanguageItem lang;
    final Function0 onBack;

    public LanguageClickAction(SharedPreferences sharedPreferences, LanguageItem languageItem, Function0 onBack) {
        super(0);
        this.prefs = sharedPreferences;
        this.lang = languageItem;
        this.onBack = onBack;
    }

    @Override // Function0
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        LocaleListCompat locales;
        this.prefs.edit().putString("app_language", this.lang.getCode()).apply();
        // "system" is not a language tag, so it maps to an empty locale list, which
        // AppCompatDelegate treats as following the system locales. A code such as "de" becomes a
        // one-entry list from forLanguageTags.
        if (Intrinsics.areEqual(this.lang.getCode(), "system")) {
            locales = LocaleListCompat.getEmptyLocaleList();
        } else {
            locales = LocaleListCompat.forLanguageTags(this.lang.getCode());
        }
        Intrinsics.checkNotNull(locales);
        AppCompatDelegate.setApplicationLocales(locales);
        this.onBack.invoke();
    }
}
