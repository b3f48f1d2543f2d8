/*
 * Every two seconds, derives download and upload speeds from the change in session byte counters,
 * publishes them with a rolling history, and refreshes the notification. Baseline counters and
 * timestamp live on the service and are overwritten each pass.
 */
package com.renrivan.vpn

import kotlinx.coroutines.delay

internal class ConnectAndRunSpeedLoop(
    private val service: RenrivanVpnService,
) {
    suspend fun execute() {
        // Initial delay before the first sample
        delay(2000)

        while (true) {
            val now = System.currentTimeMillis()
            // Clamped to at least 1 ms so the division below never divides by zero.
            val elapsed = (now - service.prevSpeedTimestamp).coerceAtLeast(1)

            val (received, sent) = service.readSessionByteCounters()

            // Bytes per second: 500,000 more bytes over 2,000 ms gives 250,000.
            val downSpeed = (received - service.prevBytesReceived) * 1000 / elapsed
            val upSpeed = (sent - service.prevBytesSent) * 1000 / elapsed

            // Saved as the next pass's baseline.
            service.prevBytesSent = sent
            service.prevBytesReceived = received
            service.prevSpeedTimestamp = now

            RenrivanVpnService._downloadSpeed.value = downSpeed
            RenrivanVpnService._uploadSpeed.value = upSpeed

            // Update speed history (last 30 samples)
            val history = RenrivanVpnService._speedHistory.value.toMutableList()
            history.add(Pair(downSpeed, upSpeed))
            if (history.size > 30) history.removeAt(0)
            RenrivanVpnService._speedHistory.value = history

            // Update notification with speed + data + uptime
            val speedLine = "↓ ${service.formatSpeed(downSpeed)}  ↑ ${service.formatSpeed(upSpeed)}"
            val dataLine = "↓${service.formatTraffic(received)} ↑${service.formatTraffic(sent)}"
            val elapsed2 = service.formatUptimeShort(System.currentTimeMillis() - service.connectedSinceMs)
            service.notifSubText = "$elapsed2 • $dataLine"
            service.updateNotification(speedLine, true)

            delay(2000)
        }
    }
}
