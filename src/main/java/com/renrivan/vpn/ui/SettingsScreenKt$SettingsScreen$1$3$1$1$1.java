package com.renrivan.vpn.ui;

import android.content.SharedPreferences;

import androidx.compose.runtime.MutableState;

/**
 * The tile request's consumer and executor lambdas in SettingsScreen, under their JVM names, as
 * PreferenceConsumer and RunnableExecutor call them; RequestQsTileAction holds their bodies.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
final class SettingsScreenKt$SettingsScreen$1$3$1$1$1 {
    static void onTileStatusChanged(SharedPreferences preferences, MutableState state, Integer status) {
        new TilePreferenceConsumer(preferences, (MutableState) state).accept(status);
    }

    static void runPosted(Runnable runnable) {
        new TileRunnableExecutor().execute(runnable);
    }

    private SettingsScreenKt$SettingsScreen$1$3$1$1$1() {
    }
}
