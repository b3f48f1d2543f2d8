package com.renrivan.vpn.ui

import android.content.Context

import com.renrivan.vpn.SubscriptionStore

import i0.g1_2

import i4.x_2

import o3.j_2

import y3.a_2

import z3.i_2

internal class AddManualLinkAction(
    private val manualLink: g1_2,
    private val store: SubscriptionStore,
    private val context: Context,
    private val toastAdded: String,
    private val toastInvalid: String,
    private val scope: x_2,
    private val refreshingUrls: g1_2,
    private val toastSubUpdated: String,
    private val toastSubError: String,
    private val subscriptions: g1_2,
    private val sources: g1_2,
    private val showManualInput: g1_2,
) : i_2(0), a_2 {
    override fun invoke(): Any {
        // The link is taken from manualLink before the field is reset to "", so this call must
        // stay ahead of the reset.
        SubscriptionsScreenKt.`SubscriptionsScreen$addLink`(
            store, context, toastAdded, toastInvalid,
            scope, refreshingUrls, toastSubUpdated, toastSubError,
            subscriptions, sources, SubscriptionsScreenKt.`SubscriptionsScreen$lambda$17`(manualLink),
        )
        // After a submit the field is emptied and the input hidden.
        SubscriptionsScreenKt.`SubscriptionsScreen$lambda$18`(manualLink, "")
        SubscriptionsScreenKt.`SubscriptionsScreen$lambda$15`(showManualInput, false)
        return j_2.a
    }
}
