/*
 * Invoking this action sets the shared update state to null, discarding any pending update.
 */
package com.renrivan.vpn.ui

import androidx.compose.runtime.MutableState

import com.renrivan.vpn.AppUpdater

class ClearUpdateInfoAction(
    private val updateInfo: MutableState<AppUpdater.UpdateInfo?>,
) : () -> Unit {
    override fun invoke() {
        updateInfo.value = null
    }
}
