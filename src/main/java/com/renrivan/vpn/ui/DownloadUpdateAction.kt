/*
 * Invoking this action starts the download and install for the given update in the scope, then
 * clears updateInfo.
 */
package com.renrivan.vpn.ui

import android.content.Context

import androidx.compose.runtime.MutableState

import com.renrivan.vpn.AppUpdater

import kotlinx.coroutines.CoroutineScope

class DownloadUpdateAction(
    private val context: Context,
    private val info: AppUpdater.UpdateInfo,
    private val scope: CoroutineScope,
    private val updateInfo: MutableState<AppUpdater.UpdateInfo?>,
) : () -> Unit {
    override fun invoke() {
        AppUpdater.downloadAndInstall(context, info, scope)
        // The state is cleared right after starting, not when installation finishes.
        updateInfo.value = null
    }
}
