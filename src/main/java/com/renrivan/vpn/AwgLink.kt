package com.renrivan.vpn

import android.net.Uri
import java.util.Locale

/**
 * Распарсенная AWG-конфигурация. Принимает .conf (WireGuard / AmneziaWG)
 * и ссылки вида wireguard:// / awg://.
 */
data class AwgLink(
    val name: String,
    val privateKey: String,
    val addresses: List<String>,   // напр. ["10.6.0.2/32"]
    val dns: List<String>,         // напр. ["1.1.1.1"]
    val mtu: Int,
    val publicKey: String,         // пир
    val endpointHost: String,
    val endpointPort: Int,
    val allowedIps: List<String>,  // если не заданы — полный туннель (0.0.0.0/0, ::/0)
    /** Готовый WireGuard/AmneziaWG-конфиг. Для .conf — исходный как есть (с AWG-параметрами),
     *  для ссылки — собран из полей. */
    val confText: String,
) {
    /**
     * An empty name happens when a .conf has no "# Name" comment or a link has no fragment; the
     * host is shown instead.
     */
    val displayName: String get() = name.ifEmpty { endpointHost }

    /** Есть ли в конфиге параметры обфускации AWG (Jc, Jmin, Jmax, S1, S2, H1–H4). */
    val isAmnezia: Boolean
        get() = AWG_PARAM_KEYS.any { key ->
            confText.contains("$key =", ignoreCase = true) ||
                confText.contains("$key=", ignoreCase = true)
        }

    companion object {
        // Ключи обфускации AmneziaWG, по которым определяется isAmnezia.
        private val AWG_PARAM_KEYS = listOf("Jc", "Jmin", "Jmax", "S1", "S2", "H1", "H2", "H3", "H4")

        // Query-параметры ссылки и соответствующие им ключи секции [Interface].
        private val URI_AWG_PARAMS = mapOf(
            "jc" to "Jc", "jmin" to "Jmin", "jmax" to "Jmax",
            "s1" to "S1", "s2" to "S2",
            "h1" to "H1", "h2" to "H2", "h3" to "H3", "h4" to "H4",
            "i1" to "I1", "i2" to "I2", "i3" to "I3", "i4" to "I4", "i5" to "I5",
            "j1" to "J1", "j2" to "J2", "j3" to "J3",
            "itime" to "ITime",
        )

        /**
         * Only prefixes and the presence of both case-sensitive headers are checked, so a true
         * result does not mean parse will succeed.
         */
        fun looksLikeAwg(raw: String): Boolean {
            val t = raw.trim()
            return t.startsWith("wireguard://") || t.startsWith("awg://") ||
                (t.contains("[Interface]") && t.contains("[Peer]"))
        }

        fun parse(raw: String): AwgLink {
            val trimmed = raw.trim()
            return when {
                trimmed.startsWith("wireguard://") || trimmed.startsWith("awg://") -> parseUri(trimmed)
                else -> parseConf(trimmed)
            }
        }

        private fun parseConf(conf: String): AwgLink {
            var section = ""
            var name = ""
            var privateKey = ""
            var publicKey = ""
            var endpoint = ""
            // A non-numeric MTU value leaves the previous value in place, so "MTU = auto" keeps
            // 1280.
            var mtu = 1280
            val addresses = mutableListOf<String>()
            val dns = mutableListOf<String>()
            val allowedIps = mutableListOf<String>()
            // section tracks the last header seen; key lines before any header, or under any other
            // header, are ignored.
            for (rawLine in conf.lines()) {
                val line = rawLine.trim()
                when {
                    line.isEmpty() -> continue
                    // Only a comment whose text starts with "name" sets the name, taking what
                    // follows the first '='. For example, "## Name = Home" gives "Home", and "#
                    // name" with no '=' gives "". The last such comment wins, and this matches the
                    // line parseUri writes.
                    line.startsWith("#") -> {
                        val v = line.trimStart('#').trim()
                        if (v.lowercase().startsWith("name")) {
                            name = v.substringAfter("=", "").trim()
                        }
                    }
                    // Lowercasing lets "[Interface]" and "[INTERFACE]" select the same branch.
                    line.startsWith("[") && line.endsWith("]") ->
                        section = line.trim('[', ']').lowercase()
                    else -> {
                        // Splitting at the first '=' keeps base64 padding in the value:
                        // "PrivateKey = abc=" yields key "privatekey" and value "abc=".
                        val eq = line.indexOf('=')
                        if (eq < 0) continue
                        val key = line.substring(0, eq).trim().lowercase()
                        val value = line.substring(eq + 1).trim()
                        // Списки из повторяющихся строк и нескольких секций накапливаются.
                        when (section) {
                            "interface" -> when (key) {
                                "privatekey" -> privateKey = value
                                "address" -> addresses += value
                                    .split(",").map(String::trim).filter(String::isNotEmpty)
                                "dns" -> dns += value
                                    .split(",").map(String::trim).filter(String::isNotEmpty)
                                "mtu" -> value.toIntOrNull()?.let { mtu = it }
                            }
                            "peer" -> when (key) {
                                "publickey" -> publicKey = value
                                "endpoint" -> endpoint = value
                                "allowedips" -> allowedIps += value
                                    .split(",").map(String::trim).filter(String::isNotEmpty)
                            }
                        }
                    }
                }
            }

            // The checks run only after the whole text is scanned, so their order decides which
            // message is reported when several fields are missing.
            require(privateKey.isNotEmpty()) { "Missing [Interface] PrivateKey" }
            require(publicKey.isNotEmpty()) { "Missing [Peer] PublicKey" }
            require(endpoint.isNotEmpty()) { "Missing [Peer] Endpoint" }
            require(addresses.isNotEmpty()) { "Missing [Interface] Address" }

            // Both families are covered when no AllowedIPs line is present, so traffic is fully
            // tunnelled.
            val allowed = allowedIps.ifEmpty { listOf("0.0.0.0/0", "::/0") }

            // With several [Peer] sections, publicKey and endpoint come from the last one that
            // sets them, while allowedIps gathers entries from all of them.
            val (host, port) = splitEndpoint(endpoint)
            // The trimmed input is stored unchanged, so AWG parameters, PresharedKey and keepalive
            // survive even though no field holds them.
            return AwgLink(
                name = name,
                privateKey = privateKey,
                addresses = addresses,
                dns = dns,
                mtu = mtu,
                publicKey = publicKey,
                endpointHost = host,
                endpointPort = port,
                allowedIps = allowed,
                confText = conf,
            )
        }

        private fun parseUri(raw: String): AwgLink {
            val uri = Uri.parse(
                if (raw.startsWith("awg://")) "wireguard://" + raw.removePrefix("awg://") else raw,
            )
            val privateKey = requireNotNull(uri.userInfo) { "Missing private key" }
            val host = requireNotNull(uri.host) { "Missing host" }
            // Uri.port is -1 when the link has no port; takeIf turns that into null so
            // requireNotNull reports it.
            val port = requireNotNull(uri.port.takeIf { it != -1 }) { "Missing port" }
            val publicKey = requireNotNull(uri.getQueryParameter("publickey")) { "Missing publickey" }

            val addresses = uri.getQueryParameter("address").orEmpty()
                .split(",").map(String::trim).filter(String::isNotEmpty)
            require(addresses.isNotEmpty()) { "Missing address" }
            val dns = uri.getQueryParameter("dns").orEmpty()
                .split(",").map(String::trim).filter(String::isNotEmpty)
            // This uses the same 1280 fallback as parseConf when mtu is absent or non-numeric.
            val mtu = uri.getQueryParameter("mtu")?.toIntOrNull() ?: 1280
            val preshared = uri.getQueryParameter("presharedkey")
            val allowed = uri.getQueryParameter("allowedips").orEmpty()
                .split(",").map(String::trim).filter(String::isNotEmpty)
                .ifEmpty { listOf("0.0.0.0/0", "::/0") }
            // The keepalive value reaches only confText; no field exposes it.
            val keepalive = uri.getQueryParameter("keepalive")?.toIntOrNull() ?: 25
            val name = uri.fragment ?: ""

            val confText = buildString {
                // The name goes into the text, since only confText is stored.
                if (name.isNotEmpty()) appendLine("# Name = $name")
                appendLine("[Interface]")
                appendLine("PrivateKey = $privateKey")
                appendLine("Address = ${addresses.joinToString(", ")}")
                if (dns.isNotEmpty()) appendLine("DNS = ${dns.joinToString(", ")}")
                appendLine("MTU = $mtu")
                // Параметры обфускации AWG из ссылки.
                URI_AWG_PARAMS.forEach { (queryName, confName) ->
                    uri.getQueryParameter(queryName)?.takeIf { it.isNotBlank() }?.let {
                        // Parameters are written in map order with conf-style capitalisation, and
                        // blank values are skipped. Written as "Jc = …", they are matched by
                        // isAmnezia's case-insensitive test.
                        appendLine("$confName = $it")
                    }
                }
                // The blank line only separates the sections for readability; parseConf skips
                // empty lines.
                appendLine()
                appendLine("[Peer]")
                appendLine("PublicKey = $publicKey")
                // A blank or absent presharedkey writes no PresharedKey line.
                preshared?.takeIf { it.isNotBlank() }?.let { appendLine("PresharedKey = $it") }
                appendLine("AllowedIPs = ${allowed.joinToString(", ")}")
                appendLine("Endpoint = $host:$port")
                appendLine("PersistentKeepalive = $keepalive")
            }

            return AwgLink(
                name = name,
                privateKey = privateKey,
                addresses = addresses,
                dns = dns,
                mtu = mtu,
                publicKey = publicKey,
                endpointHost = host,
                endpointPort = port,
                allowedIps = allowed,
                confText = confText,
            )
        }

        private fun splitEndpoint(endpoint: String): Pair<String, Int> {
            // Splitting at the last colon keeps IPv6 hosts intact, so "[2001:db8::1]:51820"
            // becomes host "2001:db8::1" and port 51820. The sep > 0 check rejects text with no
            // colon and an empty host such as ":51820".
            val sep = endpoint.lastIndexOf(':')
            require(sep > 0) { "Bad endpoint: $endpoint" }
            val host = endpoint.substring(0, sep).trim('[', ']')
            // A non-numeric or empty port, as in "host:", throws the same exception type as the
            // require checks.
            val port = endpoint.substring(sep + 1).toIntOrNull()
                ?: throw IllegalArgumentException("Bad endpoint port: $endpoint")
            return host to port
        }
    }
}
