/*
 * Callback that reads the clipboard text and, if it looks like a supported link, passes it to
 * addLink and closes the bottom sheet. Otherwise it shows the no-link toast and leaves the sheet
 * open. addLink gets the same store, scope and shared states as on the manual-entry path, so both
 * routes update subscriptions and sources in the same way.
 */
package com.renrivan.vpn.ui

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager

import com.renrivan.vpn.AmneziaVpnLink
import com.renrivan.vpn.AwgLink
import com.renrivan.vpn.Hysteria2Link
import com.renrivan.vpn.SubscriptionStore

import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.CoroutineScope

internal class PasteClipboardLinkAction(
    private val clipboardManager: ClipboardManager,
    private val context: Context,
    private val toastNoLink: String,
    private val store: SubscriptionStore,
    private val toastAdded: String,
    private val toastInvalid: String,
    private val scope: CoroutineScope,
    private val refreshingUrls: MutableState<Any?>,
    private val toastSubUpdated: String,
    private val toastSubError: String,
    private val subscriptions: MutableState<Any?>,
    private val sources: MutableState<Any?>,
    private val showBottomSheet: MutableState<Any?>,
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        // Trimmed clipboard text, or "" when the clipboard holds no text
        val clip = clipboardManager.getText()?.let { entry ->
            val item = entry.text
            item.trim()
        }.orEmpty()

        val hasVpnLink =
            clip.startsWith("meln://") ||
                clip.startsWith("vless://") ||
                clip.startsWith("http://") ||
                clip.startsWith("https://") ||
                AwgLink.looksLikeAwg(clip) ||
                AmneziaVpnLink.INSTANCE.looksLikeAmneziaVpn(clip) ||
                Hysteria2Link.looksLikeHysteria2(clip)

        if (!hasVpnLink) {
            Toast.makeText(context, toastNoLink, Toast.LENGTH_SHORT).show()
        } else {
            SubscriptionsScreenKt.`SubscriptionsScreen$addLink`(
                store, context, toastAdded, toastInvalid,
                scope, refreshingUrls, toastSubUpdated, toastSubError,
                subscriptions, sources, clip,
            )
            // The sheet is closed only after addLink returns.
            SubscriptionsScreenKt.`SubscriptionsScreen$lambda$12`(showBottomSheet, false)
        }
        return Unit
    }
}
