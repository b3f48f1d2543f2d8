package com.renrivan.vpn

/** Auto-select a server if needed, then [runActiveEngine]. */
internal suspend fun RenrivanVpnService.autoSelectAndRunEngineRetry() {
    // No cleanup here; the caller must have torn down the old engine.
    maybeAutoSelectOnConnect()
    runActiveEngine()
}
