package com.renrivan.vpn.ui

import i0.g1_2

import o3.j_2

import y3.c_2

import z3.i_2

internal class ManualLinkChangedAction(
    private val manualLink: g1_2,
) : i_2(1), c_2 {
    override fun invoke(value: Any?): Any {
        // Any argument other than a String throws ClassCastException.
        val link = value as String
        SubscriptionsScreenKt.`SubscriptionsScreen$lambda$18`(manualLink, link)
        return j_2.a
    }
}
