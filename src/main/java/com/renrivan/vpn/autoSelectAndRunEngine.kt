package com.renrivan.vpn

/** Auto-select a server if needed, then [runActiveEngine]. */
internal suspend fun RenrivanVpnService.autoSelectAndRunEngine() {
    // Server choice settles before the engine starts; nothing is cleaned up here.
    maybeAutoSelectOnConnect()
    runActiveEngine()
}
