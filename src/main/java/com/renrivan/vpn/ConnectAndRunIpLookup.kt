/*
 * Fetches the public IP address from a lookup service on the IO dispatcher and publishes the
 * trimmed text.
 */
package com.renrivan.vpn

import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ConnectAndRunIpLookup {
    suspend fun execute() {
        // Any failure leaves the published IP unchanged.
        try {
            val url = URL("https://api.ipify.org")
            val ip = withContext(Dispatchers.IO) {
                url.readText().trim()
            }
            RenrivanVpnService._currentIp.value = ip
        } catch (e: Exception) { }
    }
}
