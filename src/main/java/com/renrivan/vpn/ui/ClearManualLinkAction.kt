/*
 * Callback that drops the manual entry without adding anything: it resets the manual-link state to
 * an empty string and hides the manual input.
 */
package com.renrivan.vpn.ui

import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.Lambda

internal class ClearManualLinkAction(
    private val manualLink: MutableState<Any?>,
    private val showManualInput: MutableState<Any?>,
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        SubscriptionsScreenKt.`SubscriptionsScreen$lambda$18`(manualLink, "")
        SubscriptionsScreenKt.`SubscriptionsScreen$lambda$15`(showManualInput, false)
        return Unit
    }
}
