/*
 * Opens MainActivity through ActivityScenario and walks its three tabs in turn. A deep link, if
 * one is given, arrives as an ACTION_VIEW intent. For each tab it clicks the tab, waits for
 * Compose to settle, gathers the Text of every semantics node under every root, prints it, and
 * hands the activity to screenshot. It asserts nothing: the printed text and the image files are
 * its output.
 */
package com.renrivan.vpn.app

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.renrivan.vpn.R
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import renrivanserver.RenrivanServer

/**
 * Starts the app as Android would, under Robolectric: `mvn test -Dtest=AppStart`, optionally with
 * `-Ddeeplink=<link>` to open. The Renrivan server stand-in runs on 127.0.0.1 and its link is on
 * the clipboard; every tab's text is printed and a screenshot of it saved under target/screenshots.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class AppStart {
    /**
     * The rule launches no activity itself. The ActivityScenario below supplies the activity it
     * watches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val server = RenrivanServer("00000000-0000-4000-8000-000000000001").start()
        app.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText("link", server.link))
        println("Renrivan server stand-in: ${server.link} (on the clipboard: Servers > + > ${app.getString(R.string.paste_from_clipboard)})")
        // A blank property counts as no deep link.
        val deepLink = System.getProperty("deeplink")?.takeIf { it.isNotBlank() }
        // Setting the class keeps the view intent on MainActivity instead of letting Android
        // choose a handler for the link.
        val intent = if (deepLink == null) Intent(app, MainActivity::class.java)
        else Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)).setClass(app, MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            compose.waitForIdle()
            for (tab in listOf(R.string.tab_connect, R.string.tab_subscriptions, R.string.tab_settings)) {
                // Matching on both text and a click action picks the tab itself, not some other
                // node with the same label.
                compose.onNode(hasText(app.getString(tab)).and(hasClickAction())).performClick()
                compose.waitForIdle()
                // Every window: the screen and any dialog over it.
                val texts = mutableListOf<String>()
                fun collect(node: androidx.compose.ui.semantics.SemanticsNode) {
                    node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
                    node.children.forEach(::collect)
                }
                // The unmerged tree keeps each text node apart, so every piece of text prints on
                // its own line.
                compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach(::collect)
                println("== ${app.getString(tab)} ==")
                texts.forEach { println("  $it") }
                // The tab's resource entry name becomes the file name, so tab_connect is saved as
                // tab_connect.png.
                scenario.onActivity { screenshot(it, app.resources.getResourceEntryName(tab)) }
            }
        }
        server.close()
    }

    private fun screenshot(activity: MainActivity, name: String) {
        val file = File("target/screenshots/$name.png").apply { parentFile.mkdirs() }
        try {
            val view = activity.window.decorView
            // createBitmap throws when the decor view has zero width or height. That error lands
            // in the catch below.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(android.graphics.Canvas(bitmap))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("  screenshot: ${file.path}")
        } catch (e: Throwable) {
            println("  no screenshot (Robolectric's native graphics cannot draw here: ${e.message})")
        }
    }
}
