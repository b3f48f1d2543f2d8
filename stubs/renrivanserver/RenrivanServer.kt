/*
 * Stand-in for a Renrivan server, which is not published: written from the client's protocol code
 * (RenrivanConnection, RenrivanFramer, RenrivanCrypto). It listens on 127.0.0.1 over plain TCP
 * (links to it carry tls=0), answers the hello with its own X25519 key or refuses an unknown
 * UUID, checks the encrypted auth confirmation, sends the tunnel config, answers heartbeats, and
 * returns each tunnel packet as a reply with source and destination swapped.
 */
package renrivanserver

import com.renrivan.vpn.RenrivanCrypto
import com.renrivan.vpn.RenrivanFramer
import com.renrivan.vpn.RenrivanFramer.FrameType
import java.io.BufferedInputStream
import java.io.Closeable
import java.io.DataInputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread

class RenrivanServer(
    private val uuid: String,
    port: Int = 0,
    /** Address, mask and DNS server handed to clients. */
    private val config: Triple<String, String, String> = Triple("10.66.0.2", "255.255.255.0", "10.66.0.1"),
) : Closeable {
    private val server = ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"))
    val port: Int get() = server.localPort

    /** Sessions that passed the handshake, and tunnel packets answered. */
    val sessions = AtomicInteger()
    val packets = AtomicInteger()

    /** The meln:// link of this server. */
    val link: String get() = "meln://$uuid@127.0.0.1:$port?tls=0#Renrivan%20local"

    fun start(): RenrivanServer = apply {
        thread(name = "renrivan-server", isDaemon = true) {
            while (!server.isClosed) {
                val socket = runCatching { server.accept() }.getOrNull() ?: break
                thread(name = "renrivan-session", isDaemon = true) { runCatching { socket.use { serve(it) } } }
            }
        }
    }

    override fun close() = server.close()

    private fun serve(socket: Socket) {
        val input = DataInputStream(BufferedInputStream(socket.getInputStream()))
        val output = socket.getOutputStream()
        // Client hello: MAGIC, VERSION, FLAGS, UUID_LEN, UUID, PUB_KEY.
        val magic = ByteArray(4).also { input.readFully(it) }
        val version = input.readByte()
        val flags = input.readByte()
        val clientUuid = String(ByteArray(input.readUnsignedShort()).also { input.readFully(it) }, Charsets.US_ASCII)
        val clientKey = ByteArray(32).also { input.readFully(it) }
        val crypto = RenrivanCrypto()
        val keyPair = crypto.generateKeyPair()
        if (!magic.contentEquals(RenrivanFramer.MAGIC) || version != RenrivanFramer.VERSION || clientUuid != uuid) {
            output.write(serverHello(0x01, ByteArray(32)))
            return
        }
        output.write(serverHello(0x00, keyPair.publicKey.asBytes))
        output.flush()
        // The client's transmit key is this side's receive key, and the other way round.
        val keys = crypto.deriveSessionKeys(crypto.computeSharedSecret(keyPair.secretKey.asBytes, clientKey))
        val fromClient = keys.first
        val toClient = keys.second
        val timestamps = RenrivanFramer.TimestampGenerator()

        val auth = RenrivanFramer.decodeFrame(input)
        val confirmation = crypto.decrypt(auth.payload, fromClient)
        if (auth.type != FrameType.CONTROL || String(confirmation, 0, 36, Charsets.US_ASCII) != uuid) return
        val (address, mask, dns) = config
        val tunnelConfig = listOf(address, mask, dns).flatMap { ip -> InetAddress.getByName(ip).address.toList() }.toByteArray()
        send(output, FrameType.CONTROL, timestamps.now(), crypto.encrypt(tunnelConfig, toClient))
        sessions.incrementAndGet()

        val plain = flags.toInt() and RenrivanFramer.FLAG_PLAIN_MODE.toInt() != 0
        while (true) {
            val frame = RenrivanFramer.decodeFrame(input)
            when (frame.type) {
                FrameType.HEARTBEAT -> send(output, FrameType.HEARTBEAT, timestamps.now(), ByteArray(0))
                FrameType.TUNNEL_C2S -> {
                    val packet = if (plain) frame.payload else crypto.decrypt(RenrivanFramer.unpadPayload(frame.payload), fromClient)
                    val reply = swapAddresses(packet)
                    val payload = if (plain) reply else RenrivanFramer.padPayload(crypto.encrypt(reply, toClient))
                    send(output, FrameType.TUNNEL_S2C, timestamps.now(), payload)
                    packets.incrementAndGet()
                }
                else -> Unit
            }
        }
    }

    private fun serverHello(status: Int, publicKey: ByteArray): ByteArray =
        ByteBuffer.allocate(40).put(RenrivanFramer.MAGIC).put(status.toByte()).put(ByteArray(3)).put(publicKey).array()

    private fun send(output: OutputStream, type: FrameType, timestamp: Long, payload: ByteArray) = synchronized(output) {
        output.write(RenrivanFramer.encodeFrame(type, timestamp, payload))
        output.flush()
    }

    /** An IPv4 packet with source and destination swapped; the header checksum stays valid. */
    private fun swapAddresses(packet: ByteArray): ByteArray {
        val reply = packet.copyOf()
        if (reply.size >= 20) {
            packet.copyInto(reply, 12, 16, 20)
            packet.copyInto(reply, 16, 12, 16)
        }
        return reply
    }

    companion object {
        /** Runs a server on the given port (0 picks one) for the UUID and prints its link. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = RenrivanServer(args.getOrElse(0) { "00000000-0000-4000-8000-000000000001" }, args.getOrNull(1)?.toInt() ?: 0).start()
            println(server.link)
            Thread.currentThread().join()
        }
    }
}
