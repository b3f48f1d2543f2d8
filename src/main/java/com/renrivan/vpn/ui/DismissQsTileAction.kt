/*
 * Marks the quick settings tile hint as dismissed, both in Compose state and in preferences under
 * qs_tile_dismissed; apply writes asynchronously.
 */
package com.renrivan.vpn.ui

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState

internal class DismissQsTileAction(
    private val preferences: SharedPreferences,
    private val tileDismissed: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        tileDismissed.value = true
        preferences.edit().putBoolean("qs_tile_dismissed", true).apply()
    }
}
