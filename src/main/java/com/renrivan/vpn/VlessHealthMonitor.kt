package com.renrivan.vpn

import kotlinx.coroutines.delay

/**
 * Periodically verifies that traffic is actually flowing through the VLESS tunnel.
 * After an initial 15 s + 30 s wait it checks every 30 seconds while CONNECTED:
 *
 * If the TUN upload byte counter grew since the previous check, the tunnel is
 * considered healthy. Otherwise a probe is sent through the tunnel.
 *
 * Two failed probes in a row end the loop. If the DNS fallback hasn't been tried
 * yet and an IP probe succeeds, the DNS transport (UDP/TCP) is switched and the
 * same server is reconnected; otherwise the state is set to ERROR.
 */
internal suspend fun RenrivanVpnService.vlessHealthMonitor() {
    // -1 means the first connected check can never count as flowing, so it always probes.
    var prevBytesTx: Long = -1
    var consecutiveFailures = 0
    // The first check happens 45 s after start.
    delay(15_000) // initial delay before the first check

    delay(30_000)

    while (true) {
        // While not CONNECTED the counter is not read, so prevBytesTx keeps its last connected
        // value.
        if (RenrivanVpnService._state.value != RenrivanVpnService.VpnState.CONNECTED) {
            delay(30_000)
            continue
        }

        // Check 1: byte counters on TUN interface
        val (_, bytesTx) = readSessionByteCounters()
        // Only upload is compared. A counter that stays equal or drops counts as idle, and the
        // probe is then skipped only if bytes grew.
        val bytesFlowing = prevBytesTx >= 0 && bytesTx > prevBytesTx
        prevBytesTx = bytesTx

        // Check 2: live probe through the tunnel, only when no new upload bytes were seen
        val probeOk = bytesFlowing || probeHealthUrls()

        if (probeOk) {
            consecutiveFailures = 0
        } else {
            consecutiveFailures++
            RenrivanLogger.w("Health check: probe failed (${consecutiveFailures}/2)")
            // A single success resets the count, so only two failed checks in a row leave the
            // loop.
            if (consecutiveFailures >= 2) break
        }

        delay(30_000)
    }

    // Probes failed — attempt recovery.
    // Try the same server but switch DNS mode (UDP→TCP or TCP→UDP).
    // Only tried once, guarded by dnsFallbackTried.
    if (!dnsFallbackTried) {
        val ipReachable = probeHealthIpUrls()
        if (ipReachable) {
            // Set only when the IP probe succeeds. An unreachable IP leaves the DNS fallback
            // available for a later run.
            dnsFallbackTried = true
            vlessDnsOverTcp = !vlessDnsOverTcp
            RenrivanLogger.w("Health check: IP reachable but DNS dead — retrying same server on ${if (vlessDnsOverTcp) "TCP" else "UDP"} DNS")
            reconnectSameServerForDnsFallback()
            return
        }
    }
    RenrivanLogger.w("Health check: tunnel is dead — forcing recovery")
    RenrivanVpnService._state.value = RenrivanVpnService.VpnState.ERROR
}
