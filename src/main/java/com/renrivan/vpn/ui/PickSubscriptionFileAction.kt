/*
 * Callback that closes the bottom sheet before anything else, so it stays closed even if launching
 * fails. It then opens the system file picker for any file type, and any exception from the launch
 * shows a long toast.
 */
package com.renrivan.vpn.ui

import android.content.Context
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.Lambda

internal class PickSubscriptionFileAction(
    private val filePicker: ActivityResultLauncher<Array<String>>,
    private val context: Context,
    private val toastInvalid: String,
    private val showBottomSheet: MutableState<Any?>,
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        SubscriptionsScreenKt.`SubscriptionsScreen$lambda$12`(showBottomSheet, false)
        try {
            filePicker.launch(arrayOf("*/*"))
        } catch (e: Exception) {
            // The message appears only if toastInvalid contains a format specifier, and a null
            // message is printed as "null".
            Toast.makeText(
                context,
                String.format(toastInvalid, e.message),
                Toast.LENGTH_LONG,
            ).show()
        }
        return Unit
    }
}
