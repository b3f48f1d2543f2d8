/*
 * Draws the Subscriptions tab and adds, refreshes and lists servers and subscription sources
 * through a SubscriptionStore. SubscriptionsTab keeps the lists, the URLs being fetched and each
 * dialog's flag or target in remembered MutableState, and draws the list, sheet and dialogs from
 * those values. Added text goes through addLink, which trims it and then does one of two things:
 * it hands a subscription URL to fetchSubscriptionUrl, which marks the URL refreshing until its
 * coroutine ends, or it parses and stores the text at once. Both paths finish in
 * refreshSubscriptions, which reloads both lists from the store; a preference listener runs the
 * same reload while the tab is composed.
 */
package com.renrivan.vpn.ui

import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.renrivan.vpn.ConnectionLink
import com.renrivan.vpn.R
import com.renrivan.vpn.Subscription
import com.renrivan.vpn.SubscriptionFetcher
import com.renrivan.vpn.SubscriptionSource
import com.renrivan.vpn.SubscriptionStore
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The Subscriptions tab: the servers and subscription sources, the add sheet and its dialogs. */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubscriptionsTab(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // Made once while this call stays in composition; the same instance keys the DisposableEffect
    // below, so the listener is registered once per store rather than on each recomposition.
    val store = remember { SubscriptionStore(context) }
    val settingsPrefs = remember { context.getSharedPreferences("renrivan_vpn_settings", Context.MODE_PRIVATE) }
    // These six states are typed Any? so the very same objects can go untyped to the sheet and
    // dialog actions, while the casts just below give typed views for the list and addLink. A cast
    // copies nothing, so a write through either view is seen through the other.
    val subscriptionsState = remember { mutableStateOf<Any?>(store.getAll()) }
    val sourcesState = remember { mutableStateOf<Any?>(store.getSources()) }
    // Holds the URLs with a fetch in flight; fetchSubscriptionUrl adds a URL before launching and
    // removes it when the coroutine ends.
    val refreshingState = remember { mutableStateOf<Any?>(emptySet<String>()) }
    val showBottomSheet = remember { mutableStateOf<Any?>(false) }
    val showManualInput = remember { mutableStateOf<Any?>(false) }
    val manualLink = remember { mutableStateOf<Any?>("") }
    val subscriptions = subscriptionsState as MutableState<List<Subscription>>
    val sources = sourcesState as MutableState<List<SubscriptionSource>>
    val refreshingUrls = refreshingState as MutableState<Set<String>>
    // Read once when first composed, false when the key is absent; with no remember key, a later
    // change to the preference is not read here again.
    val autoSelect = remember { mutableStateOf(settingsPrefs.getBoolean("auto_select_server", false)) }
    // null means no source-delete dialog; a URL here makes that dialog appear for it.
    val deleteSourceUrl = remember { mutableStateOf<String?>(null) }
    // Same pattern for servers: a non-null id makes the server-delete dialog appear.
    val deleteConfirmId = remember { mutableStateOf<String?>(null) }
    // Starts empty, so no card shows a ping line until a result is stored; PingAllAction and the
    // list builder share this one state.
    val pingResults = remember { mutableStateOf<Map<String, Long?>>(emptyMap()) }
    // Links and sources stored elsewhere (deep links, the stale refresh at start) show on the open tab.
    DisposableEffect(store) {
        // A change to any key in this preference file reloads both lists.
        val prefs = context.getSharedPreferences("renrivan_subscriptions", Context.MODE_PRIVATE)
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> refreshSubscriptions(store, subscriptions, sources) }
        prefs.registerOnSharedPreferenceChangeListener(listener)
        // The onDispose closure keeps the listener strongly reachable, which matters because
        // SharedPreferences holds registered listeners only weakly. Disposal, when the tab leaves
        // composition or the store key changes, unregisters it.
        onDispose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }
    // Cancelled when the tab leaves composition; fetchSubscriptionUrl launches its coroutines in
    // this scope, so that cancellation reaches them.
    val scope = rememberCoroutineScope()
    val clipboard = LocalClipboardManager.current

    // Resolved here because stringResource is composable and can't be called from click handlers
    // or coroutines. These four are later used as String.format patterns: toastAdded with a server
    // name, toastSubUpdated with a name and a count, and toastInvalid and toastSubError with an
    // exception message.
    val toastAdded = stringResource(R.string.toast_added)
    val toastInvalid = stringResource(R.string.toast_invalid_link)
    val toastSubUpdated = stringResource(R.string.toast_subscription_updated)
    val toastSubError = stringResource(R.string.toast_subscription_error)
    val toastNoLink = stringResource(R.string.toast_no_link_in_clipboard)
    val addText: (String) -> Unit = { text ->
        addLink(store, context, toastAdded, toastInvalid, scope, refreshingUrls, toastSubUpdated, toastSubError, subscriptions, sources, text)
    }
    // The picked file's text is added as a link or configuration.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        val text = uri?.let { runCatching { context.contentResolver.openInputStream(it)?.use { s -> s.readBytes().decodeToString() } }.getOrNull() }
        // A cancelled pick gives a null uri, and a failed read or a null stream gives null through
        // runCatching, so nothing is added and no toast shows. Bytes decode as UTF-8, with
        // malformed sequences replaced rather than thrown.
        if (text != null) addText(text)
    }

    Column(modifier = modifier.fillMaxSize().padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the title the row's free width, pushing the two icon buttons to the
            // end.
            Text(stringResource(R.string.subscriptions_title), style = MaterialTheme.typography.headlineSmall, modifier = Modifier.weight(1f))
            IconButton(onClick = PingAllAction(scope, store, pingResults), content = singleton(`ComposableSingletons$SubscriptionsScreenKt$12`.INSTANCE))
            IconButton(onClick = ShowBottomSheetAction(showBottomSheet as MutableState<Boolean>), content = singleton(`ComposableSingletons$SubscriptionsScreenKt$1`.INSTANCE))
        }
        // The empty message needs both lists empty; with no servers but one source, the LazyColumn
        // branch is taken and the builder still runs.
        if (subscriptions.value.isEmpty() && sources.value.isEmpty()) {
            Text(stringResource(R.string.subscriptions_empty), modifier = Modifier.padding(vertical = 24.dp))
        } else {
            LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // A new builder is made on each recomposition and applied to the LazyListScope
                // receiver through invoke(this), with the typed state views, the store, the scope
                // and the toast patterns.
                SubscriptionsLazyListBuilder(
                    subscriptions, autoSelect, settingsPrefs, sources, refreshingUrls, scope, store, context,
                    toastSubUpdated, toastSubError, deleteSourceUrl, pingResults, deleteConfirmId,
                ).invoke(this)
            }
        }
    }

    // The cast relies on the state being seeded with false; the sheet stays composed while the
    // value is true.
    if (showBottomSheet.value as Boolean) {
        // A dismiss request sets the flag false, which removes the sheet on the next
        // recomposition.
        ModalBottomSheet(onDismissRequest = { setShowBottomSheet(showBottomSheet as MutableState<Boolean>, false) }) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // These actions are built inside the sheet's content, so they exist only while the
                // sheet shows. They take the untyped state objects, which are the same objects as
                // the typed views above.
                val paste = PasteClipboardLinkAction(clipboard, context, toastNoLink, store, toastAdded, toastInvalid, scope,
                    refreshingState, toastSubUpdated, toastSubError, subscriptionsState, sourcesState, showBottomSheet)
                Card(onClick = { paste() }, content = singleton(`ComposableSingletons$SubscriptionsScreenKt$14`.INSTANCE))
                val pick = PickSubscriptionFileAction(launcher, context, toastInvalid, showBottomSheet)
                Card(onClick = { pick() }, content = singleton(`ComposableSingletons$SubscriptionsScreenKt$15`.INSTANCE))
                val manual = ShowManualInputAction(showManualInput, showBottomSheet)
                Card(onClick = { manual() }, content = singleton(`ComposableSingletons$SubscriptionsScreenKt$16`.INSTANCE))
            }
        }
    }

    if (showManualInput.value as Boolean) {
        val cancel = ClearManualLinkAction(manualLink, showManualInput)
        val add = AddManualLinkAction(manualLink, store, context, toastAdded, toastInvalid, scope, refreshingState,
            toastSubUpdated, toastSubError, subscriptionsState, sourcesState, showManualInput)
        val changed = ManualLinkChangedAction(manualLink)
        // A dismiss from outside and the dismiss button both run cancel, so both ways out end the
        // same. The field shows manualLink and updates it only through changed, once per edit.
        AlertDialog(
            onDismissRequest = { cancel() },
            title = singleton(`ComposableSingletons$SubscriptionsScreenKt$19`.INSTANCE),
            text = {
                OutlinedTextField(
                    value = manualLink.value as String,
                    onValueChange = { changed(it) },
                    label = singleton(`ComposableSingletons$SubscriptionsScreenKt$20`.INSTANCE),
                    placeholder = singleton(`ComposableSingletons$SubscriptionsScreenKt$2`.INSTANCE),
                )
            },
            confirmButton = { TextButton(onClick = { add() }, content = singleton(`ComposableSingletons$SubscriptionsScreenKt$17`.INSTANCE)) },
            dismissButton = { TextButton(onClick = { cancel() }, content = singleton(`ComposableSingletons$SubscriptionsScreenKt$18`.INSTANCE)) },
        )
    }

    // let composes the dialog only while an id is set and binds that id for this composition, so
    // DeleteSubscriptionAction gets the id the dialog shows.
    deleteConfirmId.value?.let { id ->
        AlertDialog(
            onDismissRequest = DismissSubscriptionDialogAction(deleteConfirmId),
            title = singleton(`ComposableSingletons$SubscriptionsScreenKt$5`.INSTANCE),
            text = { Text(stringResource(R.string.delete_subscription_msg)) },
            confirmButton = {
                TextButton(onClick = DeleteSubscriptionAction(store, id, subscriptions, sources, deleteConfirmId),
                    content = singleton(`ComposableSingletons$SubscriptionsScreenKt$3`.INSTANCE))
            },
            dismissButton = {
                TextButton(onClick = DismissSubscriptionDialogAction(deleteConfirmId), content = singleton(`ComposableSingletons$SubscriptionsScreenKt$4`.INSTANCE))
            },
        )
    }

    // Same pattern keyed by source URL; DeleteSourceAction receives the URL bound here.
    deleteSourceUrl.value?.let { url ->
        AlertDialog(
            onDismissRequest = DismissSourceDialogAction(deleteSourceUrl),
            title = singleton(`ComposableSingletons$SubscriptionsScreenKt$8`.INSTANCE),
            text = { Text(stringResource(R.string.delete_source_msg)) },
            confirmButton = {
                TextButton(onClick = DeleteSourceAction(store, url, subscriptions, sources, deleteSourceUrl),
                    content = singleton(`ComposableSingletons$SubscriptionsScreenKt$6`.INSTANCE))
            },
            dismissButton = {
                TextButton(onClick = DismissSourceDialogAction(deleteSourceUrl), content = singleton(`ComposableSingletons$SubscriptionsScreenKt$7`.INSTANCE))
            },
        )
    }
}

