package com.renrivan.vpn.ui

import i0.g1_2

import o3.j_2

import y3.a_2

import z3.i_2

internal class ClearManualLinkAction(
    private val manualLink: g1_2,
    private val showManualInput: g1_2,
) : i_2(0), a_2 {
    override fun invoke(): Any {
        // This is the same reset as after a submit, but nothing is added.
        SubscriptionsScreenKt.`SubscriptionsScreen$lambda$18`(manualLink, "")
        SubscriptionsScreenKt.`SubscriptionsScreen$lambda$15`(showManualInput, false)
        return j_2.a
    }
}
