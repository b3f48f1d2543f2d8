/*
 * Adds one SSID to the auto-connect set or removes it, replaces the Compose state with the
 * resulting set, and saves that set through RenrivanSettings.
 */
package com.renrivan.vpn.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.renrivan.vpn.RenrivanSettings

internal class SsidListUpdateAction(
    private val inList: Boolean,
    private val current: String,
    private val context: Context,
    private val autoSsids: MutableState<Set<String>>,
) : () -> Unit {
    override fun invoke() {
        // Toggles the current SSID: removes it when already listed, adds it otherwise
        val updated = if (inList) {
            // Set minus and plus build new sets, so a stale inList changes nothing: removing a
            // name that is absent or adding one that is present leaves the contents the same. For
            // example, {Home, Cafe} minus Cafe gives {Home}.
            autoSsids.value - current
        } else {
            autoSsids.value + current
        }
        autoSsids.value = updated
        RenrivanSettings.INSTANCE.setAutoConnectSsids(context, autoSsids.value)
    }
}
