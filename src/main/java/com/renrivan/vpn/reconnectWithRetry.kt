package com.renrivan.vpn

/** Kill tunnel cores, then reconnect via [RenrivanVpnService.connectWithRetry]. */
internal suspend fun RenrivanVpnService.reconnectWithRetry() {
    // The retry starts only after the old connection is fully cleaned up.
    cleanupConnectionBlocking()
    connectWithRetry()
}
