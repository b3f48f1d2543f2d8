/*
 * Lets the user tick installed apps for split tunnelling and saves the ticked package names under
 * split_apps in the renrivan_vpn_settings preferences on every toggle. On first composition it
 * loads the app list off the main thread through installedApps and shows a loading text until the
 * list arrives. It then filters that list by the search query. The stored split_mode is read here
 * but never written, and it only decides which rows carry the warning text. Back, by system
 * gesture or by the arrow, goes through onBack.
 */
package com.renrivan.vpn.ui

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import com.renrivan.vpn.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Picks the apps that split tunnelling applies to; the selection is stored as it changes. */
@Composable
fun AppSelectorScreen(onBack: () -> Any?, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val prefs = remember { context.getSharedPreferences("renrivan_vpn_settings", Context.MODE_PRIVATE) }
    // Read once while the screen stays in composition, so a mode changed elsewhere meanwhile does
    // not move the warnings.
    val splitMode = remember { prefs.getInt("split_mode", 0) }
    var apps by remember { mutableStateOf<List<AppInfo>?>(null) }
    var query by remember { mutableStateOf("") }
    // orEmpty turns a missing key into an empty set. Each toggle replaces this set with a new one
    // built by + or - and never changes it in place.
    var selected by remember { mutableStateOf(prefs.getStringSet("split_apps", emptySet()).orEmpty()) }
    // The Unit key runs the load once while the screen stays in composition. apps stays null until
    // the load finishes, and that null is what selects the loading text below.
    LaunchedEffect(Unit) { apps = withContext(Dispatchers.IO) { installedApps(context) } }
    BackHandler { onBack() }

    Column(modifier = modifier.fillMaxSize().padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { onBack() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
            Text(stringResource(R.string.select_apps_title), style = MaterialTheme.typography.titleLarge)
        }
        OutlinedTextField(
            value = query,
            onValueChange = { query = it },
            placeholder = { Text(stringResource(R.string.search_apps_hint)) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        val list = apps
        if (list == null) {
            Text(stringResource(R.string.loading_apps), modifier = Modifier.padding(vertical = 16.dp))
        } else {
            // The match is case-insensitive on either the label or the package name. An empty
            // query matches every app, and "MAP" keeps an app labelled "Maps".
            val shown = list.filter { it.label.contains(query, ignoreCase = true) || it.packageName.contains(query, ignoreCase = true) }
            LazyColumn {
                // Keying rows by package name lets a row keep its identity when the filter moves
                // it to another position.
                items(shown, key = { it.packageName }) { app ->
                    val checked = app.packageName in selected
                    // Uses checked from this composition: it removes the package if present, adds
                    // it if absent, then stores the whole new set. apply writes asynchronously.
                    val toggle = {
                        selected = if (checked) selected - app.packageName else selected + app.packageName
                        prefs.edit().putStringSet("split_apps", selected).apply()
                    }
                    Row(Modifier.fillMaxWidth().clickable(onClick = toggle).padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                        // The row click and the checkbox share one toggle, so either one flips the
                        // same entry once.
                        Checkbox(checked = checked, onCheckedChange = { toggle() })
                        // An app whose icon failed to load has null here and shows no image. The
                        // drawable is rasterised at 48×48 pixels and drawn at 32dp.
                        app.icon?.let { Image(it.toBitmap(48, 48).asImageBitmap(), contentDescription = null, modifier = Modifier.size(32.dp)) }
                        Column(Modifier.padding(start = 8.dp)) {
                            Text(app.label)
                            // Apps the stored mode keeps out of the tunnel are marked.
                            if ((splitMode == 1 && checked) || (splitMode == 2 && !checked)) {
                                // Worked case: split_mode 1 marks each ticked app, 2 marks each
                                // unticked one, and 0 marks none.
                                Text(stringResource(R.string.app_blocked_warning), color = MaterialTheme.colorScheme.error,
                                    style = MaterialTheme.typography.bodySmall)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Runs on Dispatchers.IO from the effect above and drops this app's own package. Icons are fetched
 * inside runCatching, so an icon lookup that throws becomes null instead of failing the whole
 * list. Sorting by the lowercased label puts "apple" before "Banana" whatever the case.
 */
private fun installedApps(context: Context): List<AppInfo> {
    val pm = context.packageManager
    return pm.getInstalledApplications(0)
        .filter { it.packageName != context.packageName }
        .map { AppInfo(it.packageName, pm.getApplicationLabel(it).toString(), runCatching { pm.getApplicationIcon(it) }.getOrNull()) }
        .sortedBy { it.label.lowercase() }
}
