package com.renrivan.vpn

import android.net.Uri
import java.net.URLDecoder

/**
 * Parsed meln:// link of the Renrivan protocol.
 *
 * Format: meln://UUID@host:port?tls=0&sni=NAME&plain=1&renew=URL&expires=UNIX_OR_YYYY-MM-DD#NAME
 * (tls defaults to on, sni to the host, plain mode to off). An http(s) share link carrying the
 * link in its "link" query parameter is unwrapped.
 */
data class MelnLink(
    val uuid: String,
    val host: String,
    val port: Int,
    val name: String = "",
    val tls: Boolean = true,
    val sni: String = "",
    val plain: Boolean = false,
    val renewUrl: String? = null,
    val expires: String? = null,
) {
    val displayName: String get() = name.ifEmpty { host }

    /** Plain meln:// text that [parse] reads back to an equal link. */
    fun toUri(): String {
        val builder = Uri.Builder().scheme(SCHEME).encodedAuthority("$uuid@${authorityHost()}:$port")
        if (!tls) builder.appendQueryParameter("tls", "0")
        if (sni.isNotEmpty()) builder.appendQueryParameter("sni", sni)
        if (plain) builder.appendQueryParameter("plain", "1")
        renewUrl?.let { builder.appendQueryParameter("renew", it) }
        expires?.let { builder.appendQueryParameter("expires", it) }
        if (name.isNotEmpty()) builder.fragment(name)
        return builder.build().toString()
    }

    private fun authorityHost() = if (host.contains(':')) "[$host]" else host

    companion object {
        private const val SCHEME = "meln"

        fun parse(raw: String): MelnLink {
            // A link encoded whole ("meln%3A%2F%2F…") is decoded until it reads as a link, at most
            // five times, as the sibling parsers do.
            var current = raw.trim()
            for (i in 0 until 5) {
                if (current.startsWith("$SCHEME://") || current.startsWith("http")) break
                val decoded = try { URLDecoder.decode(current, "UTF-8") } catch (_: Exception) { current }
                if (decoded == current) break
                current = decoded
            }

            if (current.startsWith("https://") || current.startsWith("http://")) {
                val inner = Uri.parse(current).getQueryParameter("link")
                    ?: throw IllegalArgumentException("Not a server link: no link parameter")
                return parse(inner)
            }
            require(current.startsWith("$SCHEME://")) { "Unsupported link" }

            val uri = Uri.parse(current)
            val uuid = requireNotNull(uri.userInfo) { "Missing UUID" }
            require(uuid.length == 36) { "Invalid UUID length: ${uuid.length}" }
            val host = uri.host?.trim('[', ']')?.takeIf { it.isNotEmpty() }
                ?: throw IllegalArgumentException("Missing host")
            val port = uri.port.takeIf { it != -1 } ?: throw IllegalArgumentException("Missing port")

            return MelnLink(
                uuid = uuid,
                host = host,
                port = port,
                name = uri.fragment.orEmpty(),
                tls = uri.getQueryParameter("tls").let { it == null || it == "1" || it == "true" },
                sni = uri.getQueryParameter("sni").orEmpty(),
                plain = uri.getQueryParameter("plain").let { it == "1" || it == "true" },
                renewUrl = uri.getQueryParameter("renew")?.takeIf { it.isNotEmpty() },
                expires = uri.getQueryParameter("expires")?.takeIf { it.isNotEmpty() },
            )
        }
    }
}
