package com.renrivan.vpn.ui

import com.renrivan.vpn.ServerPing
import com.renrivan.vpn.SubscriptionStore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PingAllAction(
    private val scope: CoroutineScope,
    private val store: SubscriptionStore
) : () -> Unit {
    override fun invoke() {
        // Launches in the given scope, so invoke returns without waiting for the pings.
        scope.launch { ServerPing.pingAll(store.getAll()) }
    }
}
