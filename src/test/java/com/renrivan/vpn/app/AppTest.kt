/*
 * Drives MainActivity end to end under Robolectric with a Compose rule. It covers tab switching
 * and overlays, the saved app language, deep links that add servers or subscriptions, the refresh
 * of stale sources on resume, and a full connect against RenrivanServer. subscriptionServer serves
 * feeds over plain HTTP on 127.0.0.1. Results are read back through toasts, visible text and a new
 * SubscriptionStore, and setUp resets the shared service state before each test.
 */
package com.renrivan.vpn.app

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.platform.app.InstrumentationRegistry
import com.renrivan.vpn.R
import com.renrivan.vpn.RenrivanVpnService
import com.renrivan.vpn.SubscriptionStore
import com.renrivan.vpn.SubscriptionSource
import com.renrivan.vpn.UUID
import com.renrivan.vpn.VLESS
import com.renrivan.vpn.waitFor
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import renrivanserver.RenrivanServer
import vpnhost.TunHost

/** Serves a subscription of [body] on 127.0.0.1. */
fun subscriptionServer(body: () -> String): HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
    // The server binds to port 0, so the system picks a free port that callers read from
    // address.port. Each request calls body again.
    createContext("/sub") { exchange ->
        exchange.responseHeaders.add("profile-title", "Feed")
        val bytes = body().toByteArray()
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
    start()
}

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The service state lives in a process-wide flow, so each test starts from DISCONNECTED.
        RenrivanVpnService._state.value = RenrivanVpnService.VpnState.DISCONNECTED
        // Writes battery_opt_dismissed into the renrivan_vpn_settings preferences with commit, so
        // the value is stored before the activity reads it.
        context.getSharedPreferences("renrivan_vpn_settings", 0).edit().putBoolean("battery_opt_dismissed", true).commit()
    }

    private fun text(id: Int, vararg args: Any) = context.getString(id, *args)

    private fun launch(uri: String? = null): ActivityScenario<MainActivity> = ActivityScenario.launch(
        if (uri == null) Intent(context, MainActivity::class.java)
        else Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setClass(context, MainActivity::class.java),
    )

    /**
     * Matches nodes with the Button role. onNode needs exactly one match, so each use expects a
     * single button on screen: the one that closes the open overlay.
     */
    private val button = androidx.compose.ui.test.SemanticsMatcher.expectValue(
        androidx.compose.ui.semantics.SemanticsProperties.Role, androidx.compose.ui.semantics.Role.Button)

    /**
     * A tab label can also appear as plain text, so the match needs a click action too.
     */
    private fun tab(id: Int) = compose.onNode(hasText(text(id)).and(hasClickAction())).performClick()

    @Test
    fun tabsSwitchAndOverlaysCloseBack() {
        launch()
        compose.onNodeWithText(text(R.string.status_disconnected)).assertExists()
        tab(R.string.tab_subscriptions)
        compose.onNodeWithText(text(R.string.subscriptions_empty)).assertExists()
        tab(R.string.tab_settings)
        compose.onNodeWithText(text(R.string.split_tunneling)).assertExists()

        // The language row may lie below the visible area, so it is scrolled into view before the
        // click.
        compose.onNode(hasText(text(R.string.language)).and(hasClickAction())).performScrollTo().performClick()
        compose.onNodeWithText("Русский").assertExists()
        compose.onNode(button).performClick()
        compose.onNodeWithText(text(R.string.split_tunneling)).assertExists()

        compose.onNodeWithText(text(R.string.split_exclude)).performClick()
        compose.onNodeWithText(text(R.string.select_apps, 0)).performClick()
        compose.onNodeWithText(text(R.string.select_apps_title)).assertExists()
        compose.onNode(button).performClick()
        compose.onNodeWithText(text(R.string.split_tunneling)).assertExists()
        tab(R.string.tab_connect)
        compose.onNodeWithText(text(R.string.status_disconnected)).assertExists()
    }

    @Test
    fun aChosenLanguageAppliesAndIsKeptAtTheNextStart() {
        launch().use {
            tab(R.string.tab_settings)
            compose.onNode(hasText(text(R.string.language)).and(hasClickAction())).performScrollTo().performClick()
            compose.onNodeWithText("Русский").performClick()
            compose.waitForIdle()
            // Choosing Russian sets the AppCompat application locales to ru at once.
            assertEquals("ru", AppCompatDelegate.getApplicationLocales().toLanguageTags())
            compose.onNodeWithText("Подключение").assertExists()
        }
        // The next start, on a device in English, applies the saved language again.
        RuntimeEnvironment.setQualifiers("+en-rUS")
        // The choice is also kept under app_language, which the next launch applies.
        assertEquals("ru", context.getSharedPreferences("renrivan_vpn_settings", 0).getString("app_language", null))
        launch().use {
            compose.waitForIdle()
            compose.onNodeWithText("Подключение").assertExists()
        }
    }

    @Test
    fun deepLinksAddServersOrSayWhyNot() {
        launch(VLESS).use { scenario ->
            assertEquals(text(R.string.toast_added, "My Srv"), ShadowToast.getTextOfLatestToast())
            tab(R.string.tab_subscriptions)
            compose.onNodeWithText("My Srv").assertExists()
            // A link that arrives while the tab is open shows on it.
            scenario.onActivity {
                // callActivityOnNewIntent hands the link to the activity that is already running,
                // as a second link tap would.
                InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(it,
                    Intent(Intent.ACTION_VIEW, Uri.parse("hy2://pw@sg.relay.test:8443#Singapore%20HY")))
            }
            assertEquals(text(R.string.toast_added, "Singapore HY"), ShadowToast.getTextOfLatestToast())
            compose.onNodeWithText("Singapore HY").assertExists()
        }
        launch("vless://broken").close()
        // Formatting the message with an empty argument yields its fixed start, so any reason text
        // may follow it.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(text(R.string.toast_invalid_link, "")))
        launch("hy2://secret@hy.example.com:8443#HY").close()
        assertEquals(text(R.string.toast_added, "HY"), ShadowToast.getTextOfLatestToast())

        val http = subscriptionServer { "$VLESS\nhy2://p@b.example.com:443#B" }
        launch("http://127.0.0.1:${http.address.port}/sub").use {
            // The update arrives later, so the wait ends once a newer toast replaces the one left
            // from HY.
            compose.waitUntil(30_000) { ShadowToast.getTextOfLatestToast() != text(R.string.toast_added, "HY") }
            assertEquals(text(R.string.toast_subscription_updated, "Feed", 2), ShadowToast.getTextOfLatestToast())
        }
        // Entries added by hand come first, in their own order. My Srv, which is also in the feed,
        // appears once, among the feed's entries and ahead of B.
        assertEquals(listOf("Singapore HY", "HY", "My Srv", "B"), SubscriptionStore(context).getAll().map { it.displayName })
        http.stop(0)
    }

    @Test
    fun sourcesOlderThanHalfAnHourAreRefreshedAtStart() {
        val http = subscriptionServer { "hy2://p@fresh.example.com:443#Fresh" }
        val url = "http://127.0.0.1:${http.address.port}/sub"
        val store = SubscriptionStore(context)
        // Stores the source as if it had just been fetched, holding only My Srv.
        store.applySource(url, com.renrivan.vpn.SubscriptionFetcher.Result(com.renrivan.vpn.SubscriptionFetcher.parseBody(VLESS), "Feed", null))
        val sources = context.getSharedPreferences("renrivan_subscriptions", 0)
        launch().use { scenario ->
            tab(R.string.tab_subscriptions)
            compose.onNodeWithText("My Srv").assertExists()
            // Fetched 31 minutes ago; the app comes back with the tab open.
            sources.edit().putString("subscription_sources_json",
                sources.getString("subscription_sources_json", null)!!.replace(Regex("\"lastUpdatedAt\":\\d+"),
                    "\"lastUpdatedAt\":${System.currentTimeMillis() - 31 * 60_000}")).commit()
            // Stepping down to CREATED and back to RESUMED acts as leaving the app and returning
            // to it, which is when the source ages are checked.
            scenario.moveToState(Lifecycle.State.CREATED).moveToState(Lifecycle.State.RESUMED)
            compose.waitUntil(30_000) { compose.onAllNodesWithText("Fresh").fetchSemanticsNodes().isNotEmpty() }
        }
        // The refreshed feed replaces My Srv with Fresh in the same store.
        assertEquals(listOf("Fresh"), store.getAll().map { it.displayName })
        http.stop(0)
    }

    @Test
    fun connectingToTheServerStandInShowsTraffic() {
        val server = RenrivanServer(UUID).start()
        System.setProperty("https.proxyHost", "127.0.0.1")
        System.setProperty("https.proxyPort", "9")
        TunHost.reset()
        // Opening the server's link adds it as the first, and so active, server before the
        // connect.
        val scenario = launch(server.link)
        // A null prepare result makes VpnService.prepare return null, so no consent screen blocks
        // the connect.
        ShadowVpnService.setPrepareResult(null)
        compose.onAllNodes(hasClickAction())[0].performClick()
        val start = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals("com.renrivan.vpn.ACTION_CONNECT", start.action)
        // Robolectric records service starts without running them, so the service is built by hand
        // with the recorded intent.
        val service = Robolectric.buildService(RenrivanVpnService::class.java, start).create().startCommand(0, 1)
        waitFor("CONNECTED") { RenrivanVpnService.state.value == RenrivanVpnService.VpnState.CONNECTED }
        // Sixty bytes written on the TunHost peer must reach the traffic display, which then shows
        // 60 B in two places.
        TunHost.last!!.peer.write(ByteBuffer.wrap(ByteArray(60).also { it[0] = 0x45 }))
        TunHost.last!!.peer.read(ByteBuffer.allocate(2048))
        // Moves the Compose test clock forward three seconds, so timed updates run without real
        // waiting.
        compose.mainClock.advanceTimeBy(3_000)
        compose.waitUntil(30_000) { compose.onAllNodesWithText(text(R.string.status_connected)).fetchSemanticsNodes().isNotEmpty() }
        compose.waitUntil(15_000) { compose.onAllNodesWithText("60 B").fetchSemanticsNodes().size == 2 }
        compose.onNodeWithText("Renrivan local").assertExists()
        // Stopped, so that no reconnect outlives the test.
        service.withIntent(Intent(context, RenrivanVpnService::class.java).setAction("com.renrivan.vpn.ACTION_DISCONNECT")).startCommand(0, 2)
        waitFor("DISCONNECTED") { RenrivanVpnService.state.value == RenrivanVpnService.VpnState.DISCONNECTED }
        scenario.close()
        server.close()
    }
}
