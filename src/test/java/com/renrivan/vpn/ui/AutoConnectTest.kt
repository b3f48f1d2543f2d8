/*
 * Checks AutoConnectWatcher through ConnectionScreen. Showing the screen registers one network
 * callback, and joinNetwork fakes a network change and calls onAvailable on every registered
 * callback. The watcher's decisions show up as recorded connect or disconnect service starts,
 * which nextStart reads one at a time. The tests set the RenrivanVpnService state by hand to play
 * the tunnel coming up or dropping. setUp clears the watcher's static fields, so no decision
 * carries over from one test to the next.
 */
package com.renrivan.vpn.ui

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.renrivan.vpn.AutoConnectWatcher
import com.renrivan.vpn.RenrivanSettings
import com.renrivan.vpn.RenrivanVpnService
import com.renrivan.vpn.RenrivanVpnService.VpnState
import com.renrivan.vpn.SubscriptionStore
import com.renrivan.vpn.VLESS
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWifiInfo

@RunWith(RobolectricTestRunner::class)
class AutoConnectTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()
    private val context: Context get() = compose.activity
    private val cm get() = context.getSystemService(ConnectivityManager::class.java)!!
    private val app get() = shadowOf(compose.activity.application)

    @Before
    fun setUp() {
        // The watcher is a process-wide singleton; each test starts it afresh.
        for (field in listOf("callback", "pausedOn", "manualOn", "onShouldConnect", "onShouldDisconnect")) {
            // set with a null target works only on static fields, which these are. Each one goes
            // back to null.
            AutoConnectWatcher::class.java.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        // connectedByUs is a boolean, so it takes setBoolean and goes back to false.
        AutoConnectWatcher::class.java.getDeclaredField("connectedByUs").apply { isAccessible = true }.setBoolean(null, false)
        RenrivanVpnService._state.value = VpnState.DISCONNECTED
        context.getSharedPreferences("renrivan_vpn_settings", 0).edit().putBoolean("battery_opt_dismissed", true).commit()
        // A stored server, plus auto-connect on Wi-Fi, is what lets a Wi-Fi network start the
        // tunnel.
        SubscriptionStore(context).add(VLESS)
        RenrivanSettings.INSTANCE.setAutoConnectWifi(context, true)
    }

    private fun show() {
        compose.setContent { MaterialTheme { ConnectionScreen() } }
        compose.waitForIdle()
    }

    /** Makes [id] the only network, on [transport] with the Wi-Fi name [ssid], and tells the callbacks. */
    private fun joinNetwork(id: Int, transport: Int, ssid: String = "Home"): Network {
        val network = ShadowNetwork.newInstance(id)
        val type = if (transport == NetworkCapabilities.TRANSPORT_WIFI) ConnectivityManager.TYPE_WIFI else ConnectivityManager.TYPE_MOBILE
        shadowOf(cm).clearAllNetworks()
        // The network is described both by the old NetworkInfo and by NetworkCapabilities, so code
        // that reads either one sees the same transport.
        shadowOf(cm).addNetwork(network, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED))
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(transport)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(network, caps)
        // The SSID is wrapped in double quotes, the way WifiInfo reports a name that is valid
        // text.
        val wifi = ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("\"$ssid\"") }
        shadowOf(context.applicationContext.getSystemService(WifiManager::class.java)).setConnectionInfo(wifi)
        // The loop walks a copy of the callbacks, so a callback that registers or unregisters
        // during the loop cannot break the iteration.
        shadowOf(cm).networkCallbacks.toList().forEach { it.onAvailable(network) }
        return network
    }

    /**
     * Each call takes the next recorded start, or null when none is left, so a null proves that no
     * new command was sent.
     */
    private fun nextStart(): Intent? = app.nextStartedService

    @Test
    fun wifiConnectsAndLeavingItDisconnectsByRule() {
        show()
        assertEquals(1, shadowOf(cm).networkCallbacks.size)
        joinNetwork(100, NetworkCapabilities.TRANSPORT_WIFI)
        val start = nextStart()!!
        assertEquals("com.renrivan.vpn.ACTION_CONNECT", start.action)
        // An automatic start carries EXTRA_STATS_PANEL set to true.
        assertTrue(start.getBooleanExtra("com.renrivan.vpn.EXTRA_STATS_PANEL", false))
        // Only one start per network, however often it is reported.
        RenrivanVpnService._state.value = VpnState.CONNECTED
        joinNetwork(100, NetworkCapabilities.TRANSPORT_WIFI)
        assertNull(nextStart())

        joinNetwork(200, NetworkCapabilities.TRANSPORT_CELLULAR)
        val stop = nextStart()!!
        assertEquals("com.renrivan.vpn.ACTION_DISCONNECT", stop.action)
        // Leaving Wi-Fi for cellular stops the tunnel, and the stop carries EXTRA_BY_RULE set to
        // true.
        assertTrue(stop.getBooleanExtra("com.renrivan.vpn.EXTRA_BY_RULE", false))
    }

    @Test
    fun aTunnelThatDroppedIsRaisedAgainOnTheNextMatchingNetwork() {
        show()
        joinNetwork(100, NetworkCapabilities.TRANSPORT_WIFI)
        assertEquals("com.renrivan.vpn.ACTION_CONNECT", nextStart()!!.action)
        RenrivanVpnService._state.value = VpnState.CONNECTED
        // The tunnel drops without a stop from the user or the rules.
        RenrivanVpnService._state.value = VpnState.DISCONNECTED
        joinNetwork(100, NetworkCapabilities.TRANSPORT_WIFI)
        // Network 100 already had its start, so the drop alone does not bring the tunnel back on
        // that network.
        assertNull(nextStart())
        joinNetwork(101, NetworkCapabilities.TRANSPORT_WIFI)
        // A new network id, even on Wi-Fi, counts as the next matching network.
        assertEquals("com.renrivan.vpn.ACTION_CONNECT", nextStart()!!.action)
    }

    @Test
    fun aUserStopHoldsTheRulesUntilTheNetworkChanges() {
        show()
        joinNetwork(100, NetworkCapabilities.TRANSPORT_WIFI)
        assertEquals("com.renrivan.vpn.ACTION_CONNECT", nextStart()!!.action)
        RenrivanVpnService._state.value = VpnState.CONNECTED
        // The user stops the tunnel from the app.
        Robolectric.buildService(RenrivanVpnService::class.java).create().get()
            .onStartCommand(Intent(context, RenrivanVpnService::class.java).setAction("com.renrivan.vpn.ACTION_DISCONNECT"), 0, 1)
        // The stop reached the service through onStartCommand, as a command from the app would.
        // The watcher must now hold back until the network changes.
        com.renrivan.vpn.waitFor("DISCONNECTED") { RenrivanVpnService.state.value == VpnState.DISCONNECTED }
        joinNetwork(100, NetworkCapabilities.TRANSPORT_WIFI)
        // After a user stop, the same network starts nothing. Only network 101 lifts the hold.
        assertNull(nextStart())
        joinNetwork(101, NetworkCapabilities.TRANSPORT_WIFI)
        assertEquals("com.renrivan.vpn.ACTION_CONNECT", nextStart()!!.action)
    }

    @Test
    fun onlySelectedNetworksConnect() {
        // With only selected SSIDs turned on and Office the sole choice, Home must start nothing,
        // while Office starts the tunnel.
        RenrivanSettings.INSTANCE.setAutoConnectOnlySelectedSsids(context, true)
        RenrivanSettings.INSTANCE.setAutoConnectSsids(context, setOf("Office"))
        show()
        joinNetwork(100, NetworkCapabilities.TRANSPORT_WIFI, ssid = "Home")
        assertNull(nextStart())
        joinNetwork(101, NetworkCapabilities.TRANSPORT_WIFI, ssid = "Office")
        assertEquals("com.renrivan.vpn.ACTION_CONNECT", nextStart()!!.action)
    }
}
