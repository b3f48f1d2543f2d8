package com.renrivan.vpn

/** Auto-select a server if needed, then [runActiveEngine]. */
internal suspend fun RenrivanVpnService.autoSelectAndRunEngineFallback() {
    // Selection comes first so the engine never starts on a stale pick.
    maybeAutoSelectOnConnect()
    runActiveEngine()
}
