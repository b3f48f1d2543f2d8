/*
 * Forwards a tap to onSplitModeChanged with split mode 0, passing the preferences, the mode state,
 * the VPN-active flag captured at construction, and the context.
 */
package com.renrivan.vpn.ui

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.MutableIntState

internal class SetSplitAllAppsAction(
    private val preferences: SharedPreferences,
    private val splitMode: MutableIntState,
    private val isVpnActive: Boolean,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        onSplitModeChanged(
            preferences,
            splitMode,
            isVpnActive,
            context,
            0,
        )
    }
}
