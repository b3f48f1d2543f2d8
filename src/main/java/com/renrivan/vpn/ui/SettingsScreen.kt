/*
 * Builds the scrolling Settings tab from values read once from two preference files,
 * RenrivanSettings, the logger and the system. Each value is held in remembered state that the row
 * handlers receive. Split-tunnel changes go through onSplitModeChanged, which writes split_mode to
 * the same renrivan_vpn_settings file the app selector reads and shows a toast while the tunnel is
 * not disconnected. Most other rows hand their state to a handler object created during
 * composition, and the update dialog appears whenever updateInfo holds a value. shareLog sends the
 * log file to another app through a chooser.
 */
package com.renrivan.vpn.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.PowerManager
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.renrivan.vpn.AppUpdater
import com.renrivan.vpn.AutoConnectWatcher
import com.renrivan.vpn.R
import com.renrivan.vpn.RenrivanLogger
import com.renrivan.vpn.RenrivanSettings
import com.renrivan.vpn.RenrivanVpnService

/** The Settings tab. The two callbacks open the app selector and the language picker. */
@Composable
fun SettingsScreen(onOpenAppSelector: () -> Any?, onOpenLanguagePicker: () -> Any?, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val settings = RenrivanSettings.INSTANCE
    val prefs = remember { context.getSharedPreferences("renrivan_vpn_settings", Context.MODE_PRIVATE) }
    // A separate file that holds only the quick-settings tile flags read below.
    val tilePrefs = remember { context.getSharedPreferences("renrivan_vpn_prefs", Context.MODE_PRIVATE) }
    val scope = rememberCoroutineScope()
    // Collecting the service state recomposes the screen on each change, so isVpnActive and the
    // split actions built from it follow the tunnel.
    val vpnState by RenrivanVpnService.state.collectAsState()
    // Every state except DISCONNECTED counts as active.
    val isVpnActive = vpnState != RenrivanVpnService.VpnState.DISCONNECTED

    // Kept in state so the radio buttons and the app-selector button update as soon as an action
    // sets it.
    val splitMode = remember { mutableIntStateOf(prefs.getInt("split_mode", 0)) }
    // Only the number of stored packages is kept, and it is read once when remembered.
    val selectedApps = remember { prefs.getStringSet("split_apps", emptySet()).orEmpty().size }
    val lanBypass = remember { mutableStateOf(settings.lanBypass(context)) }
    val autoOnStart = remember { mutableStateOf(settings.autoConnectOnStart(context)) }
    val autoWifi = remember { mutableStateOf(settings.autoConnectWifi(context)) }
    val autoMobile = remember { mutableStateOf(settings.autoConnectMobile(context)) }
    val onlySelected = remember { mutableStateOf(settings.autoConnectOnlySelectedSsids(context)) }
    val autoSsids = remember { mutableStateOf(settings.autoConnectSsids(context)) }
    // Read once. When it is null, the screen shows either the location hint or nothing in place of
    // the SSID button.
    val currentSsid = remember { AutoConnectWatcher.INSTANCE.currentSsid(context) }
    val debugEnabled = remember { mutableStateOf(RenrivanLogger.debugEnabled) }
    val expertMode = remember { mutableStateOf(settings.expertMode(context)) }
    val versionTaps = remember { mutableStateOf(0) }
    val updateInfo = remember { mutableStateOf<AppUpdater.UpdateInfo?>(null) }
    val tileAdded = remember { mutableStateOf(tilePrefs.getBoolean("qs_tile_added", false)) }
    val tileDismissed = remember { mutableStateOf(tilePrefs.getBoolean("qs_tile_dismissed", false)) }
    // True only when PowerManager is available and reports the app exempt; a null service counts
    // as not exempt. It is read once, so the label does not change while the tab stays shown.
    val batteryExempt = remember { context.getSystemService(PowerManager::class.java)?.isIgnoringBatteryOptimizations(context.packageName) == true }

    Column(modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.settings_title), style = MaterialTheme.typography.headlineSmall)

        Section(R.string.split_tunneling)
        // The list index is the mode compared with splitMode, so the order must match the numbers
        // the actions store: 0, 1, 2. For example, tapping the third row stores 2, and the radio
        // at index 2 becomes selected.
        listOf(
            R.string.split_all to SetSplitAllAppsAction(prefs, splitMode, isVpnActive, context),
            R.string.split_exclude to SetSplitExcludeSelectedAction(prefs, splitMode, isVpnActive, context),
            R.string.split_include to SetSplitOnlySelectedAction(prefs, splitMode, isVpnActive, context),
        ).forEachIndexed { mode, (label, action) ->
            Row(Modifier.fillMaxWidth().clickable(onClick = action), verticalAlignment = Alignment.CenterVertically) {
                // The row and the radio button share one action, so either one sets the mode.
                RadioButton(selected = splitMode.intValue == mode, onClick = action)
                Text(stringResource(label))
            }
        }
        // Mode 0 hides the app-selector button; modes 1 and 2 show it.
        if (splitMode.intValue != 0) {
            OutlinedButton(onClick = { onOpenAppSelector() }, content = selectedAppsLabel(selectedApps))
        }
        SwitchRow(R.string.lan_bypass, R.string.lan_bypass_hint, lanBypass.value, LanBypassToggle(context, lanBypass))

        SwitchRow(R.string.auto_on_start, null, autoOnStart.value, AutoConnectOnStartToggle(context, autoOnStart))
        SwitchRow(R.string.auto_wifi, null, autoWifi.value, AutoWifiToggle(context, autoWifi))
        SwitchRow(R.string.auto_mobile, null, autoMobile.value, AutoMobileToggle(context, autoMobile))
        SwitchRow(R.string.auto_ssid_only, R.string.auto_ssid_only_hint, onlySelected.value, OnlySelectedSsidsToggle(context, onlySelected))
        Text(stringResource(R.string.auto_ssid_list), fontWeight = FontWeight.Medium)
        if (autoSsids.value.isEmpty()) {
            Text(stringResource(R.string.auto_ssid_none), style = MaterialTheme.typography.bodySmall)
        } else {
            // sorted() returns a new list, so the order of autoSsids itself is left untouched.
            autoSsids.value.sorted().forEach { Text(it) }
            TextButton(onClick = ClearSsidsAction(context, autoSsids)) { Text(stringResource(R.string.auto_ssid_clear)) }
        }
        if (currentSsid != null) {
            val inList = currentSsid in autoSsids.value
            // inList is computed against the list at this composition and goes to both the action
            // and the label.
            OutlinedButton(onClick = SsidListUpdateAction(inList, currentSsid, context, autoSsids), content = ssidActionLabel(inList, currentSsid))
        } else if (AutoConnectWatcher.INSTANCE.needsLocationForSsid() &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            // Shown only when no SSID is known, the watcher reports that location is needed, and
            // fine location is not granted.
            Text(stringResource(R.string.auto_ssid_needs_location), style = MaterialTheme.typography.bodySmall)
        }

        Section(R.string.language)
        TextButton(onClick = { onOpenLanguagePicker() }) { Text(stringResource(R.string.language)) }

        // The tile card appears only on API 33 (TIRAMISU) and later, and only until tileDismissed
        // is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !tileDismissed.value) {
            Card(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(16.dp)) {
                    Text(stringResource(R.string.qs_tile_hint_title), fontWeight = FontWeight.SemiBold)
                    Text(stringResource(R.string.qs_tile_hint_body), style = MaterialTheme.typography.bodySmall)
                    Row {
                        // Until the tile is recorded as added, the card offers the request; after
                        // that, the done text takes its place.
                        if (!tileAdded.value) {
                            TextButton(onClick = RequestQsTileAction(context, tilePrefs, tileAdded)) { Text(stringResource(R.string.qs_tile_hint_add)) }
                        } else {
                            Text(stringResource(R.string.qs_tile_hint_done), modifier = Modifier.align(Alignment.CenterVertically))
                        }
                        TextButton(onClick = DismissQsTileAction(tilePrefs, tileDismissed), content = qsTileHintLabel(tileAdded))
                    }
                }
            }
        }

        Section(R.string.battery_opt_title)
        TextButton(onClick = RequestBatteryExemptionAction(context)) {
            // The label reflects the exemption value read on entry.
            Text(stringResource(if (batteryExempt) R.string.battery_opt_status_allowed else R.string.battery_opt_allow))
        }

        Section(R.string.logging)
        // The switch starts from the logger's flag as read when this screen was first composed.
        SwitchRow(R.string.debug_logging, null, debugEnabled.value, DebugToggleHandler(debugEnabled))
        Row {
            TextButton(onClick = ShareLogAction(context)) { Text(stringResource(R.string.share_log)) }
            TextButton(onClick = ClearLogAction(context)) { Text(stringResource(R.string.clear_log)) }
        }

        Section(R.string.about)
        TextButton(onClick = CheckUpdatesAction(context, scope, updateInfo)) { Text(stringResource(R.string.check_updates)) }
        // versionName can be null, so orEmpty puts an empty string into the version text.
        val version = remember { context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty() }
        Text(
            stringResource(R.string.version, version),
            modifier = Modifier.clickable(onClick = ExpertModeTapAction(context, expertMode, versionTaps)).padding(vertical = 8.dp),
        )
        if (expertMode.value) Text(stringResource(R.string.expert_title), color = MaterialTheme.colorScheme.primary)
        Row {
            // this is the surrounding Column's scope and is passed along with the context.
            TextButton(onClick = OpenPrivacyPolicyAction(this, context)) { Text(stringResource(R.string.link_privacy)) }
            TextButton(onClick = OpenSupportAction(context)) { Text(stringResource(R.string.link_support)) }
        }
    }

    // Placed outside the Column, so the dialog is not part of the scrolled content. Dismissing it
    // and pressing the later button both go through ClearUpdateInfoAction.
    updateInfo.value?.let { info ->
        AlertDialog(
            onDismissRequest = ClearUpdateInfoAction(updateInfo),
            title = { Text(stringResource(R.string.update_available)) },
            text = { Text(stringResource(R.string.update_message, info.versionName)) },
            confirmButton = { TextButton(onClick = DownloadUpdateAction(context, info, scope, updateInfo)) { Text(stringResource(R.string.btn_update)) } },
            dismissButton = { TextButton(onClick = ClearUpdateInfoAction(updateInfo)) { Text(stringResource(R.string.btn_later)) } },
        )
    }
}

