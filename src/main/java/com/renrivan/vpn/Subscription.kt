package com.renrivan.vpn

// A server entry. The connection parameters live in the ConnectionLink;
// subscription-specific metadata rides along on top of it: when the entry
// expires and, if one was set, the URL to renew it.
data class Subscription(
    val link: ConnectionLink,
    val addedAt: Long = System.currentTimeMillis(),
    val expiresAt: Long? = null,
    val renewUrl: String? = null,
    val isActive: Boolean = false,
    // The subscription URL this server came from; null for individually
    // added links.
    val sourceUrl: String? = null
) {
    // Passthroughs to the underlying link.
    val displayName: String get() = link.displayName
    val stableId: String get() = link.stableId
    val uuid: String get() = link.uuid

    /**
     * Timestamps are epoch milliseconds. A null expiry never expires, and an expiry equal to the
     * current time is not yet expired.
     */
    val isExpired: Boolean get() = expiresAt != null && expiresAt < System.currentTimeMillis()
}
