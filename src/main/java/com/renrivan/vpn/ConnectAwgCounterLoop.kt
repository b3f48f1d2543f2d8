/*
 * Once a second, publishes session byte counters and uptime to the service's shared state, without
 * a latency value; it runs until its coroutine is cancelled.
 */
package com.renrivan.vpn

import kotlinx.coroutines.delay

internal class ConnectAwgCounterLoop(
    private val service: RenrivanVpnService,
) {
    suspend fun execute() {
        while (true) {
            val (received, sent) = service.readSessionByteCounters()
            RenrivanVpnService._bytesReceived.value = received
            RenrivanVpnService._bytesSent.value = sent
            RenrivanVpnService._uptimeMs.value = System.currentTimeMillis() - service.connectedSinceMs
            delay(1_000)
        }
    }
}
