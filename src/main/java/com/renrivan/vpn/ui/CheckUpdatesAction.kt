/*
 * Invoking this action shows a short "checking" toast, then launches runUpdateCheck in the given
 * scope, so the check runs without blocking the caller. The toast appears immediately, and the
 * result later lands in updateInfo or as a second toast.
 */
package com.renrivan.vpn.ui

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import com.renrivan.vpn.AppUpdater
import com.renrivan.vpn.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CheckUpdatesAction(
    private val context: Context,
    private val scope: CoroutineScope,
    private val updateInfo: MutableState<AppUpdater.UpdateInfo?>,
) : () -> Unit {
    override fun invoke() {
        Toast.makeText(
            context,
            context.getString(R.string.toast_checking_updates),
            Toast.LENGTH_SHORT,
        ).show()
        // Cancelling the scope also cancels a check still in progress.
        scope.launch {
            runUpdateCheck(
                context = context,
                updateInfo = updateInfo,
            )
        }
    }
}
