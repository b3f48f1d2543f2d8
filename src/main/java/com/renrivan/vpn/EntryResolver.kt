package com.renrivan.vpn

import android.net.Network
import android.net.Uri
import java.net.InetAddress

/**
 * Resolves the host of a vless:// link to an IPv4 and substitutes it in the
 * URI authority; the original hostname stays in `sni` / `host`.
 */
object EntryResolver {

    private val IPV4 = Regex("^\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}$")

    /**
     * Returns [uri] with its authority host replaced by an IPv4 when DNS
     * resolution succeeds. Non-vless links pass through.
     */
    fun withResolvedHost(uri: String, network: Network? = null): String {
        val trimmed = uri.trim()
        if (!trimmed.startsWith("vless://")) return trimmed
        val parsed = try {
            Uri.parse(trimmed)
        } catch (_: Exception) {
            return trimmed
        }
        val host = parsed.host ?: return trimmed
        // IPv4 literals and anything with ':' (IPv6 literals) are returned unchanged.
        if (IPV4.matches(host) || host.contains(':')) {
            return trimmed
        }
        val ip = try {
            // With a network given, lookup goes through that network instead of the default one.
            val addrs = (network?.getAllByName(host) ?: InetAddress.getAllByName(host))
            // Only 4-byte addresses count, so a name with IPv6-only results stays unresolved.
            addrs.firstOrNull { it.address.size == 4 }?.hostAddress
        } catch (e: Exception) {
            RenrivanLogger.w("Не удалось разрешить имя входа $host: ${e.message}")
            null
        }
        if (ip == null) return trimmed
        RenrivanLogger.i("Вход $host → $ip (имя остаётся в sni/host)")

        val at = trimmed.indexOf('@')
        if (at < 0) return trimmed
        val afterAt = trimmed.substring(at + 1)
        val portStart = afterAt.indexOfFirst { it == ':' || it == '/' || it == '?' || it == '#' }
        if (portStart <= 0) return trimmed
        return trimmed.substring(0, at + 1) + ip + afterAt.substring(portStart)
    }
}
