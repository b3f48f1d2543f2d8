/*
 * Handles a switch change by updating the Compose state first, then saving the LAN bypass flag
 * through RenrivanSettings with the given context.
 */
package com.renrivan.vpn.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.renrivan.vpn.RenrivanSettings

internal class LanBypassToggle(
    private val context: Context,
    private val lanBypass: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        lanBypass.value = isChecked
        RenrivanSettings.INSTANCE.setLanBypass(context, isChecked)
    }
}
