/*
 * Handles a switch change by updating the Compose state, then saving the mobile auto-connect flag
 * in RenrivanSettings, then asking AutoConnectWatcher to refresh.
 */
package com.renrivan.vpn.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.renrivan.vpn.AutoConnectWatcher
import com.renrivan.vpn.RenrivanSettings

internal class AutoMobileToggle(
    private val context: Context,
    private val autoMobile: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        autoMobile.value = isChecked
        RenrivanSettings.INSTANCE.setAutoConnectMobile(context, isChecked)
        // The refresh runs only after the setting is written, so a refresh that reads settings
        // sees the new value.
        AutoConnectWatcher.INSTANCE.refresh(context)
    }
}
