/*
 * Stand-in for the native tunnel core (the gomobile AAR "melnirmobile" behind AmneziaWG, VLESS and
 * Hysteria2), which is not published. It does not implement those protocols: it checks the config
 * it is given, opens a protected socket to the configured endpoint (UDP for AmneziaWG and
 * Hysteria2, TCP for VLESS), reports CONNECTING then CONNECTED or an error code through the
 * callback, and moves the interface's packets to the endpoint and back as they are, counting the
 * bytes. It runs on the JVM, where it reaches the interface and socket descriptors by reflection
 * (the JVM needs --add-opens java.base/java.io and java.base/sun.nio.ch).
 */
package melnirmobile

import android.net.Uri
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.FileOutputStream
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.ByteChannel
import java.nio.channels.DatagramChannel
import java.nio.channels.SocketChannel
import java.util.concurrent.atomic.AtomicLong
import kotlin.concurrent.thread

object Melnirmobile {
    private const val ERROR = 3L
    private val rx = AtomicLong()
    private val tx = AtomicLong()

    @Volatile
    private var session: Session? = null

    @JvmStatic
    fun startAwg(config: String, tunFd: Long, protector: SocketProtector, callback: StateCallback) {
        val keys = config.lines().map { it.substringBefore('=').trim().lowercase() }.toSet()
        val missing = listOf("privatekey", "address", "publickey", "endpoint").filter { it !in keys }
        val endpoint = config.lines().firstOrNull { it.trim().lowercase().startsWith("endpoint") }?.substringAfter('=')?.trim()
        start(tunFd, callback, if (missing.isEmpty()) null else "config lacks ${missing.joinToString()}") {
            val host = endpoint!!.substringBeforeLast(':').trim('[', ']')
            udp(host, endpoint.substringAfterLast(':').toInt(), protector)
        }
    }

    @JvmStatic
    fun startVless(uri: String, tunFd: Long, dnsOverTcp: Boolean, protector: SocketProtector, callback: StateCallback) {
        val parsed = endpoint(uri, "vless")
        val problem = if (parsed == null) "not a vless URI" else null
        start(tunFd, callback, problem) {
            SocketChannel.open().also { channel ->
                protector.protect(fdOf(channel).toLong())
                channel.socket().connect(InetSocketAddress(parsed!!.host, parsed.port), 5_000)
            }
        }
    }

    @JvmStatic
    fun startHysteria2(uri: String, tunFd: Long, protector: SocketProtector, callback: StateCallback) {
        val parsed = endpoint(uri, "hysteria2", "hy2")
        val problem = if (parsed == null || parsed.userInfo.isNullOrEmpty()) {
            "not a hysteria2 URI"
        } else null
        start(tunFd, callback, problem) { udp(parsed!!.host!!, parsed.port, protector) }
    }

    @JvmStatic
    fun stop() {
        session?.close()
        session = null
    }

    @JvmStatic
    fun rxBytes(): Long = rx.get()

    @JvmStatic
    fun txBytes(): Long = tx.get()

    /** The link's endpoint, read leniently: the links hand on their decoded text, spaces included. */
    private fun endpoint(uri: String, vararg schemes: String): Uri? =
        Uri.parse(uri).takeIf { it.scheme in schemes && !it.host.isNullOrEmpty() && it.port >= 0 }

    private fun udp(host: String, port: Int, protector: SocketProtector): ByteChannel =
        DatagramChannel.open().also { channel ->
            protector.protect(fdOf(channel).toLong())
            channel.connect(InetSocketAddress(host, port))
        }

    private fun start(tunFd: Long, callback: StateCallback, problem: String?, open: () -> ByteChannel) {
        stop()
        rx.set(0)
        tx.set(0)
        if (problem != null) {
            callback.onStateChanged(ERROR, problem)
            return
        }
        callback.onStateChanged(1, null)
        thread(name = "melnirmobile-connect", isDaemon = true) {
            val channel = try {
                open()
            } catch (e: Exception) {
                callback.onStateChanged(ERROR, e.message ?: e.javaClass.simpleName)
                return@thread
            }
            session = Session(descriptor(tunFd.toInt()), channel)
            callback.onStateChanged(2, null)
        }
    }

    /** Moves packets between the interface and the endpoint until closed. */
    private class Session(tun: FileDescriptor, private val channel: ByteChannel) {
        private val input = FileInputStream(tun)
        private val output = FileOutputStream(tun)

        init {
            thread(name = "melnirmobile-out", isDaemon = true) {
                val buf = ByteArray(65_535)
                runCatching {
                    while (channel.isOpen) {
                        val n = input.read(buf)
                        if (n < 0) break
                        channel.write(ByteBuffer.wrap(buf, 0, n))
                        tx.addAndGet(n.toLong())
                    }
                }
            }
            thread(name = "melnirmobile-in", isDaemon = true) {
                val buf = ByteBuffer.allocate(65_535)
                runCatching {
                    while (channel.isOpen) {
                        buf.clear()
                        val n = channel.read(buf)
                        if (n < 0) break
                        output.write(buf.array(), 0, n)
                        rx.addAndGet(n.toLong())
                    }
                }
            }
        }

        fun close() {
            runCatching { channel.close() }
        }
    }

    private fun fdOf(channel: Any): Int =
        Class.forName("sun.nio.ch.SelChImpl").getMethod("getFDVal").apply { isAccessible = true }.invoke(channel) as Int

    private fun descriptor(fd: Int): FileDescriptor = FileDescriptor().also {
        FileDescriptor::class.java.getDeclaredField("fd").apply { isAccessible = true }.setInt(it, fd)
    }
}
