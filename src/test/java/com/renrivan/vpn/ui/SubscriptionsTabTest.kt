/*
 * Drives SubscriptionsScreen through its add sheet and server list. Links come from the clipboard,
 * manual entry, a picked .conf file or a subscription URL served by a local HTTP server, and
 * servers can be activated, pinged, refreshed and deleted. Each check reads back through a fresh
 * SubscriptionStore or the latest toast.
 */
package com.renrivan.vpn.ui

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.renrivan.vpn.CONF
import com.renrivan.vpn.R
import com.renrivan.vpn.SubscriptionStore
import com.renrivan.vpn.UUID
import com.renrivan.vpn.VLESS
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SubscriptionsTabTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()
    private val context: Context get() = compose.activity
    /**
     * A getter, so every use builds a new SubscriptionStore over the stored data.
     */
    private val store get() = SubscriptionStore(context)

    private fun show() = compose.setContent { MaterialTheme { SubscriptionsScreenKt.SubscriptionsScreen(Modifier, currentComposer, 0, 0) } }

    private fun text(id: Int, vararg args: Any) = context.getString(id, *args)

    /**
     * The add button is found by its content description and opens the sheet.
     */
    private fun openSheet() = compose.onNodeWithContentDescription(text(R.string.add_subscription)).performClick()

    private fun lastToast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun pasteAddsALinkAndRejectsPlainText() {
        show()
        val clipboard = context.getSystemService(ClipboardManager::class.java)!!
        // Text with no link is rejected with a toast, and the sheet stays open.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "just words"))
        openSheet()
        compose.onNodeWithText(text(R.string.paste_from_clipboard)).performClick()
        assertEquals(text(R.string.toast_no_link_in_clipboard), lastToast())
        compose.onNodeWithText(text(R.string.paste_from_clipboard)).assertExists()

        // Spaces around the link are accepted; the sheet closes and the server's name, My Srv, is
        // listed.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "  $VLESS "))
        compose.onNodeWithText(text(R.string.paste_from_clipboard)).performClick()
        compose.waitForIdle()
        assertEquals(text(R.string.toast_added, "My Srv"), lastToast())
        compose.onNodeWithText(text(R.string.paste_from_clipboard)).assertDoesNotExist()
        compose.onNodeWithText("My Srv").assertExists()
    }

    @Test
    fun manualEntryAddsAValidLinkOnly() {
        show()
        openSheet()
        compose.onNodeWithText(text(R.string.enter_manually)).performClick()
        // Adding with an empty field fails. Only the prefix of the invalid-link toast, formatted
        // with an empty argument, is compared.
        compose.onNodeWithText(text(R.string.btn_add)).performClick()
        assertTrue(lastToast().startsWith(text(R.string.toast_invalid_link, "")))
        openSheet()
        compose.onNodeWithText(text(R.string.enter_manually)).performClick()
        // The text after # becomes the server's name, HY.
        compose.onNode(hasSetTextAction()).performTextInput("hy2://secret@hy.example.com:8443#HY")
        compose.onNodeWithText(text(R.string.btn_add)).performClick()
        assertEquals(text(R.string.toast_added, "HY"), lastToast())
        compose.onNodeWithText("HY").assertExists()
    }

    @Test
    fun aPickedConfFileAddsAWireGuardServer() {
        show()
        openSheet()
        compose.onNodeWithText(text(R.string.import_conf_file)).performClick()
        // The import asks for a document through ACTION_OPEN_DOCUMENT, which Robolectric records
        // as a start for a result.
        val request = shadowOf(compose.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
        // A "# Name = Home" line comes before the config; the imported server is expected to be
        // shown and made active as Home.
        val file = File(context.cacheDir, "home.conf").apply { writeText("# Name = Home\n$CONF") }
        // The picked file is returned as a successful result carrying its file URI.
        shadowOf(compose.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        compose.waitForIdle()
        compose.onNodeWithText("Home").assertExists()
        assertEquals("Home", store.getActive()!!.displayName)
    }

    @Test
    fun aSubscriptionUrlImportsRefreshesAndDeletesItsServers() {
        // Three links, two VLESS and one Hysteria2, named A, B and C. The handler rereads body on
        // each request.
        var body = "vless://$UUID@a.example.com:443?type=tcp&security=reality&sni=s&pbk=k#A\n" +
            "hy2://p@b.example.com:443#B\nvless://$UUID@c.example.com:443?type=tcp&security=reality&sni=s&pbk=k#C"
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/sub") { exchange ->
                exchange.responseHeaders.add("profile-title", "Feed")
                val bytes = body.toByteArray()
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            start()
        }
        val url = "http://127.0.0.1:${http.address.port}/sub"
        show()
        openSheet()
        compose.onNodeWithText(text(R.string.enter_manually)).performClick()
        compose.onNode(hasSetTextAction()).performTextInput(url)
        compose.onNodeWithText(text(R.string.btn_add)).performClick()
        // The update toast names the feed and the count of imported servers, 3 here.
        compose.waitUntil(30_000) { lastToast() == text(R.string.toast_subscription_updated, "Feed", 3) }
        compose.onAllNodesWithText("Feed")[0].assertExists()
        assertEquals(listOf("A", "B", "C"), store.getAll().map { it.displayName })

        // Keeps only the first line, so the refresh finds just A, and the other two servers are
        // removed from the store.
        body = body.substringBefore("\nhy2")
        compose.onNodeWithContentDescription(text(R.string.btn_refresh)).performClick()
        compose.waitUntil(30_000) { lastToast() == text(R.string.toast_subscription_updated, "Feed", 1) }
        assertEquals(listOf("A"), store.getAll().map { it.displayName })

        // The first delete button belongs to the source, which asks for confirmation before
        // removing it together with all its servers.
        compose.onAllNodesWithContentDescription(text(R.string.btn_delete))[0].performClick()
        compose.onNodeWithText(text(R.string.delete_source_title)).assertExists()
        compose.onNode(hasText(text(R.string.btn_delete))).performClick()
        compose.waitForIdle()
        assertTrue(store.getAll().isEmpty() && store.getSources().isEmpty())
        compose.onNodeWithText(text(R.string.subscriptions_empty)).assertExists()
        http.stop(0)
    }

    @Test
    fun serversActivateDeletePingAndShowExpiry() {
        // open keeps listening; closed binds a port and releases it at once, so nothing should
        // answer there.
        val open = ServerSocket(0)
        val closed = ServerSocket(0).use { it.localPort }
        store.add("meln://$UUID@127.0.0.1:${open.localPort}?tls=0#Up")
        // The past expires date marks this server as expired in the list.
        store.add("meln://$UUID@127.0.0.1:$closed?tls=0&expires=2001-01-01#Down")
        show()
        compose.onNodeWithText(text(R.string.label_expired)).assertExists()
        // Tapping a server row makes it the active one.
        compose.onNodeWithText("Down").performClick()
        compose.waitForIdle()
        assertEquals("Down", store.getActive()!!.displayName)

        compose.onNodeWithContentDescription(text(R.string.check_availability)).performClick()
        // The availability check should mark Down offline and show a latency in ms for Up.
        compose.waitUntil(30_000) { compose.onAllNodesWithText(text(R.string.label_offline)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText(" ms", substring = true)).assertExists()

        // The second delete button removes Down after its own confirmation dialog, which leaves
        // only Up.
        compose.onAllNodesWithContentDescription(text(R.string.btn_delete))[1].performClick()
        compose.onNodeWithText(text(R.string.delete_subscription_title)).assertExists()
        compose.onNode(hasText(text(R.string.btn_delete))).performClick()
        compose.waitForIdle()
        assertEquals(listOf("Up"), store.getAll().map { it.displayName })
        open.close()
    }
}
