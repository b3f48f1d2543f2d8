package com.renrivan.vpn

import android.net.Uri
import java.net.URLDecoder

/** Parsed fields from a `vless://` link. Supports two transports:
 *  - tcp + reality: `security=reality`, `pbk`/`fp`/`flow`, TCP-only.
 *  - xhttp + tls: `security=tls` + `path`. */
data class VlessLink(
    val uuid: String,
    val host: String,
    val port: Int,
    val name: String = "",
    val sni: String,
    val publicKey: String,   // Reality pbk (empty for xhttp/tls)
    val shortId: String,
    val flow: String = "",
    val fingerprint: String = "chrome",
    val originalUri: String,
) {
    val displayName: String get() = name.ifEmpty { host }

    companion object {
        fun parse(raw: String): VlessLink {
            var normalized = raw.trim()
            // Undo repeated URL-encoding of the whole link, at most 5 passes. A link that already
            // starts with vless:// is plain: its parts are decoded one by one below.
            repeat(5) {
                if (normalized.startsWith("vless://")) return@repeat
                // A stray % (as in a name that held "%25") ends decoding instead of failing the parse.
                val decoded = try { URLDecoder.decode(normalized, "UTF-8") } catch (_: IllegalArgumentException) { normalized }
                // Once decoding changes nothing the text is stable, and later passes leave it as
                // is. For example, "vless%253A" becomes "vless%3A" and then "vless:".
                if (decoded == normalized) return@repeat
                normalized = decoded
            }
            require(normalized.startsWith("vless://")) { "Link must start with vless://" }
            val uri = Uri.parse(normalized)
            val uuid = requireNotNull(uri.userInfo) { "Missing UUID" }
            // Only the length is checked: 36 is the hyphenated 8-4-4-4-12 UUID text. The hex
            // digits are not validated.
            require(uuid.length == 36) { "Invalid UUID length: ${uuid.length}" }
            val host = requireNotNull(uri.host) { "Missing host" }
            val port = uri.port
            // Uri.port returns -1 when the link has no explicit port, so no default port is
            // assumed.
            require(port != -1) { "Missing port" }

            // A link without "type" counts as tcp, so it must then carry reality and pbk.
            val transport = uri.getQueryParameter("type") ?: "tcp"
            require(transport == "tcp" || transport == "xhttp") {
                "Unsupported transport: $transport (tcp or xhttp)"
            }

            val security = uri.getQueryParameter("security").orEmpty()
            val sni = uri.getQueryParameter("sni").orEmpty()
            require(sni.isNotEmpty()) { "Missing sni" }

            var publicKey = ""
            if (transport == "tcp") {
                require(security == "reality") { "Unsupported security: $security (tcp requires reality)" }
                publicKey = uri.getQueryParameter("pbk").orEmpty()
                require(publicKey.isNotEmpty()) { "Missing pbk (Reality public key)" }
            } else {
                require(security == "tls") { "Unsupported security: $security (xhttp requires tls)" }
                // The path is only checked here, not stored; it stays available through
                // originalUri.
                require(!uri.getQueryParameter("path").isNullOrEmpty()) { "Missing path (required for xhttp)" }
            }

            return VlessLink(
                uuid = uuid,
                host = host,
                port = port,
                name = uri.fragment.orEmpty(),
                sni = sni,
                publicKey = publicKey,
                shortId = uri.getQueryParameter("sid").orEmpty(),
                flow = uri.getQueryParameter("flow").orEmpty(),
                fingerprint = uri.getQueryParameter("fp") ?: "chrome",
                originalUri = normalized,
            )
        }
    }

}
