package com.renrivan.vpn

import android.net.Uri
import android.util.Base64
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Fetches a proxy link subscription over HTTP:
//  - a body holding proxy links, either plain or base64-encoded
//  - with a "profile-title" response header carrying the profile name
//    (optionally prefixed "base64:")
//  - with an optional "subscription-userinfo" header telling when it expires
object SubscriptionFetcher {

    data class Result(
        val links: List<ConnectionLink>,
        val title: String?,
        val expiresAt: Long?
    )

    // Fetch and parse. HTTP errors and a subscription without usable servers
    // are thrown as exceptions.
    suspend fun fetch(url: String): Result = withContext(Dispatchers.IO) {
        /**
         * Only the host is logged, which keeps the path and query out of the log.
         */
        RenrivanLogger.i("Fetching subscription: ${URL(url).host}")
        val conn = URL(url).openConnection() as HttpURLConnection
        try {
            conn.apply {
                connectTimeout = 15_000
                readTimeout = 15_000
                requestMethod = "GET"
                // Redirects that switch protocol are not followed. They then fail the 200 check
                // below.
                instanceFollowRedirects = true
                setRequestProperty("User-Agent", "RenrivanVPN")
                setRequestProperty("Accept", "*/*")
            }
            val code = conn.responseCode
            // Only 200 counts as success. Other 2xx codes such as 204 also throw.
            if (code != HttpURLConnection.HTTP_OK) {
                throw IllegalStateException("HTTP $code")
            }
            val title = conn.getHeaderField("profile-title")?.let(::decodeTitle)
            val expiresAt = conn.getHeaderField("subscription-userinfo")?.let(::parseUserInfoExpire)
            val body = conn.inputStream.bufferedReader().readText()
            val links = parseBody(body)
            if (links.isEmpty()) {
                throw IllegalArgumentException("No supported servers in subscription")
            }
            RenrivanLogger.i("Subscription fetched: ${links.size} server(s), title=$title")
            Result(links, title, expiresAt)
        } finally {
            // This runs even when a check above throws, so the connection is always released.
            conn.disconnect()
        }
    }

    // Parse a proxy-link subscription body. Returns the connection links it
    // contains; empty if it is not a recognizable link subscription.
    //
    // Lines that don't parse are skipped so one odd entry can't sink a batch.
    // Anything else (a native client config, HTML, …) simply yields an empty
    // list.
    fun parseBody(body: String): List<ConnectionLink> {
        var text = body.trim()

        // Some subscriptions send plain lines; others base64 the block.
        // Decode only when what we got clearly isn't raw links.
        decodeBase64OrNull(text)?.let { decoded ->
            if (decoded.contains("://")) text = decoded
        }

        // Lines starting with "#" are dropped even if they contain "://".
        val candidates = text.lines()
            .map { it.trim() }
            .filter { it.contains("://") && !it.startsWith("#") }

        return candidates.mapNotNull { line ->
            runCatching { ConnectionLink.parse(line) }
                .onFailure { RenrivanLogger.w("Skipping subscription line: ${it.message}") }
                .getOrNull()
        }
    }

    private fun decodeBase64OrNull(raw: String): String? {
        val s = raw.filter { !it.isWhitespace() }
        // Input that already holds "://" is taken as plain links and is never decoded.
        if (s.isEmpty() || s.contains("://")) return null
        return try {
            // The standard alphabet silently skips '-' and '_', so text holding them is read as
            // URL-safe; URL-safe is also tried when the standard decode fails. Callers still
            // discard a decode that contains no "://".
            val flags = if (s.any { it == '-' || it == '_' }) Base64.URL_SAFE else Base64.DEFAULT
            String(Base64.decode(s, flags), Charsets.UTF_8)
        } catch (e: Exception) {
            try {
                String(Base64.decode(s, Base64.URL_SAFE), Charsets.UTF_8)
            } catch (e2: Exception) {
                null
            }
        }
    }

    internal fun decodeTitle(header: String): String = if (header.startsWith("base64:")) {
        try {
            String(Base64.decode(header.removePrefix("base64:"), Base64.DEFAULT), Charsets.UTF_8)
        } catch (e: Exception) {
            // If decoding fails, the whole header is returned, "base64:" prefix included.
            header
        }
    } else header

    /**
     * The header value is in seconds and the result is in milliseconds, so expire=1000 gives
     * 1000000. A missing, non-numeric, zero or negative value gives null.
     */
    internal fun parseUserInfoExpire(header: String): Long? {
        val expire = header.split(";")
            .map { it.trim() }
            .firstOrNull { it.startsWith("expire=") }
            ?.removePrefix("expire=")
            ?.toLongOrNull()
            ?.takeIf { it > 0 }
            ?: return null
        return expire * 1000L
    }

    // Whether an input line looks like a subscription URL. A URL carrying a
    // "link" query parameter is a single-server share link, not a
    // subscription, so it stays on the single-server path.
    fun looksLikeSubscriptionUrl(raw: String): Boolean {
        val s = raw.trim()
        if (!s.startsWith("http://") && !s.startsWith("https://")) return false
        return try {
            Uri.parse(s).getQueryParameter("link") == null
        } catch (e: Exception) {
            // A URL that fails to parse is treated as a subscription.
            true
        }
    }

}
