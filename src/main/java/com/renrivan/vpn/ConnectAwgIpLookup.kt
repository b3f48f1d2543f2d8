/*
 * Reads the public IP address from a lookup service on the IO dispatcher and publishes it; any
 * exception is silently dropped.
 */
package com.renrivan.vpn

import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ConnectAwgIpLookup {
    suspend fun execute() {
        try {
            val url = URL("https://api.ipify.org")
            val ip = withContext(Dispatchers.IO) { url.readText().trim() }
            RenrivanVpnService._currentIp.value = ip
        } catch (e: Exception) {}
    }
}
