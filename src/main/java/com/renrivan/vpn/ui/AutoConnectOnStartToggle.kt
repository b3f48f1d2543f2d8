/*
 * Handles a switch change by updating the Compose state first, so the UI reflects it, then saving
 * the start-up auto-connect flag through RenrivanSettings.
 */
package com.renrivan.vpn.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.renrivan.vpn.RenrivanSettings

internal class AutoConnectOnStartToggle(
    private val context: Context,
    private val autoOnStart: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        autoOnStart.value = isChecked
        RenrivanSettings.INSTANCE.setAutoConnectOnStart(context, isChecked)
    }
}
