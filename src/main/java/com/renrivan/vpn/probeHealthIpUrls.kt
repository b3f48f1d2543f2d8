/*
 * Tries each raw IP health URL in turn with a plain GET and reports whether any server answered at
 * all, whatever the status.
 */
package com.renrivan.vpn

import java.net.HttpURLConnection
import java.net.URL

/** Any HTTP response from one of the raw IP URLs counts as reachable. */
internal fun RenrivanVpnService.probeHealthIpUrls(): Boolean {
    for (rawUrl in RenrivanVpnService.HEALTH_PROBE_IP_URLS) {
        var connection: HttpURLConnection? = null
        try {
            connection = URL(rawUrl).openConnection() as HttpURLConnection
            connection.connectTimeout = 5000
            connection.readTimeout = 5000
            // Redirects are not followed, so a redirect reply itself counts as an answer.
            connection.instanceFollowRedirects = false
            connection.requestMethod = "GET"
            // Reading the code sends the request; its value is ignored because any reply means
            // reachable.
            connection.responseCode
            connection.disconnect()
            return true
        } catch (e: Exception) {
            connection?.disconnect()
            RenrivanLogger.d("Health IP probe $rawUrl failed: ${e.message}")
        }
    }
    return false
}