/** A static composable lambda of this screen, as the library takes it. */
private fun <T> singleton(lambda: Any): T = q0.b_2.content(lambda)

/** A subscription source: name, server count and update time, expiry, refresh and delete. */
@Composable
internal fun SourceCard(source: SubscriptionSource, subCount: Int, isRefreshing: Boolean, actions: () -> Unit, onDelete: () -> Unit) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text(source.name, fontWeight = FontWeight.SemiBold)
                // source_status takes two arguments: the server count and lastUpdatedAt as a
                // medium date.
                Text(stringResource(R.string.source_status, subCount, formatDate(source.lastUpdatedAt)), style = MaterialTheme.typography.bodySmall)
                ExpiryLabel(source.expiresAt, source.isExpired)
            }
            // While isRefreshing is true, a 24dp spinner replaces the actions button, so it can't
            // be tapped again until the flag clears; delete stays available.
            if (isRefreshing) {
                CircularProgressIndicator(modifier = Modifier.size(24.dp))
            } else {
                IconButton(onClick = actions, content = singleton(`ComposableSingletons$SubscriptionsScreenKt$9`.INSTANCE))
            }
            IconButton(onClick = onDelete, content = singleton(`ComposableSingletons$SubscriptionsScreenKt$10`.INSTANCE))
        }
    }
}

