/*
 * Runs the VPN service end to end under Robolectric against local peers: a UDP echo socket, a
 * silent TCP listener and a local protocol server. Each test stores links in SubscriptionStore,
 * connects, checks what TunHost recorded, the byte counters or the chosen server, and then
 * disconnects. The service state is a static flow shared across tests, so setUp resets it and
 * TunHost before each test.
 */
package com.renrivan.vpn

import android.content.Context
import android.content.Intent
import com.sun.net.httpserver.HttpServer
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.nio.ByteBuffer
import kotlin.concurrent.thread
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.test.runTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowVpnService
import renrivanserver.RenrivanServer
import vpnhost.TunHost

@RunWith(RobolectricTestRunner::class)
class EnginesTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a fresh instance for each test, so each test gets its own server and loopback
     * sockets on ephemeral ports, all closed in tearDown.
     */
    private val server = RenrivanServer(UUID).start()
    private val udpEcho = DatagramSocket(0, InetAddress.getByName("127.0.0.1"))
    private val tcp = ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))
    private val store get() = SubscriptionStore(context)

    @Before
    fun setUp() {
        System.setProperty("https.proxyHost", "127.0.0.1")
        System.setProperty("https.proxyPort", "9")
        // A null prepare result means VPN consent is already granted, so connecting needs no
        // dialog.
        ShadowVpnService.setPrepareResult(null)
        // The static state must start at DISCONNECTED, or a CONNECTED value left by an earlier
        // test would satisfy the waits at once.
        RenrivanVpnService._state.value = RenrivanVpnService.VpnState.DISCONNECTED
        // After the reset, last and the interface count refer to this test alone.
        TunHost.reset()
        // Each datagram goes back to its sender. Closing the socket in tearDown makes receive
        // throw, and runCatching then ends the thread.
        thread(isDaemon = true) {
            val packet = DatagramPacket(ByteArray(2048), 2048)
            runCatching { while (true) { udpEcho.receive(packet); udpEcho.send(packet) } }
        }
        // Accepts connections but never reads or writes, so a TCP connect succeeds and no reply
        // ever comes.
        thread(isDaemon = true) { runCatching { while (true) tcp.accept() } }
    }

    @After
    fun tearDown() {
        server.close()
        udpEcho.close()
        tcp.close()
    }

    /**
     * Needs an active subscription. Sends the connect command for it as start id 1 and returns
     * once the state is CONNECTED, waiting at most 30 seconds.
     */
    private fun connect(): RenrivanVpnService {
        val service = Robolectric.buildService(RenrivanVpnService::class.java).create().get()
        service.onStartCommand(Intent(context, RenrivanVpnService::class.java).setAction("com.renrivan.vpn.ACTION_CONNECT")
            .putExtra("com.renrivan.vpn.EXTRA_STABLE_ID", store.getActive()!!.stableId), 0, 1)
        waitFor("CONNECTED") { RenrivanVpnService.state.value == RenrivanVpnService.VpnState.CONNECTED }
        return service
    }

    private fun disconnect(service: RenrivanVpnService) {
        service.onStartCommand(Intent(context, RenrivanVpnService::class.java).setAction("com.renrivan.vpn.ACTION_DISCONNECT"), 0, 2)
        waitFor("DISCONNECTED") { RenrivanVpnService.state.value == RenrivanVpnService.VpnState.DISCONNECTED }
    }

    @Test
    fun awgMovesPacketsThroughTheCoreWithLanBypassRoutes() {
        // Points the endpoint at the UDP echo socket and adds a DNS line after the address.
        store.add(CONF.replace("vpn.example.com:51820", "127.0.0.1:${udpEcho.localPort}").replace("Address = 10.8.0.2/32", "Address = 10.8.0.2/32\nDNS = 10.8.0.1"))
        val service = connect()
        val tun = TunHost.last!!
        // The routes are LanRoutes' list that excludes private ranges, followed by a /32 route for
        // the DNS server.
        assertEquals(LanRoutes.INSTANCE.getEXCLUDING_PRIVATE().map { "${it.first}/${it.second}" } + "10.8.0.1/32", tun.routes)
        // Six bytes written on the TUN peer come back through the echo endpoint.
        tun.peer.write(ByteBuffer.wrap("packet".toByteArray()))
        val back = ByteBuffer.allocate(64).also { tun.peer.read(it) }
        assertEquals("packet", String(back.array(), 0, back.position()))
        // Both counters settle at 6, the size of the one packet each way.
        waitFor("the core's counters") { RenrivanVpnService.bytesSent.value == 6L && RenrivanVpnService.bytesReceived.value == 6L }
        disconnect(service)
    }

    @Test
    fun vlessAndHysteria2ConnectThroughTheCoreWithTheDefaultRouteWithoutLanBypass() {
        RenrivanSettings.INSTANCE.setLanBypass(context, false)
        // Names with spaces reach the core decoded.
        store.add("vless://$UUID@127.0.0.1:${tcp.localPort}?type=tcp&security=reality&sni=www.example.org&pbk=Zm9vYmFy#Oak%20Tree%20VLESS")
        disconnect(connect())
        assertEquals(listOf("0.0.0.0/0"), TunHost.last!!.routes)
        val hy2 = store.add("hy2://secret@127.0.0.1:${udpEcho.localPort}#Pine%20Hill")
        store.setActive(hy2.stableId)
        disconnect(connect())
        // Each connection builds its own TUN interface, so the two connects leave two.
        assertEquals(2, TunHost.interfaces.size)
    }

    @Test
    fun autoSelectPicksTheServerThatAnswers() {
        // Turns on automatic server choice by writing the flag straight into the settings file.
        context.getSharedPreferences("renrivan_vpn_settings", Context.MODE_PRIVATE).edit().putBoolean("auto_select_server", true).commit()
        val open = store.add(server.link)
        store.add(server.link.replace(":${server.port}", ":${closedPort()}").replace("Renrivan%20local", "Closed"))
        // The closed copy is made active, yet the open server must end up active.
        store.setActive(store.getAll().last().stableId)
        disconnect(connect())
        assertEquals(open.stableId, store.getActive()!!.stableId)
    }

    @Test
    fun aFailedServerFailsOverToTheNext() {
        store.add(server.link.replace(":${server.port}", ":${closedPort()}").replace("Renrivan%20local", "Closed"))
        val open = store.add(server.link)
        // The closed server is first and active, so the connection must move on to the next entry.
        store.setActive(store.getAll().first().stableId)
        disconnect(connect())
        assertEquals(open.stableId, store.getActive()!!.stableId)
        // Exactly one session reached the local server.
        assertEquals(1, server.sessions.get())
    }

    @Test
    fun deadVlessTunnelRetriesTheSameServerOnTheOtherDnsTransportOnlyOnce() = runTest(timeout = 60.seconds) {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { it.sendResponseHeaders(204, -1); it.close() }
            start()
        }
        // Probes by name go to a closed port and fail, while probes by IP reach the HTTP server
        // and succeed.
        RenrivanVpnService.HEALTH_PROBE_URLS = listOf("http://127.0.0.1:${closedPort()}/generate_204")
        RenrivanVpnService.HEALTH_PROBE_IP_URLS = listOf("http://127.0.0.1:${http.address.port}/")
        store.add("vless://$UUID@127.0.0.1:${tcp.localPort}?type=tcp&security=reality&sni=www.example.org&pbk=Zm9vYmFy#V")
        val service = connect()
        // Closing the listener removes the VLESS server after the tunnel is up.
        tcp.close()
        // Names dead, raw IPs answering: the same server again, over TCP DNS; it is gone now.
        val retry = runCatching { service.vlessHealthMonitor() }
        // The retry fails, and its error message names the server's address and port.
        assertTrue(retry.exceptionOrNull()?.message.orEmpty().contains("127.0.0.1:${tcp.localPort}"))
        assertTrue(service.dnsFallbackTried)
        assertTrue(service.vlessDnsOverTcp)
        assertEquals(2, TunHost.interfaces.size)
        // The fallback is tried once: the next dead spell is an error.
        disconnect(service)
        // Forces CONNECTED again after the disconnect so that the monitor acts once more.
        RenrivanVpnService._state.value = RenrivanVpnService.VpnState.CONNECTED
        service.vlessHealthMonitor()
        // This time the monitor ends in ERROR and builds no third interface.
        assertEquals(RenrivanVpnService.VpnState.ERROR, RenrivanVpnService.state.value)
        assertTrue(service.vlessDnsOverTcp)
        assertEquals(2, TunHost.interfaces.size)
        http.stop(0)
    }

    /**
     * Binds an ephemeral port, keeps its number and closes it at once, leaving a port that nothing
     * holds.
     */
    private fun closedPort(): Int = ServerSocket(0).use { it.localPort }
}
