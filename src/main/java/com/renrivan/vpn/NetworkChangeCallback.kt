package com.renrivan.vpn

import android.net.ConnectivityManager
import android.net.Network
import android.util.Log
import kotlinx.coroutines.launch

/**
 * Monitors default network changes (WiFi <-> mobile data) and reconnects
 * the tunnel when the underlying transport changes.
 *
 * onAvailable() and onLost() are ignored for a short period after registration,
 * so the callbacks for the initial network don't trigger a reconnect.
 */
internal class NetworkChangeCallback(
    private val registeredAt: Long,
    private val service: RenrivanVpnService
) : ConnectivityManager.NetworkCallback() {

    private var currentNetwork: Network? = null

    override fun onAvailable(network: Network) {
        // Within the first 3 seconds only record the network, don't reconnect.
        val sinceRegistered = System.currentTimeMillis() - registeredAt
        // onAvailable waits 3 s but onLost waits 5 s, so an onLost arriving between 3 s and 5 s is
        // ignored while onAvailable is acted on. A network seen during the cooldown is still
        // recorded, so a later different network counts as a change.
        if (sinceRegistered < 3_000L) {
            currentNetwork = network
            return
        }

        val previous = currentNetwork
        // Null means nothing was recorded yet, or onLost cleared it. For VLESS, onLost returns
        // before clearing, so this branch only runs when no network was recorded at all.
        if (previous == null) {
            // No network recorded yet (or it was lost): record this one.
            currentNetwork = network
            // Reconnect only if the tunnel was waiting after a network loss.
            if (RenrivanVpnService._state.value == RenrivanVpnService.VpnState.RECONNECTING) {
                Log.i("RenrivanVpnService", "Network available after loss ($network) — reconnecting")
                RenrivanLogger.i("Network available after loss — reconnecting tunnel")
                // Cancel the old job before launching so two engines never run at once. Cleanup
                // must finish before the engine restarts.
                service.tunnelJob?.cancel()
                service.tunnelJob = service.serviceScope.launch {
                    service.cleanupConnectionBlocking()
                    service.runActiveEngine()
                }
            }
            return
        }
        if (network != previous) {
            currentNetwork = network
            Log.i("RenrivanVpnService", "Network changed to $network — scheduling reconnect")
            RenrivanLogger.i("Network changed (onAvailable) — reconnecting tunnel")
            // Auto-connect rules are re-evaluated even when DISCONNECTED, because this call comes
            // before the state check.
            AutoConnectWatcher.INSTANCE.evaluate(service) // Re-evaluate auto-connect rules on network change
            // Tear down existing connection and reconnect from scratch.
            if (RenrivanVpnService._state.value == RenrivanVpnService.VpnState.DISCONNECTED) return

            // Any other state records the new network but does not reconnect.
            if (RenrivanVpnService._state.value == RenrivanVpnService.VpnState.CONNECTED ||
                RenrivanVpnService._state.value == RenrivanVpnService.VpnState.RECONNECTING) {
                service.tunnelJob?.cancel()
                service.tunnelJob = service.serviceScope.launch {
                    // Cleanup old connection
                    service.cleanupConnectionBlocking()
                    service.runActiveEngine()
                }
            }
        }
    }

    override fun onLost(network: Network) {
        // Ignore onLost during the first 5 seconds after registration.
        val sinceRegistered = System.currentTimeMillis() - registeredAt
        if (sinceRegistered < 5_000L) {
            Log.i("RenrivanVpnService", "Ignoring onLost during cooldown (${sinceRegistered}ms): $network")
            RenrivanLogger.d("Ignoring onLost during cooldown (${sinceRegistered}ms)")
            return
        }

        // For VLESS, sing-box handles network transitions itself — don't mark
        // RECONNECTING on onLost.
        val isVless = service.vlessUri.isNotEmpty()
        if (isVless) {
            Log.i("RenrivanVpnService", "VLESS: ignoring onLost (sing-box handles internal retries): $network")
            RenrivanLogger.d("VLESS: ignoring onLost — sing-box handles it")
            return
        }

        Log.i("RenrivanVpnService", "Network lost: $network")
        RenrivanLogger.i("Network lost — marking as reconnecting")
        // Clearing this sends the next onAvailable into the null branch. That branch reconnects
        // only when the state below was moved to RECONNECTING.
        currentNetwork = null
        if (RenrivanVpnService._state.value == RenrivanVpnService.VpnState.CONNECTED) {
            RenrivanVpnService._state.value = RenrivanVpnService.VpnState.RECONNECTING
            service.updateNotification("Reconnecting...")
            VpnWidget.refreshAll(service)
        }
    }
}
