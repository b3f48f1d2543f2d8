/*
 * Wraps each supported link format behind one sealed type with a common identity, display name and
 * endpoint, plus per-format flags such as whether TCP ping applies. The companion parse first
 * opens an envelope and parses its content again, then picks a variant by testing a URL-decoded
 * copy, while the chosen parser receives the trimmed, undecoded text.
 */
package com.renrivan.vpn

import android.content.Context
import java.net.URLDecoder

sealed class ConnectionLink {
    /**
     * Built per variant from a credential and the endpoint, so links to one server with different
     * credentials stay distinct; Hysteria2 keys on the endpoint alone.
     */
    abstract val stableId: String
    abstract val uuid: String
    abstract val displayName: String
    abstract val endpointHost: String
    abstract val endpointPort: Int
    /** host:port из ссылки */
    val endpointId: String get() = "$endpointHost:$endpointPort"

    /** Можно ли проверять доступность TCP-пингом по host:port. */
    open val tcpPingable: Boolean get() = true
    /**
     * Only the Meln variant overrides this and expires; the others report null.
     */
    open val renewUrl: String? get() = null
    open val expires: String? get() = null

    // Обёрнутые данные — ссылка в data класс,
    // и compare работает через .link field

    data class Meln(val link: MelnLink) : ConnectionLink() {
        override val stableId get() = "${link.uuid}@${link.host}:${link.port}"
        override val uuid get() = link.uuid
        override val displayName get() = link.displayName
        override val endpointHost get() = link.host
        override val endpointPort get() = link.port
        override val renewUrl get() = link.renewUrl
        override val expires get() = link.expires
    }

    data class Vless(val link: VlessLink) : ConnectionLink() {
        override val stableId get() = "${link.uuid}@${link.host}:${link.port}"
        override val uuid get() = link.uuid
        override val displayName get() = link.displayName
        override val endpointHost get() = link.host
        override val endpointPort get() = link.port
    }

    data class Hysteria2(val link: Hysteria2Link) : ConnectionLink() {
        /** Привязан к endpoint, не к паролю */
        override val stableId get() = "hy2:${link.host}:${link.port}"
        /**
         * Hysteria2 has no UUID, so the password fills that role for callers reading uuid.
         */
        override val uuid get() = link.password
        override val displayName get() = link.displayName
        override val endpointHost get() = link.host
        override val endpointPort get() = link.port
        /**
         * Hysteria2 and Awg both return false here; Meln and Vless keep the default true.
         */
        override val tcpPingable: Boolean get() = false
    }

    data class Awg(val link: AwgLink) : ConnectionLink() {
        override val stableId get() = "${link.publicKey}@${link.endpointHost}:${link.endpointPort}"
        override val uuid get() = link.publicKey
        override val displayName get() = link.displayName
        override val endpointHost get() = link.endpointHost
        override val endpointPort get() = link.endpointPort
        override val tcpPingable: Boolean get() = false
    }

    companion object {
        /** Разбор без контекста. */
        fun parse(raw: String): ConnectionLink = parse(raw, null)

        /** С контекстом — содержимое конверта запоминается */
        fun parse(raw: String, context: Context?): ConnectionLink {
            // 1) Конверт — разворачиваем и разбираем содержимое
            if (MelnEnvelope.INSTANCE.looksLikeEnvelope(raw)) {
                val inner = MelnEnvelope.INSTANCE.unwrapAndRemember(context, raw)
                require(inner.isNotEmpty()) { "В ссылке нет сервера" }
                // An envelope that cannot be opened comes back as it was.
                require(inner != raw.trim()) { "Cannot open envelope" }
                // An envelope nested inside an envelope is opened again here before any scheme
                // test.
                return parse(inner, context)
            }

            val trimmed = raw.trim()
            // URL-decode entire string once to detect the scheme
            val decoded = try { URLDecoder.decode(trimmed, "UTF-8") } catch (_: Exception) { trimmed }
            // Order matters: vless is tested first, the Amnezia check runs on the undecoded text
            // before the generic Awg test, and anything unmatched goes to MelnLink.parse.
            return when {
                decoded.startsWith("vless://")     -> Vless(VlessLink.parse(trimmed))
                Hysteria2Link.looksLikeHysteria2(decoded) -> Hysteria2(Hysteria2Link.parse(trimmed))
                AmneziaVpnLink.INSTANCE.looksLikeAmneziaVpn(trimmed) -> Awg(AwgLink.parse(AmneziaVpnLink.INSTANCE.toAwgConf(trimmed)))
                AwgLink.looksLikeAwg(decoded) -> Awg(AwgLink.parse(trimmed))
                else -> Meln(MelnLink.parse(trimmed))
            }
        }
    }
}
