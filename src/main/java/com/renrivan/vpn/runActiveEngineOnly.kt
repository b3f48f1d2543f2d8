package com.renrivan.vpn

/** Runs [runActiveEngine] only, without cleanup or server selection. */
internal suspend fun RenrivanVpnService.runActiveEngineOnly() {
    runActiveEngine()
}
