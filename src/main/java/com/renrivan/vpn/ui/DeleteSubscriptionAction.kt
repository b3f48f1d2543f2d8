/*
 * Deletes one subscription as a function object: invoke removes it from the store by stableId,
 * refreshes both lists from the store, then resets the pending delete id to null.
 */
package com.renrivan.vpn.ui

import androidx.compose.runtime.MutableState
import com.renrivan.vpn.Subscription
import com.renrivan.vpn.SubscriptionSource
import com.renrivan.vpn.SubscriptionStore

internal class DeleteSubscriptionAction(
    private val store: SubscriptionStore,
    private val stableId: String,
    private val subscriptions: MutableState<List<Subscription>>,
    private val sources: MutableState<List<SubscriptionSource>>,
    private val deleteConfirmId: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        store.remove(stableId)
        refreshSubscriptions(store, subscriptions, sources)
        setDeleteConfirmId(deleteConfirmId, null)
    }
}
