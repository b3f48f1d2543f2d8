/*
 * Starts a subscription deletion by storing its stableId as pending; the store changes only when
 * DeleteSubscriptionAction runs.
 */
package com.renrivan.vpn.ui

import androidx.compose.runtime.MutableState
import com.renrivan.vpn.Subscription

internal class RequestSubscriptionDeleteAction(
    private val subscription: Subscription,
    private val deleteConfirmId: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        setDeleteConfirmId(deleteConfirmId, subscription.stableId)
    }
}
