package com.renrivan.vpn

/**
 * Full engine restart on the *same* server (no ping / no server pick).
 */
internal suspend fun RenrivanVpnService.reconnectSameServerForDnsFallback() {
    cleanupConnectionBlocking()
    // RECONNECTING is published only once cleanup has finished.
    RenrivanVpnService._state.value = RenrivanVpnService.VpnState.RECONNECTING
    updateNotification("Reconnecting (DNS)...")
    runActiveEngine()
}
