/*
 * Tests the VPN service against a local protocol server: a full connect, packet round trip and
 * disconnect, a refused hello, and certificate checks on a TLS connection. waitFor, also used by
 * the other test files here, polls a condition until it holds or time runs out. ipv4 builds the
 * packet that is sent, and setUp resets the static state and TunHost before each test.
 */
package com.renrivan.vpn

import android.content.Context
import android.content.Intent
import java.io.File
import java.net.InetAddress
import java.nio.ByteBuffer
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.TrustManagerFactory
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import renrivanserver.RenrivanServer
import vpnhost.TunHost

/** Waits up to [seconds] for [condition], failing with [what]. */
fun waitFor(what: String, seconds: Int = 30, condition: () -> Boolean) {
    // Polls every 50 ms. A condition that is already true returns at once, and the deadline is
    // checked only after a failed check.
    val end = System.currentTimeMillis() + seconds * 1000
    while (!condition()) {
        if (System.currentTimeMillis() > end) throw AssertionError("Timed out waiting for $what")
        Thread.sleep(50)
    }
}

@RunWith(RobolectricTestRunner::class)
class ServiceTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()
    private val server = RenrivanServer(UUID).start()

    @Before
    fun setUp() {
        // The exit-IP lookup goes to a closed port on this machine instead of the internet.
        System.setProperty("https.proxyHost", "127.0.0.1")
        System.setProperty("https.proxyPort", "9")
        RenrivanVpnService._state.value = RenrivanVpnService.VpnState.DISCONNECTED
        // After the reset, last points at the interface this test builds.
        TunHost.reset()
        // VPN consent granted.
        org.robolectric.shadows.ShadowVpnService.setPrepareResult(null)
    }

    @After
    fun tearDown() = server.close()

    private fun command(action: String): Intent = Intent(context, RenrivanVpnService::class.java).setAction(action)

    @Test
    fun connectCarriesPacketsThroughTheServerUntilDisconnect() {
        val sub = SubscriptionStore(context).add(server.link)
        val service = Robolectric.buildService(RenrivanVpnService::class.java).create().get()
        service.onStartCommand(command("com.renrivan.vpn.ACTION_CONNECT").putExtra("com.renrivan.vpn.EXTRA_STABLE_ID", sub.stableId), 0, 1)
        waitFor("CONNECTED") { RenrivanVpnService.state.value == RenrivanVpnService.VpnState.CONNECTED }
        val tun = TunHost.last!!
        assertEquals(listOf("10.66.0.2/24"), tun.addresses)
        assertEquals(listOf("10.66.0.1"), tun.dnsServers)

        // A 25-byte packet: the 20-byte header plus the five bytes of hello.
        val packet = ipv4(byteArrayOf(10, 66, 0, 2), byteArrayOf(93, -72, -40, 34), "hello".toByteArray())
        tun.peer.write(ByteBuffer.wrap(packet))
        val reply = ByteBuffer.allocate(2048)
        tun.peer.read(reply)
        val answer = reply.array().copyOf(reply.position())
        // In the reply, bytes 12 to 15 match the sent destination and bytes 16 to 19 match the
        // sent source, so the addresses come back swapped.
        assertTrue(answer.copyOfRange(12, 16).contentEquals(packet.copyOfRange(16, 20)))
        assertTrue(answer.copyOfRange(16, 20).contentEquals(packet.copyOfRange(12, 16)))
        // Each counter must reach at least the 25 bytes sent.
        waitFor("the byte counters") { RenrivanVpnService.bytesSent.value >= packet.size && RenrivanVpnService.bytesReceived.value >= packet.size }
        // Waits up to 20 seconds for latencyMs to become non-negative, which the test takes as a
        // heartbeat round trip.
        waitFor("a heartbeat round trip", 20) { RenrivanVpnService.latencyMs.value >= 0 }

        service.onStartCommand(command("com.renrivan.vpn.ACTION_DISCONNECT"), 0, 2)
        waitFor("DISCONNECTED") { RenrivanVpnService.state.value == RenrivanVpnService.VpnState.DISCONNECTED }
        // The service's end of the TUN channel must be closed after the disconnect.
        assertTrue(!tun.own.isOpen)
        assertEquals(1, server.sessions.get())
    }

    @Test
    fun aRefusedHelloEndsInError() {
        // With the UUID reversed, the server refuses the hello, so the state goes to ERROR and no
        // session opens.
        val sub = SubscriptionStore(context).add(server.link.replace(UUID, UUID.reversed()))
        val service = Robolectric.buildService(RenrivanVpnService::class.java).create().get()
        service.onStartCommand(command("com.renrivan.vpn.ACTION_CONNECT").putExtra("com.renrivan.vpn.EXTRA_STABLE_ID", sub.stableId), 0, 1)
        waitFor("ERROR") { RenrivanVpnService.state.value == RenrivanVpnService.VpnState.ERROR }
        assertEquals(0, server.sessions.get())
    }

    @Test
    fun tlsConnectAcceptsOnlyACertificateIssuedForTheSniName() {
        // A certificate for tls.example.test that this test's default TLS context trusts.
        val file = File.createTempFile("tls", ".p12").apply { delete(); deleteOnExit() }
        val password = "changeit".toCharArray()
        // keytool from the running JDK writes an EC key pair whose certificate names
        // tls.example.test as both CN and SAN; waitFor blocks until it finishes.
        ProcessBuilder(File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair", "-keystore", file.path,
            "-storetype", "PKCS12", "-storepass", "changeit", "-alias", "server", "-keyalg", "EC",
            "-dname", "CN=tls.example.test", "-ext", "SAN=dns:tls.example.test").start().waitFor()
        val keys = KeyStore.getInstance("PKCS12").apply { file.inputStream().use { load(it, password) } }
        val tls = SSLContext.getInstance("TLS")
        // One keystore supplies both the key and the trust material, so this context trusts its
        // own certificate.
        tls.init(KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, password) }.keyManagers,
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(keys) }.trustManagers, null)
        val listener = tls.serverSocketFactory.createServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))
        // Reads one byte from each connection, which drives the TLS handshake; the loop ends when
        // accept fails after listener.close.
        thread(isDaemon = true) {
            while (true) {
                val socket = runCatching { listener.accept() }.getOrNull() ?: break
                runCatching { socket.use { it.getInputStream().read() } }
            }
        }
        val previous = SSLContext.getDefault()
        // Installed as the JVM-wide default only for the checks below, and restored in finally.
        SSLContext.setDefault(tls)
        try {
            // A matching SNI completes the handshake, while the name below is not covered by the
            // certificate and must fail.
            RenrivanConnection().apply { connect("127.0.0.1", listener.localPort, sni = "tls.example.test") }.disconnect()
            assertThrows(SSLHandshakeException::class.java) {
                RenrivanConnection().connect("127.0.0.1", listener.localPort, sni = "other.example.test")
            }
        } finally {
            SSLContext.setDefault(previous)
            listener.close()
        }
    }

    /** An IPv4 packet with a valid header checksum. */
    private fun ipv4(source: ByteArray, destination: ByteArray, payload: ByteArray): ByteArray {
        // Version 4 with a five-word header (0x45), the total length, a zero id and flags, TTL 64,
        // protocol 17, and a zero checksum that is filled in below.
        val header = ByteBuffer.allocate(20).put(0x45).put(0).putShort((20 + payload.size).toShort()).putInt(0)
            .put(64).put(17).putShort(0).put(source).put(destination).array()
        var sum = 0
        // Adds up the header as ten big-endian 16-bit words, masking each byte so it stays
        // unsigned.
        for (i in 0 until 20 step 2) sum += ((header[i].toInt() and 0xFF) shl 8) or (header[i + 1].toInt() and 0xFF)
        // Folds the carries back in: 0x2_3456 becomes 0x3456 + 2 = 0x3458.
        while (sum shr 16 != 0) sum = (sum and 0xFFFF) + (sum shr 16)
        // The checksum is the ones' complement of the folded sum, written at offset 10.
        ByteBuffer.wrap(header).putShort(10, sum.inv().toShort())
        return header + payload
    }
}
