/*
 * Wraps activating one subscription as a no-argument function: invoke marks its stableId active in
 * the store, then refreshes the subscription and source states against the updated store.
 */
package com.renrivan.vpn.ui

import androidx.compose.runtime.MutableState
import com.renrivan.vpn.Subscription
import com.renrivan.vpn.SubscriptionSource
import com.renrivan.vpn.SubscriptionStore

internal class ActivateSubscriptionAction(
    private val store: SubscriptionStore,
    private val subscription: Subscription,
    private val subscriptions: MutableState<List<Subscription>>,
    private val sources: MutableState<List<SubscriptionSource>>
) : () -> Unit {
    override fun invoke() {
        store.setActive(subscription.stableId)
        refreshSubscriptions(store, subscriptions, sources)
    }
}
