/*
 * Asks the system, on Android 13 and later, to add the VPN tile to quick settings. The request
 * carries the tile service component, the app name and an icon. The system reports the outcome
 * through a Consumer that runs on an inline Executor, and that Consumer records success in both
 * Compose state and preferences.
 */
package com.renrivan.vpn.ui

import android.app.StatusBarManager
import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Icon
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.runtime.MutableState
import com.renrivan.vpn.R
import com.renrivan.vpn.VpnTileService
import java.util.concurrent.Executor

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
internal class RequestQsTileAction(
    private val context: Context,
    private val tilePrefs: SharedPreferences,
    private val tileAdded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The !! throws if the system returns no StatusBarManager, rather than skipping the
        // request without notice.
        val statusBarManager = context.getSystemService(StatusBarManager::class.java)!!
        val component = ComponentName(context, VpnTileService::class.java)
        val icon = Icon.createWithResource(context, R.drawable.ic_vpn_on)
        statusBarManager.requestAddTileService(
            component,
            context.getString(com.renrivan.vpn.app.R.string.app_name),
            icon,
            TileRunnableExecutor(),
            TilePreferenceConsumer(tilePrefs, tileAdded),
        )
    }
}

/**
 * Receives the tile request result. A null status, or any result other than tile added or already
 * added, leaves both the state and the preferences unchanged.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
private class TilePreferenceConsumer(
    private val preferences: SharedPreferences,
    private val tileAdded: MutableState<Boolean>,
) : java.util.function.Consumer<Int?> {
    override fun accept(status: Int?) {
        if (status == StatusBarManager.TILE_ADD_REQUEST_RESULT_TILE_ADDED ||
            status == StatusBarManager.TILE_ADD_REQUEST_RESULT_TILE_ALREADY_ADDED
        ) {
            tileAdded.value = true
            // Stores the flag under qs_tile_added with an asynchronous apply, after the Compose
            // state has already been updated.
            preferences.edit().putBoolean("qs_tile_added", true).apply()
        }
    }
}

/**
 * Runs each callback directly on whatever thread calls execute, with no handoff to the main
 * thread.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
private class TileRunnableExecutor : Executor {
    override fun execute(r: Runnable) { r.run() }
}
