/*
 * Deletes one subscription source as a function object: invoke removes its url from the store,
 * refreshes both lists from the store, then resets the pending source-delete url to null.
 */
package com.renrivan.vpn.ui

import androidx.compose.runtime.MutableState
import com.renrivan.vpn.Subscription
import com.renrivan.vpn.SubscriptionSource
import com.renrivan.vpn.SubscriptionStore

internal class DeleteSourceAction(
    private val store: SubscriptionStore,
    private val url: String,
    private val subscriptions: MutableState<List<Subscription>>,
    private val sources: MutableState<List<SubscriptionSource>>,
    private val deleteSourceUrl: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        store.removeSource(url)
        refreshSubscriptions(store, subscriptions, sources)
        setDeleteSourceUrl(deleteSourceUrl, null)
    }
}