/** A server: tapped it becomes active; it shows its source, expiry and last ping. */
@Composable
internal fun SubscriptionCard(
    sub: Subscription,
    sourceName: String?,
    pingMs: Long?,
    hasPing: Boolean,
    actions: () -> Unit,
    contextActions: () -> Unit,
    onDelete: () -> Unit,
) {
    Card(onClick = actions, modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text(sub.displayName, fontWeight = FontWeight.SemiBold)
                sourceName?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                if (sub.isActive) Text(stringResource(R.string.label_active), color = MaterialTheme.colorScheme.primary)
                ExpiryLabel(sub.expiresAt, sub.isExpired)
                // With hasPing false, no ping line is drawn. With hasPing true, pingMs 42 fills
                // label_ping_ms with 42, and a null pingMs shows label_offline.
                if (hasPing) {
                    Text(pingMs?.let { stringResource(R.string.label_ping_ms, it) } ?: stringResource(R.string.label_offline),
                        style = MaterialTheme.typography.bodySmall)
                }
            }
            // The renew button appears only when renewUrl is set, and it runs contextActions.
            if (sub.renewUrl != null) {
                TextButton(onClick = contextActions, content = singleton<@Composable RowScope.() -> Unit>(`ComposableSingletons$SubscriptionsScreenKt$11`.INSTANCE))
            }
            IconButton(onClick = onDelete, content = singleton(`ComposableSingletons$SubscriptionsScreenKt$13`.INSTANCE))
        }
    }
}

