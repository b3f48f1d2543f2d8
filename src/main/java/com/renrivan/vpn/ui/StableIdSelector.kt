/*
 * Maps a subscription to its stableId wherever a (Subscription) -> String function is expected.
 */
package com.renrivan.vpn.ui

import com.renrivan.vpn.Subscription

internal object StableIdSelector : (Subscription) -> String {
    override fun invoke(subscription: Subscription): String = subscription.stableId
}
