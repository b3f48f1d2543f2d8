package com.renrivan.vpn.ui

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.renrivan.vpn.Subscription

internal class RenewSubscriptionAction(
    private val subscription: Subscription,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // With no renew url this does nothing. Otherwise the url opens through ACTION_VIEW; a url
        // that no app handles is ignored.
        val url = subscription.renewUrl ?: return
        runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
    }
}
