/*
 * Binds one source to a fetch of its url, so a list row can hold a plain no-argument callback.
 * Everything the fetch needs, including the scope, the set of refreshing urls, the store, the
 * context, the two toast messages and both lists, is captured at construction.
 */
package com.renrivan.vpn.ui

import android.content.Context

import androidx.compose.runtime.MutableState

import com.renrivan.vpn.Subscription
import com.renrivan.vpn.SubscriptionSource
import com.renrivan.vpn.SubscriptionStore

import kotlinx.coroutines.CoroutineScope

internal class FetchSourceAction(
    private val source: SubscriptionSource,
    private val scope: CoroutineScope,
    private val refreshingUrls: MutableState<Set<String>>,
    private val store: SubscriptionStore,
    private val context: Context,
    private val toastSubUpdated: String,
    private val toastSubError: String,
    private val subscriptions: MutableState<List<Subscription>>,
    private val sources: MutableState<List<SubscriptionSource>>
) : () -> Unit {
    override fun invoke() {
        // Only source.url is taken from the source; any launching, progress marking, toasts and
        // list refresh are left entirely to fetchSubscriptionUrl.
        fetchSubscriptionUrl(
            scope = scope,
            refreshingUrls = refreshingUrls,
            store = store,
            context = context,
            toastSubUpdated = toastSubUpdated,
            toastSubError = toastSubError,
            subscriptions = subscriptions,
            sources = sources,
            url = source.url
        )
    }
}
