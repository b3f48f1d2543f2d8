package com.renrivan.vpn.ui;

import android.content.SharedPreferences;

import o3.j_2;

import s2.g_2;

import y3.a_2;

import z3.i_2;

/**
 * Handles a tap on one language row.
 */
final class LanguageClickAction extends i_2 implements a_2 {
    final SharedPreferences prefs;
    final LanguageItem lang;
    final a_2 onBack;

    public LanguageClickAction(SharedPreferences sharedPreferences, LanguageItem languageItem, a_2 onBack) {
        super(0);
        this.prefs = sharedPreferences;
        this.lang = languageItem;
        this.onBack = onBack;
    }

    @Override // y3.a_2
    public Object invoke() {
        invoke_2();
        return j_2.a;
    }

    public final void invoke_2() {
        g_2 locales;
        // The choice is saved first, then locales are applied, then onBack runs. apply() updates
        // memory at once and writes to disk later.
        this.prefs.edit().putString("app_language", this.lang.getCode()).apply();
        if (w2.i_2.S(this.lang.getCode(), "system")) {
            locales = g_2.b;
        } else {
            locales = g_2.a(this.lang.getCode());
        }
        w2.i_2.X(locales);
        g.b_2.a(locales);
        this.onBack.invoke();
    }
}
