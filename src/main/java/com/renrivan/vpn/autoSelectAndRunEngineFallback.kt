package com.renrivan.vpn

/** Auto-select a server if needed, then [runActiveEngine]. */
private suspend fun RenrivanVpnService.autoSelectAndRunEngineFallback() {
    // Selection comes first so the engine never starts on a stale pick.
    maybeAutoSelectOnConnect()
    runActiveEngine()
}
