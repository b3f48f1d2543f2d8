/*
 * Stores subscriptions and their sources as two JSON arrays in private SharedPreferences. Every
 * operation reads the whole array, changes it and writes it all back, with no cached copy in
 * between. applySource replaces all entries fetched from one source URL and records that source's
 * metadata. add, applySource, remove and removeSource each try to leave one entry marked active.
 * setActive and updateExpiry only rewrite flags or fields on existing entries.
 */
package com.renrivan.vpn

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Locale

class SubscriptionStore(context: Context) {
    private val prefs: SharedPreferences =
        context.getSharedPreferences("renrivan_subscriptions", Context.MODE_PRIVATE)

    /**
     * Each stored object is decoded on its own, so one unreadable entry is skipped instead of
     * emptying the list. Only malformed outer JSON yields an empty result, and duplicate stableIds
     * keep the first occurrence.
     */
    fun getAll(): List<Subscription> {
        val json = prefs.getString(KEY_SUBSCRIPTIONS, null) ?: return emptyList()
        return try {
            val array = JSONArray(json)
            (0 until array.length()).mapNotNull { index ->
                runCatching { fromJson(array.getJSONObject(index)) }.getOrNull()
            }.distinctBy { it.stableId }
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Entries without url or name are dropped, and a missing lastUpdatedAt reads as 0.
     */
    fun getSources(): List<SubscriptionSource> {
        val json = prefs.getString(KEY_SOURCES, null) ?: return emptyList()
        return try {
            val array = JSONArray(json)
            (0 until array.length()).mapNotNull { index ->
                runCatching {
                    val obj = array.getJSONObject(index)
                    SubscriptionSource(
                        url = obj.getString("url"),
                        name = obj.getString("name"),
                        lastUpdatedAt = obj.optLong("lastUpdatedAt", 0L),
                        expiresAt = if (obj.has("expiresAt")) obj.getLong("expiresAt") else null,
                    )
                }.getOrNull()
            }
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Re-adding a link with an existing stableId moves it to the end with a fresh addedAt. The new
     * entry is active only when no remaining entry is, so the first add to an empty store becomes
     * active.
     */
    fun add(link: ConnectionLink): Subscription {
        val list = getAll().toMutableList()
        list.removeAll { it.stableId == link.stableId }
        val sub = Subscription(
            link = link,
            addedAt = System.currentTimeMillis(),
            expiresAt = link.expires?.let { parseExpiresDate(it) },
            renewUrl = link.renewUrl,
            isActive = list.none { it.isActive },
        )
        list += sub
        save(list)
        return sub
    }

    fun add(rawLink: String): Subscription = add(ConnectionLink.parse(rawLink))

    fun applySource(url: String, result: SubscriptionFetcher.Result): SubscriptionSource {
        val now = System.currentTimeMillis()
        val list = getAll().toMutableList()
        // The active id is captured before the removals so it can be restored if an equal stableId
        // is added back.
        val oldActiveStableId = list.firstOrNull { it.isActive }?.stableId
        val fetchedStableIds = result.links.map { it.stableId }.toSet()
        // Endpoint ids let a fetched link replace a manually added entry (null sourceUrl) for the
        // same endpoint even when its stableId differs.
        val fetchedEndpointIds = result.links.map { it.endpointId }.toSet()
        // Drop entries replaced by this fetch, including manually added ones for the same endpoint.
        list.removeAll { existing ->
            existing.sourceUrl == url ||
                existing.stableId in fetchedStableIds ||
                existing.sourceUrl == null && existing.link.endpointId in fetchedEndpointIds
        }
        // A link's own expiry overrides the feed-wide result.expiresAt. For example, expires
        // "1000" gives 1000000 ms, while an unparseable value falls back to the feed value.
        val entries = result.links.distinctBy { it.stableId }.map { link ->
            Subscription(
                link = link,
                addedAt = now,
                expiresAt = link.expires?.let(::parseExpiresDate) ?: result.expiresAt,
                renewUrl = link.renewUrl,
                isActive = false,
                sourceUrl = url,
            )
        }
        list += entries
        // If the previously active entry was refetched with the same stableId, it stays active.
        // Otherwise the first fetched entry takes over, and an empty fetch that removed the old
        // active entry leaves none active.
        val activeStableId = oldActiveStableId
            ?.takeIf { old -> list.any { it.stableId == old } }
            ?: entries.firstOrNull()?.stableId
        save(list.map { it.copy(isActive = it.stableId == activeStableId) })

        // A blank title does not overwrite a name stored earlier for this URL, and the host is
        // used only when no name exists.
        val name = result.title?.takeIf { it.isNotBlank() }
            ?: getSources().firstOrNull { it.url == url }?.name
            ?: defaultSourceName(url)
        val source = SubscriptionSource(
            url = url,
            name = name,
            lastUpdatedAt = now,
            expiresAt = result.expiresAt,
        )
        // The updated source is appended, so refreshed sources move to the end of the list.
        val sources = getSources().filterNot { it.url == url } + source
        saveSources(sources)
        return source
    }

    fun getActive(): Subscription? = getAll().firstOrNull { it.isActive }

    /**
     * An id that matches nothing clears the active flag on every entry.
     */
    fun setActive(stableId: String) {
        val list = getAll().map { it.copy(isActive = it.stableId == stableId) }
        save(list)
    }

    fun remove(stableId: String) {
        val list = getAll().toMutableList()
        val wasActive = list.any { it.stableId == stableId && it.isActive }
        list.removeAll { it.stableId == stableId }
        // The first remaining entry in stored order is promoted, not the most recently added one.
        if (wasActive && list.isNotEmpty()) {
            list[0] = list[0].copy(isActive = true)
        }
        save(list)
    }

    fun removeSource(url: String) {
        val list = getAll().toMutableList()
        // Checked before removal, because afterwards the active entry may no longer exist.
        val removedActive = list.firstOrNull { it.isActive }?.sourceUrl == url
        list.removeAll { it.sourceUrl == url }
        if (removedActive && list.isNotEmpty()) list[0] = list[0].copy(isActive = true)
        save(list)
        // Subscriptions and sources are written separately, one after the other.
        saveSources(getSources().filterNot { it.url == url })
    }

    /**
     * A null argument keeps the stored value, so this method cannot clear an expiry or renew URL.
     */
    fun updateExpiry(stableId: String, expiresAt: Long?, renewUrl: String?) {
        val list = getAll().map { sub ->
            if (sub.stableId == stableId) {
                sub.copy(
                    expiresAt = expiresAt ?: sub.expiresAt,
                    renewUrl = renewUrl ?: sub.renewUrl,
                )
            } else {
                sub
            }
        }
        save(list)
    }

    // Accepts Unix seconds or a yyyy-MM-dd date.
    private fun parseExpiresDate(dateStr: String): Long? {
        // An all-digit string is always read as seconds, so "1000" becomes 1000000 ms. Other
        // strings are parsed as dates in the JVM default time zone.
        return dateStr.toLongOrNull()?.let { it * 1000 }
            ?: runCatching {
                SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(dateStr)?.time
            }.getOrNull()
    }

    /**
     * Strings without a scheme have no host, so the raw URL becomes the name.
     */
    private fun defaultSourceName(url: String): String =
        runCatching { Uri.parse(url).host }.getOrNull() ?: url

    private fun save(list: List<Subscription>) {
        val array = JSONArray()
        list.forEach { array.put(toJson(it)) }
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following getAll already sees this list.
        prefs.edit().putString(KEY_SUBSCRIPTIONS, array.toString()).apply()
    }

    private fun saveSources(list: List<SubscriptionSource>) {
        val array = JSONArray()
        list.forEach { source ->
            array.put(JSONObject().apply {
                put("url", source.url)
                put("name", source.name)
                put("lastUpdatedAt", source.lastUpdatedAt)
                source.expiresAt?.let { put("expiresAt", it) }
            })
        }
        prefs.edit().putString(KEY_SOURCES, array.toString()).apply()
    }

    /**
     * Each link variant is stored as a type tag plus its text form, which fromJson parses back.
     */
    private fun toJson(subscription: Subscription): JSONObject {
        val obj = JSONObject()
        when (val link = subscription.link) {
            is ConnectionLink.Meln -> {
                obj.put("type", "meln")
                obj.put("uri", link.link.toUri())
            }
            is ConnectionLink.Vless -> {
                obj.put("type", "vless")
                obj.put("uri", link.link.originalUri)
            }
            is ConnectionLink.Awg -> {
                obj.put("type", "awg")
                obj.put("uri", link.link.confText)
            }
            is ConnectionLink.Hysteria2 -> {
                obj.put("type", "hysteria2")
                obj.put("uri", link.link.originalUri)
            }
        }
        obj.put("addedAt", subscription.addedAt)
        subscription.expiresAt?.let { obj.put("expiresAt", it) }
        subscription.renewUrl?.let { obj.put("renewUrl", it) }
        obj.put("isActive", subscription.isActive)
        subscription.sourceUrl?.let { obj.put("sourceUrl", it) }
        return obj
    }

    private fun fromJson(obj: JSONObject): Subscription {
        // A missing or unrecognised type is parsed as Meln. A parse failure throws, and getAll
        // then skips the entry.
        val type = obj.optString("type", "meln")
        val uri = obj.getString("uri")
        val link: ConnectionLink = when (type) {
            "vless" -> ConnectionLink.Vless(VlessLink.parse(uri))
            "awg" -> ConnectionLink.Awg(AwgLink.parse(uri))
            "hysteria2" -> ConnectionLink.Hysteria2(Hysteria2Link.parse(uri))
            else -> ConnectionLink.Meln(MelnLink.parse(uri))
        }
        return Subscription(
            link = link,
            addedAt = obj.optLong("addedAt", 0L),
            expiresAt = if (obj.has("expiresAt")) obj.getLong("expiresAt") else null,
            renewUrl = if (obj.has("renewUrl")) obj.getString("renewUrl") else null,
            isActive = obj.optBoolean("isActive", false),
            sourceUrl = if (obj.has("sourceUrl")) obj.getString("sourceUrl") else null,
        )
    }

    companion object {
        /**
         * Renaming either key makes previously stored data unreachable.
         */
        private const val KEY_SUBSCRIPTIONS = "subscriptions_json"
        private const val KEY_SOURCES = "subscription_sources_json"
    }
}
