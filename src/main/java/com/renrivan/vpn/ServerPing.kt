package com.renrivan.vpn

import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

// Measures latency to a server by timing a TCP connect to it. Each connect is
// passed through [socketProtector] first so it can be kept out of the VPN
// tunnel.
object ServerPing {

    // Called on every ping socket before it connects; null when unset.
    var socketProtector: ((Socket) -> Unit)? = null

    // Time one TCP connect, in milliseconds, or null when the link is not
    // TCP-pingable or the connect fails.
    suspend fun ping(link: ConnectionLink, timeoutMs: Int): Long? = withContext(Dispatchers.IO) {
        // Links that are not TCP-pingable get the same null as a failed connect, so callers cannot
        // tell the two apart.
        if (!link.tcpPingable) return@withContext null
        try {
            Socket().use { socket ->
                socketProtector?.invoke(socket)
                // The clock starts after the protector runs, so only the connect is timed.
                // Division truncates, so 1,999,999 ns reports 1 ms.
                val start = System.nanoTime()
                socket.connect(
                    InetSocketAddress(link.endpointHost, link.endpointPort),
                    timeoutMs
                )
                (System.nanoTime() - start) / 1_000_000
            }
        } catch (e: Exception) {
            // A timeout, refusal or unresolvable host all end up here as null.
            null
        }
    }

    // Ping a list of servers in parallel, one TCP connect each, and return
    // (stableId, latencyMs-or-null) pairs.
    suspend fun pingAll(pingable: List<Subscription>, timeoutMs: Int): List<Pair<String, Long?>> {
        // Results keep the input order, because the deferreds are awaited in list order. An empty
        // list returns an empty list.
        val measured = coroutineScope {
            pingable
                .map { sub -> async { sub.stableId to ping(sub.link, timeoutMs) } }
                .map { it.await() }
        }
        return measured
    }
}
