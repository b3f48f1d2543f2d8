package com.renrivan.vpn.ui

import android.content.Context
import android.widget.Toast

import b.m_2

import i0.g1_2

import o3.j_2

import y3.a_2

import z3.i_2

internal class PickSubscriptionFileAction(
    private val filePicker: m_2,
    private val context: Context,
    private val toastInvalid: String,
    private val showBottomSheet: g1_2,
) : i_2(0), a_2 {
    override fun invoke(): Any {
        // The sheet is closed before the picker is launched, so it stays closed even if launching
        // throws.
        SubscriptionsScreenKt.`SubscriptionsScreen$lambda$12`(showBottomSheet, false)
        try {
            filePicker.a(arrayOf("*/*"))
        } catch (e: Exception) {
            // The failure message is formatted into toastInvalid and may be null.
            Toast.makeText(
                context,
                String.format(toastInvalid, e.message),
                Toast.LENGTH_LONG,
            ).show()
        }
        return j_2.a
    }
}
