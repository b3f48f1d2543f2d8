/*
 * Adapts a Consumer callback to the settings screen: each accepted value is cast to Integer and
 * passed, with the stored preferences and state, to onTileStatusChanged.
 */
package com.renrivan.vpn.ui;

import android.content.SharedPreferences;

import androidx.compose.runtime.MutableState;

import java.util.function.Consumer;

public final class PreferenceConsumer implements Consumer {
    public final MutableState state;
    public final SharedPreferences preferences;

    public PreferenceConsumer(SharedPreferences preferences, MutableState state) {
        this.preferences = preferences;
        this.state = state;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object value) {
        MutableState state = this.state;
        // A non-Integer value fails this cast with ClassCastException; null passes through
        // unchanged.
        Integer integer = (Integer) value;
        SettingsScreenKt$SettingsScreen$1$3$1$1$1.onTileStatusChanged(preferences, state, integer);
    }
}
