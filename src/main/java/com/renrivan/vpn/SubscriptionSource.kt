/*
 * Holds a source's URL, name, update time and optional expiry, and checks that expiry against the
 * clock.
 */
package com.renrivan.vpn

data class SubscriptionSource(
    val url: String,
    val name: String,
    val lastUpdatedAt: Long,
    val expiresAt: Long? = null,
) {
    val isExpired: Boolean get() = expiresAt != null && expiresAt < System.currentTimeMillis()
}
