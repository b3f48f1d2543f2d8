/*
 * Text-change callback that stores each new value in the manual-link state.
 */
package com.renrivan.vpn.ui

import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.Lambda

internal class ManualLinkChangedAction(
    private val manualLink: MutableState<Any?>,
) : Lambda<Any>(1), (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        // Throws if the value is not a String, null included.
        val link = value as String
        SubscriptionsScreenKt.`SubscriptionsScreen$lambda$18`(manualLink, link)
        return Unit
    }
}
