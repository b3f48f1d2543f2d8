/*
 * Renders the main VPN screen and connects the user's taps, system dialogs and background triggers
 * to the connection service. Connection state, traffic counters, speeds and IP are read straight
 * from flows on RenrivanVpnService, so the screen recomposes whenever the service publishes.
 * Separate effects keyed on that state do three jobs: hold the connecting label on screen for a
 * minimum time, register the auto-connect callbacks, and re-fetch the subscription after an error.
 * A connect tap takes this path: check for an active subscription, then check for another VPN
 * holding the tunnel, then ask for VpnService consent, and only then call
 * startVpnFromSubscription. The helpers at the end of the file format byte counts, speeds,
 * durations and state colours for these views.
 */
package com.renrivan.vpn.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.VpnService
import android.os.PowerManager
import android.provider.Settings
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renrivan.vpn.AutoConnectWatcher
import com.renrivan.vpn.RenrivanLogger
import com.renrivan.vpn.RenrivanSettings
import com.renrivan.vpn.RenrivanVpnService
import com.renrivan.vpn.R
import com.renrivan.vpn.SubscriptionFetcher
import com.renrivan.vpn.SubscriptionStore
import com.renrivan.vpn.VpnConflictDetector
import kotlinx.coroutines.delay

@Composable
fun ConnectionScreen(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // Every collectAsState here reads a flow on RenrivanVpnService itself, not on a bound
    // instance, so the screen can show values without binding to the service.
    val rootState by RenrivanVpnService.state.collectAsState()
    val bytesSent by RenrivanVpnService.bytesSent.collectAsState()
    val bytesReceived by RenrivanVpnService.bytesReceived.collectAsState()
    val uptimeMs by RenrivanVpnService.uptimeMs.collectAsState()
    val latencyMs by RenrivanVpnService.latencyMs.collectAsState()
    val downloadSpeed by RenrivanVpnService.downloadSpeed.collectAsState()
    val uploadSpeed by RenrivanVpnService.uploadSpeed.collectAsState()
    val speedHistory by RenrivanVpnService.speedHistory.collectAsState()
    val currentIp by RenrivanVpnService.currentIp.collectAsState()

    // The store is remembered with no key, so every recomposition reuses one instance.
    val store = remember { SubscriptionStore(context) }
    // Re-read only when rootState changes. The server row can therefore lag behind store edits
    // made while the state stays the same, which is why the click handler calls store.getActive()
    // again.
    val active = remember(rootState) { store.getActive() }

    // Smooth the "connected" transition: keep showing CONNECTING/RECONNECTING
    // for a minimum visible duration instead of a sub-second flicker.
    var displayState by remember { mutableStateOf(rootState) }
    // A value of 0 means no CONNECTING or RECONNECTING state has been seen since this composition
    // started. The effect keyed on rootState reads it to decide whether to hold the display.
    var connectingShownAt by remember { mutableStateOf(0L) }
    // Runs once when the screen enters composition. The callbacks check
    // RenrivanVpnService.state.value when they fire, not the captured rootState, so they act on
    // the live state even if the screen has not recomposed yet.
    LaunchedEffect(Unit) {
        AutoConnectWatcher.INSTANCE.setOnShouldConnect {
            // Only DISCONNECTED or ERROR accept an auto-connect signal. A signal that arrives
            // while CONNECTING, RECONNECTING or CONNECTED is ignored, so a second start is never
            // issued.
            if (RenrivanVpnService.state.value.let { it == RenrivanVpnService.VpnState.DISCONNECTED || it == RenrivanVpnService.VpnState.ERROR }) {
                startVpnFromSubscription(context, store, statsPanel = true)
            }
        }
        AutoConnectWatcher.INSTANCE.setOnShouldDisconnect {
            // Every state other than DISCONNECTED, including ERROR and CONNECTING, sends the
            // disconnect intent.
            if (RenrivanVpnService.state.value != RenrivanVpnService.VpnState.DISCONNECTED) {
                val intent = Intent(context, RenrivanVpnService::class.java).apply {
                    action = "com.renrivan.vpn.ACTION_DISCONNECT"
                    // The extra is the only thing that separates a rule-driven disconnect from a
                    // user tap. stopVpnService sends the same action without it.
                    putExtra("com.renrivan.vpn.EXTRA_BY_RULE", true)
                }
                context.startService(intent)
            }
        }
        // Both callbacks are registered before refresh, so if refresh triggers either one it is
        // already in place.
        AutoConnectWatcher.INSTANCE.refresh(context)
        // The auto-connect-on-start setting uses the same DISCONNECTED/ERROR guard as the watcher
        // callback, so opening the screen during a live connection does not restart it.
        if (RenrivanSettings.INSTANCE.autoConnectOnStart(context) &&
            RenrivanVpnService.state.value.let { it == RenrivanVpnService.VpnState.DISCONNECTED || it == RenrivanVpnService.VpnState.ERROR }
        ) {
            startVpnFromSubscription(context, store, statsPanel = true)
        }
    }

    // Because the effect is keyed on rootState, any new state cancels the running block, including
    // a pending delay. If ERROR arrives during the hold, displayState jumps straight to ERROR and
    // CONNECTED is never shown.
    LaunchedEffect(rootState) {
        if (rootState == RenrivanVpnService.VpnState.CONNECTING ||
            rootState == RenrivanVpnService.VpnState.RECONNECTING) {
            connectingShownAt = System.currentTimeMillis()
            displayState = rootState
        } else if (rootState == RenrivanVpnService.VpnState.CONNECTED) {
            // Worked example: CONNECTING at t=1000 and CONNECTED at t=1800 give elapsed 800, so
            // the block waits 1700 ms and CONNECTED appears at t=3500. connectingShownAt is never
            // reset, so a connection that started long ago produces a large elapsed value and no
            // wait.
            val elapsed = System.currentTimeMillis() - connectingShownAt
            // When the screen opens while the service is already CONNECTED, the timestamp is still
            // 0, so CONNECTED is shown at once.
            if (connectingShownAt > 0L) {
                val minVisible = 2500L
                if (elapsed < minVisible) delay(minVisible - elapsed)
            }
            displayState = rootState
        } else {
            // DISCONNECTED and ERROR bypass the hold and are shown immediately.
            displayState = rootState
        }
    }

    // stringResource can only be called during composition, so the text is resolved here and
    // captured by the onClick lambda below.
    val toastAddFirst = stringResource(R.string.toast_add_subscription_first)

    // Health watchdog: if we end up in ERROR while we have a source URL
    // saved, re-fetch the subscription once and report when the active
    // server changed. Throttle to once per minute so a stable error
    // doesn't hammer the network.
    var lastHealAt by remember { mutableStateOf(0L) }
    // This effect shares its key with the display effect above, but the two run independently, so
    // a slow fetch here does not hold up the label.
    LaunchedEffect(rootState) {
        if (rootState != RenrivanVpnService.VpnState.ERROR) return@LaunchedEffect
        val now = System.currentTimeMillis()
        // lastHealAt is stamped before the subscription and URL checks. A failed attempt, or one
        // that returns early because there is no source URL, still uses up the minute. Example:
        // ERROR at 0 s runs, ERROR again at 30 s is skipped, ERROR at 70 s runs.
        if (now - lastHealAt < 60_000L) return@LaunchedEffect
        lastHealAt = now
        val sub = store.getActive() ?: return@LaunchedEffect
        val url = sub.sourceUrl ?: return@LaunchedEffect
        try {
            // The id is captured before applySource replaces the subscription data, so the
            // comparison afterwards can tell whether the active server changed.
            val priorId = store.getActive()?.stableId
            val result = SubscriptionFetcher.fetch(url)
            store.applySource(url, result)
            // nextName is non-null only when the stableId differs after the refresh. If the fetch
            // leaves the same server active, there is no log line and no toast.
            val nextName = store.getActive()?.let { fresh ->
                if (fresh.stableId != priorId) fresh.displayName else null
            }
            if (nextName != null) {
                RenrivanLogger.i("Self-heal: active server was stale, switched to $nextName")
                Toast.makeText(
                    context,
                    context.getString(R.string.toast_subscription_updated, nextName, result.links.size),
                    Toast.LENGTH_LONG,
                ).show()
            }
        } catch (e: Exception) {
            // A fetch or apply failure is only logged. The screen stays in ERROR, and the next
            // attempt waits for the throttle.
            RenrivanLogger.w("Self-heal refresh failed: ${e.message}")
        }
    }

    // Battery optimization dialog
    var showBatteryDialog by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        // Checked once each time the screen enters composition.
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        // An app that is already exempt from battery optimizations never sees the dialog.
        if (!pm.isIgnoringBatteryOptimizations(context.packageName)) {
            // Mode 0 is Context.MODE_PRIVATE. The file name and key must match the two writers in
            // the dialog below, or the dismissal would never be read back.
            val prefs = context.getSharedPreferences("renrivan_vpn_settings", 0)
            val dismissed = prefs.getBoolean("battery_opt_dismissed", false)
            if (!dismissed) showBatteryDialog = true
        }
    }

    if (showBatteryDialog) {
        // Both the outside-tap dismiss and the later button persist the flag, so the dialog does
        // not return after either. The allow button does not persist it, so if the user leaves the
        // system screen without granting, the dialog appears again on the next visit.
        AlertDialog(
            onDismissRequest = {
                showBatteryDialog = false
                context.getSharedPreferences("renrivan_vpn_settings", 0)
                    .edit().putBoolean("battery_opt_dismissed", true).apply()
            },
            title = { Text(stringResource(R.string.battery_opt_title)) },
            text = { Text(stringResource(R.string.battery_opt_message)) },
            confirmButton = {
                TextButton(onClick = {
                    showBatteryDialog = false
                    val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).apply {
                        // The battery-optimization request intent names the app through a package:
                        // URI in its data.
                        data = Uri.parse("package:${context.packageName}")
                    }
                    context.startActivity(intent)
                }) {
                    Text(stringResource(R.string.battery_opt_allow))
                }
            },
            dismissButton = {
                TextButton(onClick = {
                    showBatteryDialog = false
                    context.getSharedPreferences("renrivan_vpn_settings", 0)
                        .edit().putBoolean("battery_opt_dismissed", true).apply()
                }) {
                    Text(stringResource(R.string.btn_later))
                }
            },
        )
    }

    // Launcher for the VPN consent dialog; on approval starts the active
    // subscription.
    val vpnPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK starts the connection. A denied or cancelled consent does nothing and
            // shows no message.
            startVpnFromSubscription(context, store, statsPanel = false)
        }
    }

    // VPN conflict dialog state. When non-null, the warning dialog is shown
    // before the consent flow proceeds.
    var conflictState by remember { mutableStateOf<VpnConflictDetector.Conflict?>(null) }

    // VpnService.prepare returns null when this app already holds VPN consent; in that case the
    // connection starts directly. Otherwise the system consent activity runs through the launcher,
    // and the launcher's result callback starts the connection.
    val launchPrepare = {
        val intent = VpnService.prepare(context)
        if (intent != null) {
            vpnPermissionLauncher.launch(intent)
        } else {
            startVpnFromSubscription(context, store, statsPanel = false)
        }
    }

    // A non-null conflictState is what shows this dialog. Setting it back to null removes the
    // dialog on the next composition.
    conflictState?.let { conflict ->
        val dismiss = {
            conflictState = null
            VpnConflictDetector.clearRevokeFlag(context)
        }
        // Every exit path goes through dismiss, so the revoke flag is cleared whichever button or
        // outside tap closes the dialog.
        AlertDialog(
            onDismissRequest = dismiss,
            title = {
                Text(
                    text = stringResource(R.string.vpn_conflict_title),
                    fontWeight = FontWeight.SemiBold,
                )
            },
            text = {
                Column {
                    // The body is built from two flags. The spacer below is added only when an
                    // active-VPN notice is followed by an app list, so no gap is left when the
                    // list is empty.
                    if (conflict.activeVpn) {
                        Text(
                            text = stringResource(R.string.vpn_conflict_active),
                        )
                        if (conflict.otherVpnApps.isNotEmpty()) {
                            Spacer(modifier = Modifier.height(12.dp))
                        }
                    }
                    if (conflict.otherVpnApps.isNotEmpty()) {
                        Text(
                            text = stringResource(R.string.vpn_conflict_apps_intro),
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        conflict.otherVpnApps.forEach { app ->
                            Text(
                                text = "• ${app.label}",
                            )
                        }
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = stringResource(R.string.vpn_conflict_apps_hint),
                        )
                    }
                    // The closing action text is shown whatever kind of conflict was found.
                    Spacer(modifier = Modifier.height(12.dp))
                    Text(
                        text = stringResource(R.string.vpn_conflict_action),
                    )
                }
            },
            confirmButton = {
                TextButton(onClick = {
                    dismiss()
                    VpnConflictDetector.openVpnSettings(context)
                }) {
                    // Opening settings ends the connect attempt. Connecting again later runs
                    // detection from the start.
                    Text(stringResource(R.string.vpn_conflict_open_settings))
                }
            },
            dismissButton = {
                TextButton(onClick = {
                    dismiss()
                    launchPrepare()
                }) {
                    // Continuing ignores the conflict and goes on to the same consent path as a
                    // tap with no conflict.
                    Text(stringResource(R.string.vpn_conflict_continue))
                }
            },
        )
    }

    // The column scrolls vertically so the stats card stays reachable on short screens or with
    // large fonts.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Connect button
        ConnectButton(
            state = displayState,
            onClick = {
                if (rootState == RenrivanVpnService.VpnState.CONNECTED ||
                    rootState == RenrivanVpnService.VpnState.CONNECTING ||
                    rootState == RenrivanVpnService.VpnState.RECONNECTING
                ) {
                    // This decision reads rootState, not displayState. During the 2.5 s hold the
                    // label still says connecting, but a tap still stops the live connection.
                    stopVpnService(context)
                } else {
                    // The store is read again here instead of using active, because active only
                    // refreshes when the state changes.
                    if (store.getActive() == null) {
                        Toast.makeText(context, toastAddFirst, Toast.LENGTH_LONG).show()
                        return@ConnectButton
                    }
                    // Pre-flight check: if another VPN holds the tunnel,
                    // warn before asking for VpnService consent.
                    val conflict = VpnConflictDetector.detect(context)
                    if (conflict != null) {
                        conflictState = conflict
                    } else {
                        launchPrepare()
                    }
                }
            },
        )

        Spacer(modifier = Modifier.height(24.dp))

        // Status text
        Text(
            text = stateDisplayText(displayState, context),
            color = stateColor(displayState),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleLarge,
        )

        Spacer(modifier = Modifier.height(32.dp))

        // Speed indicators (show only when connected)
        if (displayState == RenrivanVpnService.VpnState.CONNECTED) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
            ) {
                SpeedIndicator(
                    label = "\u2193",
                    speed = downloadSpeed,
                    color = Color(0xFF4CAF50),
                )
                SpeedIndicator(
                    label = "\u2191",
                    speed = uploadSpeed,
                    color = Color(0xFF2196F3),
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            // Speed chart
            if (speedHistory.size > 1) {
                SpeedChart(
                    history = speedHistory,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(80.dp),
                )

                Spacer(modifier = Modifier.height(12.dp))
            }
        }

        // Stats card
        Card(
            modifier = Modifier.fillMaxWidth(),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The server row appears in every state as long as an active subscription exists.
                active?.let {
                    StatRow(label = stringResource(R.string.label_server), value = it.displayName)
                }

                // A negative latency means no measurement and the row is hidden. The row keys on
                // rootState, so it can appear while the label is still held on connecting.
                if (rootState == RenrivanVpnService.VpnState.CONNECTED && latencyMs >= 0) {
                    StatRow(label = stringResource(R.string.label_latency), value = stringResource(R.string.latency_value, latencyMs))
                }

                // An empty IP string hides the row.
                if (rootState == RenrivanVpnService.VpnState.CONNECTED && currentIp.isNotEmpty()) {
                    StatRow(label = "IP", value = currentIp)
                }

                // Sent, uptime and received are laid out left to right as three equal-weight
                // columns.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(
                            text = formatBytes(bytesSent),
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleMedium,
                        )
                        Text(
                            text = stringResource(R.string.label_sent),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(
                            text = formatDuration(uptimeMs),
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleMedium,
                        )
                        Text(
                            text = stringResource(R.string.label_uptime),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(
                            text = formatBytes(bytesReceived),
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleMedium,
                        )
                        Text(
                            text = stringResource(R.string.label_received),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Each Pair is read as (download, upload), and the two series are drawn as separate lines. Both
 * lines share one vertical scale so their heights can be compared directly.
 */
@Composable
private fun SpeedChart(
    history: List<Pair<Long, Long>>,
    modifier: Modifier = Modifier,
) {
    val downColor = Color(0xFF4CAF50)
    val upColor = Color(0xFF2196F3)

    Canvas(modifier = modifier) {
        if (history.size < 2) return@Canvas

        // Scale to the largest sample, but never below 1 KB/s
        val maxValue = history.maxOf { (down, up) -> maxOf(down, up) }.coerceAtLeast(1024L)
        val width = size.width
        val height = size.height
        // The width is split evenly between samples, so time is assumed to be evenly spaced.
        // Example: 60 samples on a 590 px wide canvas give a step of 10 px.
        val step = width / (history.size - 1)

        val downPath = Path()
        history.forEachIndexed { index, (down, _) ->
            val x = index * step
            // Canvas y grows downward, so the value is subtracted from height to put zero at the
            // bottom edge.
            val y = height - (down.toFloat() / maxValue * height)
            if (index == 0) downPath.moveTo(x, y) else downPath.lineTo(x, y)
        }
        drawPath(downPath, downColor, style = Stroke(width = 3f))

        val upPath = Path()
        history.forEachIndexed { index, (_, up) ->
            val x = index * step
            val y = height - (up.toFloat() / maxValue * height)
            if (index == 0) upPath.moveTo(x, y) else upPath.lineTo(x, y)
        }
        drawPath(upPath, upColor, style = Stroke(width = 3f))
    }
}

/**
 * Shows a coloured arrow label next to a speed formatted by formatSpeed.
 */
@Composable
private fun SpeedIndicator(
    label: String,
    speed: Long,
    color: Color,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            color = color,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text = formatSpeed(speed),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}

/**
 * Places the label at the left edge and the value at the right edge of a full-width row.
 */
@Composable
private fun StatRow(
    label: String,
    value: String,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyLarge,
        )
        Text(
            text = value,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

/**
 * The when has no else branch, so adding a VpnState value stops this from compiling until it is
 * handled. CONNECTING and RECONNECTING share the amber colour.
 */
fun stateColor(state: RenrivanVpnService.VpnState): Color = when (state) {
    RenrivanVpnService.VpnState.CONNECTED -> Color(0xFF4CAF50)
    RenrivanVpnService.VpnState.CONNECTING -> Color(0xFFFFA726)
    RenrivanVpnService.VpnState.RECONNECTING -> Color(0xFFFFA726)
    RenrivanVpnService.VpnState.ERROR -> Color(0xFFF44336)
    RenrivanVpnService.VpnState.DISCONNECTED -> Color(0xFF9E9E9E)
}

/**
 * Texts come from the passed Context, not from stringResource, so this can be called outside
 * composition.
 */
fun stateDisplayText(state: RenrivanVpnService.VpnState, context: Context): String = when (state) {
    RenrivanVpnService.VpnState.CONNECTED -> context.getString(R.string.status_connected)
    RenrivanVpnService.VpnState.CONNECTING -> context.getString(R.string.status_connecting)
    RenrivanVpnService.VpnState.RECONNECTING -> context.getString(R.string.status_reconnecting)
    RenrivanVpnService.VpnState.DISCONNECTED -> context.getString(R.string.status_disconnected)
    RenrivanVpnService.VpnState.ERROR -> context.getString(R.string.status_error)
}

/**
 * Example: 1536 gives "1.5 KB". Values of 1024^3 and above use two decimals. format uses the
 * default locale, so the decimal separator may be a comma.
 */
internal fun formatBytes(bytes: Long): String = when {
    bytes < 1024 -> "$bytes B"
    bytes < 1024 * 1024 -> "%.1f KB".format(bytes / 1024.0)
    bytes < 1024L * 1024 * 1024 -> "%.1f MB".format(bytes / (1024.0 * 1024))
    else -> "%.2f GB".format(bytes / (1024.0 * 1024 * 1024))
}

/**
 * Example: 3723500 ms gives total 3723 s, which is h=1, m=2, s=3, so the result is "01:02:03".
 * Hours are not capped, so 100 hours or more prints three digits. Zero and negative input both
 * give zeros.
 */
private fun formatDuration(ms: Long): String {
    if (ms <= 0) return "00:00:00"
    val total = ms / 1000
    val h = total / 3600
    val m = (total % 3600) / 60
    val s = total % 60
    return "%02d:%02d:%02d".format(h, m, s)
}

/**
 * There is no GB tier, so very high rates are still shown in MB/s.
 */
internal fun formatSpeed(bytesPerSec: Long): String = when {
    bytesPerSec < 1024 -> "$bytesPerSec B/s"
    bytesPerSec < 1024 * 1024 -> "%.1f KB/s".format(bytesPerSec / 1024.0)
    else -> "%.1f MB/s".format(bytesPerSec / (1024.0 * 1024))
}

/**
 * This is shared by manual connect, consent approval and both auto-connect paths. The active
 * subscription is read here at call time, so a subscription switched after the tap is the one that
 * gets used.
 */
fun startVpnFromSubscription(context: Context, store: SubscriptionStore, statsPanel: Boolean = false) {
    val active = store.getActive()
    if (active == null) {
        // A missing subscription is reported to the user and no start is attempted.
        Toast.makeText(
            context,
            context.getString(R.string.toast_no_active_subscription),
            Toast.LENGTH_LONG,
        ).show()
        return
    }
    RenrivanVpnService.startConnect(context, active, statsPanel)
}

/**
 * Sends the same disconnect action as the rule-driven path but without EXTRA_BY_RULE, so the
 * service sees this as a user-initiated stop.
 */
private fun stopVpnService(context: Context) {
    val intent = Intent(context, RenrivanVpnService::class.java).apply {
        action = "com.renrivan.vpn.ACTION_DISCONNECT"
    }
    context.startService(intent)
}
