/*
 * Handles a switch change by updating the Compose state, then saving the flag that limits
 * auto-connect to selected SSIDs through RenrivanSettings.
 */
package com.renrivan.vpn.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.renrivan.vpn.RenrivanSettings

internal class OnlySelectedSsidsToggle(
    private val context: Context,
    private val onlySelectedSsids: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        onlySelectedSsids.value = isChecked
        RenrivanSettings.INSTANCE.setAutoConnectOnlySelectedSsids(context, isChecked)
    }
}
