package com.renrivan.vpn.ui

import i0.g1_2

import o3.j_2

import y3.a_2

import z3.i_2

internal class ShowManualInputAction(
    private val showManualInput: g1_2,
    private val showBottomSheet: g1_2,
) : i_2(0), a_2 {
    override fun invoke(): Any {
        // This opens the manual input and closes the bottom sheet together.
        SubscriptionsScreenKt.`SubscriptionsScreen$lambda$15`(showManualInput, true)
        SubscriptionsScreenKt.`SubscriptionsScreen$lambda$12`(showBottomSheet, false)
        return j_2.a
    }
}