@Composable
private fun ExpiryLabel(expiresAt: Long?, expired: Boolean) {
    // expired is checked first, so an expired item with an expiresAt shows only the expired label;
    // neither case draws nothing.
    when {
        expired -> Text(stringResource(R.string.label_expired), color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
        expiresAt != null -> Text(stringResource(R.string.label_until, formatDate(expiresAt)), style = MaterialTheme.typography.bodySmall)
    }
}

/**
 * Takes epoch milliseconds and formats them with a new medium-date formatter in the default locale
 * and time zone.
 */
private fun formatDate(ms: Long): String = DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(ms))

internal fun refreshSubscriptions(
    store: SubscriptionStore,
    subscriptions: MutableState<List<Subscription>>,
    sources: MutableState<List<SubscriptionSource>>,
) {
    // Assigning new lists triggers recomposition; under the default structural policy an equal
    // list leaves readers untouched.
    subscriptions.value = store.getAll()
    sources.value = store.getSources()
}

internal fun setDeleteSourceUrl(state: MutableState<String?>, url: String?) {
    state.value = url
}

internal fun setDeleteConfirmId(state: MutableState<String?>, stableId: String?) {
    state.value = stableId
}

internal fun setShowBottomSheet(state: MutableState<Boolean>, shown: Boolean) {
    state.value = shown
}

/** Fetches a subscription URL and applies its servers, with the URL marked refreshing meanwhile. */
internal fun fetchSubscriptionUrl(
    scope: CoroutineScope,
    refreshingUrls: MutableState<Set<String>>,
    store: SubscriptionStore,
    context: Context,
    toastSubUpdated: String,
    toastSubError: String,
    subscriptions: MutableState<List<Subscription>>,
    sources: MutableState<List<SubscriptionSource>>,
    url: String,
) {
    // A new set must be assigned, because changing the set in place would not change the state's
    // value. A set holds each URL once, so overlapping fetches of one URL share an entry and the
    // first to finish clears it.
    refreshingUrls.value = refreshingUrls.value + url
    // Runs on Dispatchers.Main, so the toasts and the state writes in finally happen on the main
    // thread.
    scope.launch(Dispatchers.Main) {
        try {
            val result = SubscriptionFetcher.fetch(url)
            // applySource stores the result for this URL and returns the source; its name and the
            // fetched link count fill toastSubUpdated, so three links report 3.
            val source = store.applySource(url, result)
            Toast.makeText(context, String.format(toastSubUpdated, source.name, result.links.size), Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            // A null message is formatted as "null" by %s.
            Toast.makeText(context, String.format(toastSubError, e.message), Toast.LENGTH_LONG).show()
        } finally {
            refreshingUrls.value = refreshingUrls.value - url
            refreshSubscriptions(store, subscriptions, sources)
        }
    }
}

/** Adds a pasted, typed or picked link: a subscription URL is fetched, anything else parsed. */
internal fun addLink(
    store: SubscriptionStore,
    context: Context,
    toastAdded: String,
    toastInvalid: String,
    scope: CoroutineScope,
    refreshingUrls: MutableState<Set<String>>,
    toastSubUpdated: String,
    toastSubError: String,
    subscriptions: MutableState<List<Subscription>>,
    sources: MutableState<List<SubscriptionSource>>,
    link: String,
) {
    // Trimming removes edge whitespace, such as a trailing newline from a paste or a file, before
    // both the URL check and the parse.
    val text = link.trim()
    // The URL check comes first; a match is never parsed as a link, and its feedback comes from
    // the fetch toasts instead.
    if (SubscriptionFetcher.looksLikeSubscriptionUrl(text)) {
        fetchSubscriptionUrl(scope, refreshingUrls, store, context, toastSubUpdated, toastSubError, subscriptions, sources, text)
        return
    }
    try {
        // Either parse or add can throw; the exception's message then fills toastInvalid.
        val sub = store.add(ConnectionLink.parse(text, context))
        Toast.makeText(context, String.format(toastAdded, sub.displayName), Toast.LENGTH_SHORT).show()
    } catch (e: Exception) {
        Toast.makeText(context, String.format(toastInvalid, e.message), Toast.LENGTH_LONG).show()
    }
    // Reloads after success and failure alike, so the lists match the store whichever toast
    // showed.
    refreshSubscriptions(store, subscriptions, sources)
}
