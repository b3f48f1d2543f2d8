package com.renrivan.vpn.ui

import android.content.Context
import android.widget.Toast

import com.renrivan.vpn.AmneziaVpnLink
import com.renrivan.vpn.AwgLink
import com.renrivan.vpn.Hysteria2Link
import com.renrivan.vpn.SubscriptionStore

import i0.g1_2

import i4.x_2

import o3.j_2

import p1.k1_2
import p1.l_2

import y3.a_2

import z3.i_2

internal class PasteClipboardLinkAction(
    private val clipboardManager: k1_2,
    private val context: Context,
    private val toastNoLink: String,
    private val store: SubscriptionStore,
    private val toastAdded: String,
    private val toastInvalid: String,
    private val scope: x_2,
    private val refreshingUrls: g1_2,
    private val toastSubUpdated: String,
    private val toastSubError: String,
    private val subscriptions: g1_2,
    private val sources: g1_2,
    private val showBottomSheet: g1_2,
) : i_2(0), a_2 {
    override fun invoke(): Any {
        // Trimmed clipboard text, or "" when the clipboard holds no text
        val clip = (clipboardManager as l_2).a()?.let { entry ->
            val item = entry.h ?: return@let ""
            item.trim()
        }.orEmpty()

        // A single match is enough to hand the text to addLink. The checks run left to right, so
        // the format helpers run only when every string test before them failed.
        val hasVpnLink =
            clip.startsWith("meln://") ||
                clip.startsWith("vless://") ||
                clip.startsWith("http://") ||
                clip.startsWith("https://") ||
                AwgLink.looksLikeAwg(clip) ||
                AmneziaVpnLink.INSTANCE.looksLikeAmneziaVpn(clip) ||
                Hysteria2Link.looksLikeHysteria2(clip)

        // When nothing is recognised, nothing is added and the bottom sheet stays open.
        if (!hasVpnLink) {
            Toast.makeText(context, toastNoLink, Toast.LENGTH_SHORT).show()
        } else {
            SubscriptionsScreenKt.`SubscriptionsScreen$addLink`(
                store, context, toastAdded, toastInvalid,
                scope, refreshingUrls, toastSubUpdated, toastSubError,
                subscriptions, sources, clip,
            )
            // The sheet is closed only after the link has been handed to addLink.
            SubscriptionsScreenKt.`SubscriptionsScreen$lambda$12`(showBottomSheet, false)
        }
        return j_2.a
    }
}
