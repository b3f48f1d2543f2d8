/*
 * Probes each health URL in turn with a GET, returning true on the first reply coded 200 through
 * 399, and false once every URL has failed or answered otherwise.
 */
package com.renrivan.vpn

import java.net.HttpURLConnection
import java.net.URL

/** Probes the health URLs; the first 2xx/3xx response counts as healthy. */
internal fun RenrivanVpnService.probeHealthUrls(): Boolean {
    for (rawUrl in RenrivanVpnService.HEALTH_PROBE_URLS) {
        var connection: HttpURLConnection? = null
        try {
            connection = URL(rawUrl).openConnection() as HttpURLConnection
            connection.connectTimeout = 5000
            connection.readTimeout = 5000
            connection.requestMethod = "GET"
            val code = connection.responseCode
            connection.disconnect()
            // Any other code, such as 404 or 500, is logged and the next URL is tried.
            if (code in 200..399) return true
            RenrivanLogger.d("Health probe $rawUrl: HTTP $code")
        } catch (e: Exception) {
            // The connection is still null here if opening it threw, so the loop simply moves on.
            connection?.disconnect()
            RenrivanLogger.d("Health probe $rawUrl failed: ${e.message}")
        }
    }
    return false
}
