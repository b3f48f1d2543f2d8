/*
 * Receives state changes from the native layer, logs them, and publishes the mapped state; on
 * CONNECTED it also resets session bookkeeping and updates the notification.
 */
package com.renrivan.vpn

import melnirmobile.StateCallback

internal class ConnectAwgStateCallback(
    private val service: RenrivanVpnService,
) : StateCallback {
    override fun onStateChanged(code: Long, message: String?) {
        // Map native state codes to VpnState
        val state = when (code.toInt()) {
            0 -> RenrivanVpnService.VpnState.DISCONNECTED
            1 -> RenrivanVpnService.VpnState.CONNECTING
            2 -> RenrivanVpnService.VpnState.CONNECTED
            else -> RenrivanVpnService.VpnState.ERROR
        }
        // A null or empty message adds nothing to the log line; otherwise it is appended after a
        // dash.
        val detail = if (!message.isNullOrEmpty()) " — $message" else ""
        if (state == RenrivanVpnService.VpnState.ERROR) {
            RenrivanLogger.e("AWG state: $state (code=$code)$detail")
        } else {
            RenrivanLogger.i("AWG state: $state (code=$code)$detail")
        }
        RenrivanVpnService._state.value = state
        if (state == RenrivanVpnService.VpnState.CONNECTED) {
            // Restarts the uptime origin and clears the failover hop count on each CONNECTED
            // report, including repeated ones.
            service.connectedSinceMs = System.currentTimeMillis()
            service.failoverHops = 0
            service.sessionWasConnected = true
            service.updateNotification("Connected (AWG)")
        }
    }
}
