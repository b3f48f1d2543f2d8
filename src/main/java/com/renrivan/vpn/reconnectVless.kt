package com.renrivan.vpn

/** Kill tunnel cores, then reconnect with the current [RenrivanVpnService.vlessUri]. */
internal suspend fun RenrivanVpnService.reconnectVless() {
    // Cleanup finishes first so the new connection starts with no old cores.
    cleanupConnectionBlocking()
    // vlessUri is read now, so a changed URI takes effect.
    connectVlessAndRun(vlessUri)
}
