/*
 * Exercises SettingsScreen end to end under Robolectric. The tests cover toggles persisted in
 * RenrivanSettings, excluded apps reaching the interface built when RenrivanVpnService connects to
 * a local RenrivanServer, auto-connect networks taken from the current Wi-Fi, log sharing through
 * a FileProvider, the expert-mode tap counter, an update fetched from a local HTTP server, and the
 * Quick Settings and language rows. The host composable switches screens through overlay and
 * rebuilds them whenever generation changes.
 */
package com.renrivan.vpn.ui

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.wifi.WifiManager
import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.renrivan.vpn.MelnEnvelope
import com.renrivan.vpn.R
import com.renrivan.vpn.RenrivanLogger
import com.renrivan.vpn.RenrivanSettings
import com.renrivan.vpn.RenrivanVpnService
import com.renrivan.vpn.SubscriptionStore
import com.renrivan.vpn.UUID
import com.renrivan.vpn.VpnTileService
import com.renrivan.vpn.waitFor
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import org.robolectric.shadows.ShadowWifiInfo
import renrivanserver.RenrivanServer
import vpnhost.ShadowTileRequests
import vpnhost.TunHost

@OptIn(androidx.compose.ui.test.ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule
    // Effects run on the main thread, as they do in the app.
    val compose = createAndroidComposeRule<ComponentActivity>(kotlinx.coroutines.Dispatchers.Main)
    private val context: Context get() = compose.activity
    /**
     * Selects what show() draws: "apps" shows AppSelectorScreen and any other value shows
     * SettingsScreen, so "language" is only recorded for the assertion.
     */
    private var overlay by mutableStateOf("")
    /**
     * Used as a composition key: changing it drops the screen and everything it remembered, then
     * composes the screen anew.
     */
    private var generation by mutableStateOf(0)

    @Before
    fun setUp() {
        // The service state lives on the class and carries over between tests.
        RenrivanVpnService._state.value = RenrivanVpnService.VpnState.DISCONNECTED
        RenrivanLogger.init(context)
        // FileProvider caches its roots process-wide, and every test has new directories.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    private fun show() = compose.setContent {
        MaterialTheme {
            key(generation) {
                when (overlay) {
                "apps" -> AppSelectorScreen(onBack = { overlay = "" })
                    else -> SettingsScreen(onOpenAppSelector = { overlay = "apps" }, onOpenLanguagePicker = { overlay = "language" })
                }
            }
        }
    }

    private fun text(id: Int, vararg args: Any) = context.getString(id, *args)

    /**
     * Scrolls to the node before clicking it, so rows further down the screen can be reached.
     */
    private fun click(label: String) = compose.onNodeWithText(label).performScrollTo().performClick()

    @Test
    fun togglesPersistAcrossARestartOfTheScreen() {
        show()
        // Each label is clicked once, which flips its switch. LAN bypass ends off, so it starts
        // on; the other five end on, so they start off.
        val labels = listOf(R.string.lan_bypass, R.string.auto_on_start, R.string.auto_wifi, R.string.auto_mobile, R.string.auto_ssid_only, R.string.debug_logging)
        labels.forEach { click(text(it)) }
        val settings = RenrivanSettings.INSTANCE
        assertFalse(settings.lanBypass(context))
        assertTrue(settings.autoConnectOnStart(context) && settings.autoConnectWifi(context) && settings.autoConnectMobile(context))
        assertTrue(settings.autoConnectOnlySelectedSsids(context) && RenrivanLogger.debugEnabled)
        // The screen leaves the composition and comes back.
        generation++
        compose.onNode(hasText(text(R.string.lan_bypass))).performScrollTo().assertIsOff()
        // After the rebuild, LAN bypass is still off, read back from storage. The other five are
        // flipped back, so Wi-Fi auto-connect and debug logging end off.
        labels.drop(1).forEach { click(text(it)) }
        assertFalse(settings.autoConnectWifi(context) || RenrivanLogger.debugEnabled)
    }

    @Test
    fun excludedAppsStayOutOfTheServicesInterface() {
        // Installs two packages whose labels are the part after the last dot, mail and maps, so
        // the selector can list them.
        listOf("org.example.mail", "org.example.maps").forEach { name ->
            shadowOf(context.packageManager).installPackage(PackageInfo().apply {
                packageName = name
                applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = name; nonLocalizedLabel = name.substringAfterLast('.') }
            })
        }
        show()
        click(text(R.string.split_exclude))
        // The row label carries the count of selected apps: 0 here and 2 after the selection.
        click(text(R.string.select_apps, 0))
        // Waits up to 15 seconds for the mail entry before clicking it.
        compose.waitUntil(15_000) { compose.onAllNodes(hasText("mail")).fetchSemanticsNodes().isNotEmpty() }
        click("mail")
        click("maps")
        compose.onNodeWithText(text(R.string.select_apps_title)).assertExists()
        // Back is sent through the activity's dispatcher on the UI thread; the settings row should
        // then show two selected apps.
        compose.activity.onBackPressedDispatcher.let { compose.activity.runOnUiThread { it.onBackPressed() } }
        compose.waitForIdle()
        compose.onNodeWithText(text(R.string.select_apps, 2)).assertExists()

        // A local RenrivanServer gives the service an endpoint to connect to, and its link is
        // stored as a subscription below.
        val server = RenrivanServer(UUID).start()
        System.setProperty("https.proxyHost", "127.0.0.1")
        System.setProperty("https.proxyPort", "9")
        ShadowVpnService.setPrepareResult(null)
        TunHost.reset()
        // The returned entry's stableId tells ACTION_CONNECT which server to use.
        val sub = SubscriptionStore(context).add(server.link)
        // Robolectric creates the service, which is then driven through onStartCommand directly,
        // with start id 1 for the connect and 2 for the disconnect.
        val service = Robolectric.buildService(RenrivanVpnService::class.java).create().get()
        service.onStartCommand(Intent(context, RenrivanVpnService::class.java).setAction("com.renrivan.vpn.ACTION_CONNECT")
            .putExtra("com.renrivan.vpn.EXTRA_STABLE_ID", sub.stableId), 0, 1)
        waitFor("CONNECTED") { RenrivanVpnService.state.value == RenrivanVpnService.VpnState.CONNECTED }
        // Exclude mode puts the chosen packages in the disallowed list, sorted here so order does
        // not matter, and leaves the allowed list empty.
        assertEquals(listOf("org.example.mail", "org.example.maps"), TunHost.last!!.disallowedApplications.sorted())
        assertTrue(TunHost.last!!.allowedApplications.isEmpty())
        // Stopped, so that no reconnect outlives the test.
        service.onStartCommand(Intent(context, RenrivanVpnService::class.java).setAction("com.renrivan.vpn.ACTION_DISCONNECT"), 0, 2)
        waitFor("DISCONNECTED") { RenrivanVpnService.state.value == RenrivanVpnService.VpnState.DISCONNECTED }
        server.close()
    }

    @Test
    fun theCurrentNetworkIsAddedToTheListAndCleared() {
        // WifiInfo reports the SSID in quotes; the screen and the stored set use it without them.
        val wifi = ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("\"Home\"") }
        shadowOf(context.applicationContext.getSystemService(WifiManager::class.java)).setConnectionInfo(wifi)
        show()
        click(text(R.string.auto_ssid_add, "Home"))
        compose.onNodeWithText("Home").assertExists()
        assertEquals(setOf("Home"), RenrivanSettings.INSTANCE.autoConnectSsids(context))
        click(text(R.string.auto_ssid_clear))
        compose.onNodeWithText(text(R.string.auto_ssid_none)).assertExists()
        assertTrue(RenrivanSettings.INSTANCE.autoConnectSsids(context).isEmpty())
    }

    @Test
    fun logIsSharedThroughTheFileProviderAndCleared() {
        show()
        click(text(R.string.share_log))
        // Before anything is logged, sharing only shows a toast.
        assertEquals(text(R.string.toast_no_log), ShadowToast.getTextOfLatestToast())
        RenrivanLogger.i("connected")
        click(text(R.string.share_log))
        // The share goes out as a chooser wrapping an ACTION_SEND intent, whose stream is the
        // log's FileProvider URI.
        val chooser = shadowOf(compose.activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java)!!
        assertEquals("content://com.renrivan.vpn.fileprovider/logs/renrivan.log", uri.toString())
        click(text(R.string.clear_log))
        assertEquals(text(R.string.toast_log_cleared), ShadowToast.getTextOfLatestToast())
        assertNull(RenrivanLogger.getLogFile(context))
    }

    @Test
    fun tenTapsOnTheVersionTurnOnExpertMode() {
        show()
        val version = text(R.string.version, context.packageManager.getPackageInfo(context.packageName, 0).versionName!!)
        // Clicks the version ten times and records the latest toast after each click.
        val toasts = (1..10).map { click(version); ShadowToast.getTextOfLatestToast() }
        // Toasts seven to nine, at indexes 6 to 8, count down 3, 2, 1; the tenth reports expert
        // mode on.
        assertEquals(listOf(3, 2, 1).map { text(R.string.expert_countdown, it) }, toasts.subList(6, 9))
        assertEquals(text(R.string.expert_enabled), toasts.last())
        assertTrue(RenrivanSettings.INSTANCE.expertMode(context))
    }

    @Test
    fun anUpdateOfferedOnTheUpdateUrlIsDownloadedAndInstalled() {
        // The /update.json handler reads this on every request, so setting it to 1 later changes
        // the next answer.
        var versionCode = 2
        // Port 0 lets the system pick a free port, which is read back through address.port for
        // both the JSON and the stored URL.
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/update.json") { exchange ->
                val json = """{"versionCode": $versionCode, "versionName": "1.1", "url": "http://127.0.0.1:${address.port}/app.apk"}""".toByteArray()
                exchange.sendResponseHeaders(200, json.size.toLong())
                exchange.responseBody.use { it.write(json) }
            }
            createContext("/app.apk") { exchange ->
                exchange.sendResponseHeaders(200, 4)
                exchange.responseBody.use { it.write("APK!".toByteArray()) }
            }
            start()
        }
        // The update check takes its URL from the MelnEnvelope preferences, and commit() stores it
        // before the screen is shown.
        context.getSharedPreferences(MelnEnvelope.PREFS_NAME, 0).edit()
            .putString(MelnEnvelope.KEY_UPDATE_URL, "http://127.0.0.1:${http.address.port}/update.json").commit()
        show()
        click(text(R.string.check_updates))
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(text(R.string.update_message, "1.1"))).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(text(R.string.btn_update)).performClick()
        var install: Intent? = null
        // Polls until an activity start is recorded, and keeps the intent for the checks that
        // follow.
        compose.waitUntil(30_000) { install = shadowOf(compose.activity.application).nextStartedActivity; install != null }
        assertEquals(text(R.string.installing_update), ShadowToast.getTextOfLatestToast())
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        assertEquals("application/vnd.android.package-archive", install!!.type)
        // The intent's data URI must open to the four bytes the server sent.
        assertEquals("APK!", context.contentResolver.openInputStream(install!!.data!!)!!.use { it.readBytes().decodeToString() })

        // With versionCode 1, the check is expected to find no update and report that in a toast.
        versionCode = 1
        click(text(R.string.check_updates))
        compose.waitUntil(30_000) { ShadowToast.getTextOfLatestToast() == text(R.string.toast_no_updates) }
        http.stop(0)
    }

    @Test
    fun languageRowAndQuickSettingsCardReachTheirTargets() {
        show()
        click(text(R.string.qs_tile_hint_add))
        // ShadowTileRequests records the tile request with the VpnTileService component.
        assertEquals(ComponentName(context, VpnTileService::class.java), ShadowTileRequests.requests.last())
        compose.onNodeWithText(text(R.string.qs_tile_hint_done)).assertExists()
        // The added flag is kept in renrivan_vpn_prefs, a different file from
        // renrivan_vpn_settings.
        assertTrue(context.getSharedPreferences("renrivan_vpn_prefs", 0).getBoolean("qs_tile_added", false))
        compose.onNode(hasText(text(R.string.language)).and(androidx.compose.ui.test.hasClickAction())).performScrollTo().performClick()
        assertEquals("language", overlay)
    }
}
