/*
 * Drives ConnectionScreen through its single clickable button. Without a stored server the button
 * only shows a toast; with one it starts the VPN service with a connect action, and values written
 * to the service's state flows appear on screen. When another VPN is found, through the active
 * network's capabilities or through a system revoke, a conflict dialog shows first, and no service
 * starts until the user continues.
 */
package com.renrivan.vpn.ui

import android.content.Context
import android.content.Intent
import android.net.NetworkCapabilities
import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.renrivan.vpn.R
import com.renrivan.vpn.RenrivanVpnService
import com.renrivan.vpn.RenrivanVpnService.VpnState
import com.renrivan.vpn.SubscriptionStore
import com.renrivan.vpn.VLESS
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService

@RunWith(RobolectricTestRunner::class)
class ConnectTabTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()
    private val context: Context get() = compose.activity

    @Before
    fun setUp() {
        // The service state is held on the service class and carries over from one test to the
        // next, so each test starts from DISCONNECTED.
        RenrivanVpnService._state.value = VpnState.DISCONNECTED
        // commit() writes synchronously, so the dismissed flag is stored before the screen is
        // first shown.
        context.getSharedPreferences("renrivan_vpn_settings", 0).edit().putBoolean("battery_opt_dismissed", true).commit()
    }

    private fun show() = compose.setContent { MaterialTheme { ConnectionScreen() } }

    /**
     * Pops the next service intent Robolectric recorded, or null when nothing has been started
     * since the last call.
     */
    private fun nextStartedAction() = shadowOf(compose.activity.application).nextStartedService?.action

    @Test
    fun connectNeedsAServerThenStartsTheServiceAndStopsIt() {
        show()
        compose.onNode(hasClickAction()).performClick()
        assertEquals(context.getString(R.string.toast_add_subscription_first), ShadowToast.getTextOfLatestToast())

        SubscriptionStore(context).add(VLESS)
        // A null prepare result means VPN consent is already given, so the click goes straight to
        // starting the service.
        ShadowVpnService.setPrepareResult(null)
        compose.onNode(hasClickAction()).performClick()
        assertEquals("com.renrivan.vpn.ACTION_CONNECT", nextStartedAction())

        RenrivanVpnService._state.value = VpnState.CONNECTED
        RenrivanVpnService._latencyMs.value = 42
        RenrivanVpnService._currentIp.value = "203.0.113.9"
        // 1536 bytes must read as 1.5 KB, that is 1536 / 1024.
        RenrivanVpnService._bytesSent.value = 1536
        compose.onNodeWithText(context.getString(R.string.status_connected)).assertExists()
        compose.onNodeWithText("My Srv").assertExists()
        compose.onNodeWithText("42 ms").assertExists()
        compose.onNodeWithText("203.0.113.9").assertExists()
        compose.onNodeWithText("1.5 KB").assertExists()
        compose.onNode(hasClickAction()).performClick()
        assertEquals("com.renrivan.vpn.ACTION_DISCONNECT", nextStartedAction())
    }

    @Test
    fun anotherActiveVpnShowsTheConflictDialogBeforeConnecting() {
        SubscriptionStore(context).add(VLESS)
        val cm = context.getSystemService(android.net.ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_VPN)
        // The active network now reports VPN transport, which the screen takes as another VPN
        // being active.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        show()
        compose.onNode(hasClickAction()).performClick()
        compose.onNodeWithText(context.getString(R.string.vpn_conflict_title)).assertExists()
        // While the dialog is open, nothing has been started.
        assertEquals(null, nextStartedAction())
        ShadowVpnService.setPrepareResult(null)
        compose.onNodeWithText(context.getString(R.string.vpn_conflict_continue)).performClick()
        assertEquals("com.renrivan.vpn.ACTION_CONNECT", nextStartedAction())
    }

    @Test
    fun aRevokeBySystemShowsTheConflictWithTheOtherVpnApps() {
        SubscriptionStore(context).add(VLESS)
        val other = android.content.pm.ResolveInfo().apply {
            serviceInfo = android.content.pm.ServiceInfo().apply {
                packageName = "org.other.vpn"
                name = "org.other.vpn.Tunnel"
                permission = android.Manifest.permission.BIND_VPN_SERVICE
            }
        }
        // Registers another package whose service answers the VpnService interface and requires
        // BIND_VPN_SERVICE, so it can be listed as a competing VPN app.
        shadowOf(context.packageManager).addResolveInfoForIntent(Intent(android.net.VpnService.SERVICE_INTERFACE), other)
        // A revoke of the service, followed by waiting for DISCONNECTED, sets up this case. The
        // next tap shows the conflict dialog listing the other package, without the active-VPN
        // text, since no network reports VPN transport here.
        org.robolectric.Robolectric.buildService(RenrivanVpnService::class.java).create().get().onRevoke()
        com.renrivan.vpn.waitFor("DISCONNECTED") { RenrivanVpnService.state.value == VpnState.DISCONNECTED }
        show()
        compose.onNode(hasClickAction()).performClick()
        compose.onNodeWithText(context.getString(R.string.vpn_conflict_title)).assertExists()
        compose.onNodeWithText(context.getString(R.string.vpn_conflict_active)).assertDoesNotExist()
        compose.onNodeWithText("• org.other.vpn").assertExists()
    }
}
