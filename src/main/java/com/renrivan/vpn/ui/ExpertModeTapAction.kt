/*
 * Counts taps on the version entry and turns on expert mode at the tenth tap, saving it through
 * RenrivanSettings and resetting the counter. Once expert mode is on, further taps are ignored.
 */
package com.renrivan.vpn.ui

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import com.renrivan.vpn.RenrivanSettings
import com.renrivan.vpn.R

class ExpertModeTapAction(
    private val context: Context,
    private val expertMode: MutableState<Boolean>,
    private val versionTaps: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        // Taps are not counted while expert mode is already on.
        if (expertMode.value) return
        versionTaps.value = versionTaps.value + 1
        // Example: the seventh tap gives left = 3 and shows a countdown of 3, while taps one to
        // six show nothing.
        val left = 10 - versionTaps.value
        when {
            left <= 0 -> {
                RenrivanSettings.INSTANCE.setExpertMode(context, true)
                expertMode.value = true
                versionTaps.value = 0
                Toast.makeText(context, context.getString(R.string.expert_enabled), Toast.LENGTH_SHORT).show()
            }
            // The countdown is only shown for the last few taps.
            left < 4 -> Toast.makeText(context, context.getString(R.string.expert_countdown, left), Toast.LENGTH_SHORT).show()
        }
    }
}
