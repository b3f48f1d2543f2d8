/*
 * Empties the auto-connect SSID list by resetting the Compose state to an empty set, then saving
 * that state's value, which is the same empty set.
 */
package com.renrivan.vpn.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.renrivan.vpn.RenrivanSettings

internal class ClearSsidsAction(
    private val context: Context,
    private val autoSsids: MutableState<Set<String>>,
) : () -> Unit {
    override fun invoke() {
        val empty = emptySet<String>()
        autoSsids.value = empty
        RenrivanSettings.INSTANCE.setAutoConnectSsids(context, autoSsids.value)
    }
}
