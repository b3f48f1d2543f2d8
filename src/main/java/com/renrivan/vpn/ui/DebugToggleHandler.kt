/*
 * Mirrors a switch into both the Compose state and the logger's debugEnabled flag; nothing in this
 * handler saves the choice.
 */
package com.renrivan.vpn.ui

import androidx.compose.runtime.MutableState
import com.renrivan.vpn.RenrivanLogger

internal class DebugToggleHandler(
    private val debugEnabled: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        debugEnabled.value = isChecked
        RenrivanLogger.debugEnabled = isChecked
    }
}
