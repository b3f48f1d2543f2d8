/*
 * Labels a source by prefixing its url with "src:", e.g. "a" gives "src:a".
 */
package com.renrivan.vpn.ui

import com.renrivan.vpn.SubscriptionSource

internal object SourceLabel : (SubscriptionSource) -> String {
    override fun invoke(source: SubscriptionSource): String = "src:" + source.url
}
