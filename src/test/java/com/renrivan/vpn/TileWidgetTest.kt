/*
 * Drives VpnTileService and VpnWidget under Robolectric against a RenrivanServer that runs inside
 * the test process. Clicks and toggles only record service starts. deliverServiceCommand hands the
 * recorded intent to a freshly built RenrivanVpnService. The checks then wait on
 * RenrivanVpnService.state and idle the main looper, because the tile and widget follow that state
 * there.
 */
package com.renrivan.vpn

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.service.quicksettings.Tile
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService
import renrivanserver.RenrivanServer
import vpnhost.TunHost

@RunWith(RobolectricTestRunner::class)
class TileWidgetTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for each test, so each test gets its own server, which tearDown
     * closes again.
     */
    private val server = RenrivanServer(UUID).start()
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() {
        System.setProperty("https.proxyHost", "127.0.0.1")
        System.setProperty("https.proxyPort", "9")
        // The service state is shared across the process, so each test starts from DISCONNECTED.
        RenrivanVpnService._state.value = RenrivanVpnService.VpnState.DISCONNECTED
        TunHost.reset()
    }

    @After
    fun tearDown() = server.close()

    /** Runs the service command that the app just sent, as Android would. */
    private fun deliverServiceCommand(): Intent {
        // Takes the oldest start that the shadow application recorded and has not yet handed out.
        // It fails if the app started no service.
        val intent = app.nextStartedService!!
        Robolectric.buildService(RenrivanVpnService::class.java, intent).create().startCommand(0, 1)
        return intent
    }

    /**
     * Runs every task queued on the main looper, which is where the tile and widget updates land.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun tileState(tile: VpnTileService): Int {
        idle()
        return tile.qsTile.state
    }

    @Test
    fun tileConnectsTheActiveServerAndStopsIt() {
        val tile = Robolectric.buildService(VpnTileService::class.java).create().get()
        tile.onStartListening()
        tile.onClick()
        // No VPN consent yet: the app opens.
        assertEquals(context.packageName, app.nextStartedActivity.component!!.packageName)

        // With a null prepare result, VpnService.prepare returns null, so VPN consent counts as
        // given.
        ShadowVpnService.setPrepareResult(null)
        tile.onClick()
        // No server yet: the app opens too.
        assertEquals(context.packageName, app.nextStartedActivity.component!!.packageName)

        // The first server added becomes the active one, so the next click has a server to
        // connect.
        SubscriptionStore(context).add(server.link)
        tile.onClick()
        assertEquals("com.renrivan.vpn.ACTION_CONNECT", deliverServiceCommand().action)
        // The tile follows the service state on the main looper.
        waitFor("CONNECTED") { RenrivanVpnService.state.value == RenrivanVpnService.VpnState.CONNECTED && tileState(tile) == Tile.STATE_ACTIVE }
        assertEquals(context.getString(R.string.tile_connected), tile.qsTile.subtitle)

        tile.onClick()
        assertEquals("com.renrivan.vpn.ACTION_DISCONNECT", deliverServiceCommand().action)
        waitFor("DISCONNECTED") { RenrivanVpnService.state.value == RenrivanVpnService.VpnState.DISCONNECTED && tileState(tile) == Tile.STATE_INACTIVE }
    }

    @Test
    fun widgetFollowsTheServiceAndToggles() {
        val id = shadowOf(AppWidgetManager.getInstance(context)).createWidget(VpnWidget::class.java, R.layout.widget_vpn)
        fun status() = shadowOf(AppWidgetManager.getInstance(context)).getViewFor(id).findViewById<TextView>(R.id.widget_status)!!.text
        // A new widget shows the disconnected text before any refresh.
        assertEquals(context.getString(R.string.widget_disconnected), status())

        RenrivanVpnService._state.value = RenrivanVpnService.VpnState.CONNECTING
        // refreshAll rereads the service state. idle then lets the queued work finish before the
        // text is read.
        VpnWidget.refreshAll(context)
        idle()
        assertEquals(context.getString(R.string.widget_connecting), status())

        // The toggle stops a tunnel that is up, and starts the active server when down.
        val toggle = Intent(context, VpnWidget::class.java).setAction(VpnWidget.ACTION_TOGGLE)
        // CONNECTING counts as up, so the toggle sends a disconnect.
        VpnWidget().onReceive(context, toggle)
        assertEquals("com.renrivan.vpn.ACTION_DISCONNECT", app.nextStartedService.action)
        RenrivanVpnService._state.value = RenrivanVpnService.VpnState.DISCONNECTED
        VpnWidget().onReceive(context, toggle)
        // With the tunnel down and no server stored, the toggle starts nothing.
        assertEquals(null, app.nextStartedService)
        SubscriptionStore(context).add(VLESS)
        VpnWidget().onReceive(context, toggle)
        assertEquals("com.renrivan.vpn.ACTION_CONNECT", app.nextStartedService.action)
    }
}
