package com.renrivan.vpn

/** Runs [runActiveEngine] only, without cleanup or server selection. */
private suspend fun RenrivanVpnService.runActiveEngineOnly() {
    runActiveEngine()
}