/**
 * Section titles are drawn in the primary colour with 12dp above them to set the groups apart.
 */
@Composable
private fun Section(title: Int) {
    Text(stringResource(title), style = MaterialTheme.typography.titleMedium, color = MaterialTheme.colorScheme.primary,
        modifier = Modifier.padding(top = 12.dp))
}

@Composable
private fun SwitchRow(title: Int, hint: Int?, checked: Boolean, onChange: (Boolean) -> Unit) {
    // toggleable passes the negation of checked to onChange, so a row showing off reports true.
    Row(Modifier.fillMaxWidth().toggleable(value = checked, onValueChange = onChange), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(stringResource(title))
            hint?.let { Text(stringResource(it), style = MaterialTheme.typography.bodySmall) }
        }
        // A null handler keeps the switch from taking clicks itself, so the row's toggleable is
        // the only handler and one tap calls onChange once.
        Switch(checked = checked, onCheckedChange = null)
    }
}

/** Stores the split-tunnel mode the service applies; a running tunnel applies it on reconnect. */
internal fun onSplitModeChanged(
    preferences: SharedPreferences,
    splitMode: MutableIntState,
    isVpnActive: Boolean,
    context: Context,
    mode: Int,
) {
    // The state is set before the write so the radio buttons update in this frame. apply stores
    // the value asynchronously, and nothing here touches the service.
    splitMode.intValue = mode
    preferences.edit().putInt("split_mode", mode).apply()
    if (isVpnActive) Toast.makeText(context, context.getString(R.string.split_tunnel_changed), Toast.LENGTH_LONG).show()
}

/** Shares the app's log through the FileProvider, or says there is none. */
internal fun shareLog(context: Context) {
    val file = RenrivanLogger.getLogFile(context)
    if (file == null) {
        Toast.makeText(context, context.getString(R.string.toast_no_log), Toast.LENGTH_SHORT).show()
        return
    }
    // The authority is the package name plus ".fileprovider". It must match a provider declared
    // for the app, or getUriForFile throws.
    val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    val send = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    // The grant flag on the send intent lets the chosen app read the content URI.
    // FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not an activity.
    context.startActivity(Intent.createChooser(send, context.getString(R.string.share_log_chooser)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
