/*
 * Polls the service's session byte counters every second and publishes them, with uptime and the
 * tunnel's last heartbeat round-trip time, into the service's shared state values.
 */
package com.renrivan.vpn

import kotlinx.coroutines.delay

internal class ConnectAndRunCounterLoop(
    private val service: RenrivanVpnService,
    private val tun: RenrivanTunnel,
) {
    suspend fun execute() {
        // Never returns; only cancellation of the calling coroutine ends it.
        while (true) {
            // Publish session byte counters, uptime and heartbeat RTT once a second
            val (received, sent) = service.readSessionByteCounters()
            RenrivanVpnService._bytesReceived.value = received
            RenrivanVpnService._bytesSent.value = sent

            val uptime = System.currentTimeMillis() - service.connectedSinceMs
            RenrivanVpnService._uptimeMs.value = uptime
            RenrivanVpnService._latencyMs.value = tun.lastHeartbeatRttMs.get()
            delay(1_000)
        }
    }
}
