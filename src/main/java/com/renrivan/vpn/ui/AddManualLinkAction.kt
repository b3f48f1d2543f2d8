/*
 * Callback that submits a manually typed link. It passes the store, context, toast texts,
 * coroutine scope and the shared refresh, subscription and source states to addLink, along with
 * whatever `SubscriptionsScreen$lambda$17` yields for manualLink. It then resets the manual-link
 * state to an empty string and hides the manual input.
 */
package com.renrivan.vpn.ui

import android.content.Context

import androidx.compose.runtime.MutableState

import com.renrivan.vpn.SubscriptionStore

import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.CoroutineScope

internal class AddManualLinkAction(
    private val manualLink: MutableState<Any?>,
    private val store: SubscriptionStore,
    private val context: Context,
    private val toastAdded: String,
    private val toastInvalid: String,
    private val scope: CoroutineScope,
    private val refreshingUrls: MutableState<Any?>,
    private val toastSubUpdated: String,
    private val toastSubError: String,
    private val subscriptions: MutableState<Any?>,
    private val sources: MutableState<Any?>,
    private val showManualInput: MutableState<Any?>,
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        // The link argument is evaluated before the reset on the next lines, so addLink gets the
        // value held before clearing.
        SubscriptionsScreenKt.`SubscriptionsScreen$addLink`(
            store, context, toastAdded, toastInvalid,
            scope, refreshingUrls, toastSubUpdated, toastSubError,
            subscriptions, sources, SubscriptionsScreenKt.`SubscriptionsScreen$lambda$17`(manualLink),
        )
        SubscriptionsScreenKt.`SubscriptionsScreen$lambda$18`(manualLink, "")
        SubscriptionsScreenKt.`SubscriptionsScreen$lambda$15`(showManualInput, false)
        return Unit
    }
}
