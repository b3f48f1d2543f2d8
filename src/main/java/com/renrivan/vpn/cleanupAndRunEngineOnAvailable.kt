package com.renrivan.vpn

/**
 * Restarts from a clean state, with no server selection.
 */
private suspend fun RenrivanVpnService.cleanupAndRunEngineOnAvailable() {
    cleanupConnectionBlocking()
    runActiveEngine()
}
