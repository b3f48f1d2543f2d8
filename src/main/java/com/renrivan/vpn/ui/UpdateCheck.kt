/*
 * Runs one update check and reports the result either through the shared state or a toast.
 */
package com.renrivan.vpn.ui

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import com.renrivan.vpn.AppUpdater
import com.renrivan.vpn.R

internal suspend fun runUpdateCheck(
    context: Context,
    updateInfo: MutableState<AppUpdater.UpdateInfo?>,
) {
    val info = AppUpdater.checkForUpdate(context)
    // A non-null result is stored for the UI to show, and a null result only toasts "no updates",
    // leaving earlier state untouched.
    if (info != null) {
        updateInfo.value = info
    } else {
        Toast.makeText(context, context.getString(R.string.toast_no_updates), Toast.LENGTH_SHORT).show()
    }
}
