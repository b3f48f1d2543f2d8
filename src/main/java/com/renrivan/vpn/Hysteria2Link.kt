package com.renrivan.vpn

import android.net.Uri
import java.net.URLDecoder

/**
 * Parsed hysteria2:// (or hy2://) connect link.
 *
 * Format: hysteria2://PASSWORD@host:port/?sni=NAME#NAME
 */
data class Hysteria2Link(
    val password: String,
    val host: String,
    val port: Int,
    val name: String = "",
    val sni: String,
    val originalUri: String,
) {
    val displayName: String get() = name.ifEmpty { host }

    companion object {
        fun looksLikeHysteria2(raw: String): Boolean {
            val t = raw.trim()
            return t.startsWith("hysteria2://") || t.startsWith("hy2://")
        }

        fun parse(raw: String): Hysteria2Link {
            // Unwrap percent-encoding if present (up to 5 levels)
            var current = raw.trim()
            // Decoding stops once the link starts with its scheme, at the first pass that changes
            // nothing, or after five passes. A link encoded twice, such as
            // "hysteria2%253A%252F%252F…", ends up plain; a plain link is left as it is.
            for (i in 0 until 5) {
                if (looksLikeHysteria2(current)) break
                val decoded = try { URLDecoder.decode(current, "UTF-8") } catch (_: Exception) { current }
                if (decoded == current) break
                current = decoded
            }

            require(looksLikeHysteria2(current)) { "Link must start with hysteria2://" }

            val uri = Uri.parse(
                if (current.startsWith("hy2://")) "hysteria2://${current.removePrefix("hy2://")}"
                else current
            )

            // Only the part before ':' is the password, so "user:pass@" yields "user". An empty
            // value is rejected.
            val password = uri.userInfo?.substringBefore(':')?.takeIf { it.isNotEmpty() }
                ?: throw IllegalArgumentException("Missing password")

            val host = uri.host ?: throw IllegalArgumentException("Missing host")
            // Uri.port is -1 when no port is given, and the port is required.
            val port = uri.port.takeIf { it != -1 } ?: throw IllegalArgumentException("Missing port")

            // sni falls back to peer, then to the host itself.
            val sni = uri.getQueryParameter("sni")
                ?: uri.getQueryParameter("peer")
                ?: host


            return Hysteria2Link(password, host, port, name = uri.fragment.orEmpty(), sni, current)
        }
    }
}
