/*
 * Callback that switches from the bottom sheet to manual link entry by showing the manual input
 * and then closing the sheet.
 */
package com.renrivan.vpn.ui

import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.Lambda

internal class ShowManualInputAction(
    private val showManualInput: MutableState<Any?>,
    private val showBottomSheet: MutableState<Any?>,
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        SubscriptionsScreenKt.`SubscriptionsScreen$lambda$15`(showManualInput, true)
        SubscriptionsScreenKt.`SubscriptionsScreen$lambda$12`(showBottomSheet, false)
        return Unit
    }
}
