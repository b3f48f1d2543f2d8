/*
 * Tears down the current connection, then starts the active engine again.
 */
package com.renrivan.vpn

internal suspend fun RenrivanVpnService.cleanupAndRunEngineOnAvailable() {
    cleanupConnectionBlocking()
    runActiveEngine()
}
