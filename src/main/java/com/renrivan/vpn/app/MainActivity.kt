/*
 * Runs the app's entry activity. On creation it applies a stored language choice, imports any link
 * carried by the launching intent, asks for notification permission, asks once to add a Quick
 * Settings tile, then sets the Compose content. handleDeepLink handles each incoming intent in one
 * of two ways: it fetches an http(s) subscription in a coroutine, or it parses a VPN-scheme link
 * and adds it to the SubscriptionStore. Each onStart refetches subscriptions older than thirty
 * minutes. The store is assigned first in onCreate because the deep-link and refresh paths read
 * it.
 */
package com.renrivan.vpn.app

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.lifecycleScope
import com.renrivan.vpn.ConnectionLink
import com.renrivan.vpn.RenrivanLogger
import com.renrivan.vpn.R
import com.renrivan.vpn.SubscriptionFetcher
import com.renrivan.vpn.SubscriptionStore
import com.renrivan.vpn.VpnTileService
import java.util.concurrent.Executor
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity() {
    private lateinit var store: SubscriptionStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        store = SubscriptionStore(this)
        RenrivanLogger.init(this)

        // Apply saved language setting
        val langCode = getSharedPreferences("renrivan_vpn_settings", MODE_PRIVATE)
            .getString("app_language", "system") ?: "system"
        // "system" means follow the device locale, so nothing is set. Any other value is a
        // language tag list such as "de", which AppCompat applies app-wide and which may recreate
        // the activity.
        if (langCode != "system") {
            val locales = LocaleListCompat.forLanguageTags(langCode)
            AppCompatDelegate.setApplicationLocales(locales)
        }

        // Handle deep link from intent; a recreated activity has handled it already.
        if (savedInstanceState == null) handleDeepLink(intent)

        // Request notification permission (Android 13+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED
            ) {
                // This is asked on every creation until the permission is granted. The answer is
                // not read in this class.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    1001,
                )
            }
        }

        // Request Quick Settings tile pinning the first time (Android 13+).
        // Shows a system dialog asking the user to place the tile in QS panel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val prefs = getSharedPreferences("renrivan_vpn_prefs", MODE_PRIVATE)
            // The flag is set only in onIntegerCallback below, so every creation asks again until
            // that has run.
            if (!prefs.getBoolean("qs_tile_requested", false)) {
                val statusBarManager =
                    getSystemService(android.app.StatusBarManager::class.java)
                // The executor runs the result callback directly on whichever thread the system
                // delivers it.
                statusBarManager?.requestAddTileService(
                    android.content.ComponentName(this, VpnTileService::class.java),
                    getString(com.renrivan.vpn.app.R.string.app_name),
                    android.graphics.drawable.Icon.createWithResource(
                        this,
                        com.renrivan.vpn.R.drawable.ic_vpn_on,
                    ),
                    Executor { it.run() },
                    MainActivityConsumer(this) as java.util.function.Consumer<Int>,
                )
            }
        }

        setContent(content = q0.b_2.content(MainActivityComposables.INSTANCE.themedMainScreenLambda))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleDeepLink(intent)
    }

    private fun handleDeepLink(intent: Intent?) {
        // Intents without data, such as a plain launcher start, stop here.
        val uri = intent?.data ?: return

        // Subscription link over http(s)
        if (uri.scheme == "https" || uri.scheme == "http") {
            val originalUrl = uri.toString()
            // Only URLs that SubscriptionFetcher accepts are imported. Other web links are dropped
            // silently and never reach the scheme check below.
            if (SubscriptionFetcher.looksLikeSubscriptionUrl(originalUrl)) {
                importSubscriptionUrl(originalUrl)
            }
            return
        }

        // VPN scheme
        if (uri.scheme !in listOf("meln", "vless", "vpn", "wireguard", "awg", "hysteria2", "hy2")) return

        // Parse and store errors both land in the catch, which shows the exception message in a
        // long toast. When parse throws, nothing is added.
        try {
            val rawLink = uri.toString()
            val link = ConnectionLink.parse(rawLink)
            store.add(link)
            Toast.makeText(
                this,
                getString(R.string.toast_added, link.displayName),
                Toast.LENGTH_SHORT,
            ).show()
            RenrivanLogger.i("Deep link added: ${link.displayName} (${uri.scheme})")
        } catch (e: Exception) {
            Toast.makeText(
                this,
                getString(R.string.toast_invalid_link, e.message),
                Toast.LENGTH_LONG,
            ).show()
            RenrivanLogger.e("Failed to parse deep link", e)
        }
    }

    private fun importSubscriptionUrl(url: String) {
        // The coroutine is tied to the activity lifecycle, so a fetch still running when the
        // activity is destroyed is cancelled, and nothing is stored or shown.
        lifecycleScope.launch {
            try {
                val result = SubscriptionFetcher.fetch(url)
                val source = store.applySource(url, result)
                Toast.makeText(
                    this@MainActivity,
                    getString(R.string.toast_subscription_updated, source.name, result.links.size),
                    Toast.LENGTH_SHORT,
                ).show()
                RenrivanLogger.i("App link subscription imported: ${source.name} (${result.links.size} servers)")
            } catch (e: Exception) {
                Toast.makeText(
                    this@MainActivity,
                    getString(R.string.toast_subscription_error, e.message),
                    Toast.LENGTH_LONG,
                ).show()
                RenrivanLogger.e("App link subscription import failed: $url", e)
            }
        }
    }

    private fun refreshStaleSubscriptions() {
        // 30 × 60 × 1000 = 1,800,000 ms. A source last updated 31 minutes ago is refetched, and
        // one updated 29 minutes ago is skipped.
        val MAX_AGE_MS = 30 * 60 * 1000L
        lifecycleScope.launch {
            val sources = store.getSources()
            val stale = sources.filter { System.currentTimeMillis() - it.lastUpdatedAt > MAX_AGE_MS }
            // Sources are fetched one after another. A failure is only logged as a warning, so the
            // remaining stale sources are still tried.
            for (source in stale) {
                try {
                    val result = SubscriptionFetcher.fetch(source.url)
                    store.applySource(source.url, result)
                    RenrivanLogger.i("Auto-refreshed subscription ${source.name}: ${result.links.size} server(s)")
                } catch (e: Exception) {
                    RenrivanLogger.w("Auto-refresh failed for ${source.name}: ${e.message}")
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every return to the foreground, not just at first launch. The age filter
        // keeps repeated starts from refetching sources that are still fresh.
        refreshStaleSubscriptions()
    }

    companion object {
        /** The tile request's result: remember that the request was made, whatever the user chose. */
        @JvmStatic
        fun onIntegerCallback(activity: MainActivity, result: Int?) {
            activity.getSharedPreferences("renrivan_vpn_prefs", MODE_PRIVATE).edit().putBoolean("qs_tile_requested", true).apply()
        }
    }
}
