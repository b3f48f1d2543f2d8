/*
 * Builds the rows of a Compose lazy list of VPN subscriptions, acting as a function that is
 * applied to a LazyListScope. The constructor takes shared state holders: subscriptions, sources,
 * refreshing urls, ping results and the pending-delete url and id. It reads their current values
 * on each invocation and hands the mutable holders to per-row action objects, so an action writes
 * into the same state that drives the list. A source card counts the subscriptions whose sourceUrl
 * equals its url. A subscription card finds its source name by url and reads its ping from a map
 * keyed by stableId. That map's values are nullable, so hasPing separates a stored null from an
 * absent entry. The delete actions receive only the source or subscription and a pending-delete
 * holder, not the store.
 */
package com.renrivan.vpn.ui

import android.content.Context
import android.content.SharedPreferences

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import com.renrivan.vpn.Subscription
import com.renrivan.vpn.SubscriptionSource
import com.renrivan.vpn.SubscriptionStore

import kotlinx.coroutines.CoroutineScope

/**
 * Builder for Subscriptions LazyColumn content.
 */
internal class SubscriptionsLazyListBuilder(
    private val subscriptionsDelegate: MutableState<List<Subscription>>,
    private val autoSelectDelegate: MutableState<Boolean>,
    private val settingsPrefs: SharedPreferences,
    private val sourcesDelegate: MutableState<List<SubscriptionSource>>,
    private val refreshingUrlsDelegate: MutableState<Set<String>>,
    private val scope: CoroutineScope,
    private val store: SubscriptionStore,
    private val context: Context,
    private val toastSubUpdated: String,
    private val toastSubError: String,
    private val deleteSourceUrlDelegate: MutableState<String?>,
    private val pingResultsDelegate: State<Map<String, Long?>>,
    private val deleteConfirmIdDelegate: MutableState<String?>,
) : (LazyListScope) -> Unit {
    /**
     * Emits the list in a fixed order: the optional auto-select card, then one card per source
     * keyed by its SourceLabel, then one card per subscription keyed by its stableId. All three
     * kinds share one key space; the "src:" prefix keeps a source url apart from the other keys.
     */
    override fun invoke(scope2: LazyListScope) {
        // Auto Select Card (only if 2+ subscriptions)
        if (subscriptionsDelegate.value.size >= 2) {
            // The fixed key gives the card a stable identity as rows above or below it change.
            // Lazy lists need every key to be unique, so this key must not match any value
            // produced by SourceLabel or StableIdSelector. Because of the size check above, a
            // single subscription or an empty list produces no auto-select row, and the list then
            // begins with the source cards.
            scope2.item(key = "autoselect") {
                // The card gets the MutableState itself rather than its current Boolean, along
                // with settingsPrefs. This lets it write the auto-select flag back instead of only
                // showing it.
                AutoSelectItem(autoSelect = autoSelectDelegate, settingsPrefs = settingsPrefs)
            }
        }

        // Source Cards
        scope2.items(
            items = sourcesDelegate.value,
            key = SourceLabel,
            itemContent = { source: SubscriptionSource ->
                val subCount = subscriptionsDelegate.value.count { it.sourceUrl == source.url }
                val isRefreshing = source.url in refreshingUrlsDelegate.value
                val actions = FetchSourceAction(
                    source = source,
                    scope = scope,
                    refreshingUrls = refreshingUrlsDelegate,
                    store = store,
                    context = context,
                    toastSubUpdated = toastSubUpdated,
                    toastSubError = toastSubError,
                    subscriptions = subscriptionsDelegate,
                    sources = sourcesDelegate
                )
                // The delete callback is kept across recompositions of the same source
                val onDelete = remember(source) { RequestSourceDeleteAction(source, deleteSourceUrlDelegate) }
                SourceCard(
                    source = source,
                    subCount = subCount,
                    isRefreshing = isRefreshing,
                    actions = actions,
                    onDelete = onDelete,
                )
            }
        )

        // Subscription Cards
        scope2.items(
            items = subscriptionsDelegate.value,
            key = StableIdSelector,
            itemContent = { sub: Subscription ->
                val sourceName = sub.sourceUrl?.let { url ->
                    sourcesDelegate.value.find { it.url == url }?.name
                }
                val pingMs = pingResultsDelegate.value[sub.stableId]
                val hasPing = pingResultsDelegate.value.containsKey(sub.stableId)
                val subActions = ActivateSubscriptionAction(
                    store = store,
                    subscription = sub,
                    subscriptions = subscriptionsDelegate,
                    sources = sourcesDelegate
                )
                val contextActions = RenewSubscriptionAction(
                    subscription = sub,
                    context = context,
                )
                // The delete callback is kept across recompositions of the same subscription
                val onDelete = remember(sub) { RequestSubscriptionDeleteAction(sub, deleteConfirmIdDelegate) }
                SubscriptionCard(
                    sub = sub,
                    sourceName = sourceName,
                    pingMs = pingMs,
                    hasPing = hasPing,
                    actions = subActions,
                    contextActions = contextActions,
                    onDelete = onDelete,
                )
            }
        )
    }
}
