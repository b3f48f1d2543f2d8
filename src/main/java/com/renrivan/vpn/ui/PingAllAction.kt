/*
 * Launches a coroutine that pings every stored subscription through ServerPing.pingAll, passing
 * 3_000, and replaces the whole results map when it finishes.
 */
package com.renrivan.vpn.ui

import androidx.compose.runtime.MutableState
import com.renrivan.vpn.ServerPing
import com.renrivan.vpn.SubscriptionStore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PingAllAction(
    private val scope: CoroutineScope,
    private val store: SubscriptionStore,
    private val pingResults: MutableState<Map<String, Long?>>,
) : () -> Unit {
    override fun invoke() {
        // Each call starts its own coroutine, so overlapping runs each overwrite pingResults and
        // the last to finish wins.
        scope.launch { pingResults.value = ServerPing.pingAll(store.getAll(), 3_000).toMap() }
    }
}
