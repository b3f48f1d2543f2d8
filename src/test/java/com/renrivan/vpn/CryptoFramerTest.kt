/*
 * Checks the crypto layer and the frame codec. Two peers generate key pairs, derive matching
 * session keys and open each other's sealed messages, while tampered or misdirected messages are
 * refused. Frames, padding, hellos and the tunnel config encode and decode, and malformed input
 * raises ProtocolException or EOFException.
 */
package com.renrivan.vpn

import java.io.ByteArrayInputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CryptoFramerTest {
    @Test
    fun twoPeersAgreeOnKeysAndReadEachOthersFrames() {
        val client = RenrivanCrypto()
        val server = RenrivanCrypto()
        val c = client.generateKeyPair()
        val s = server.generateKeyPair()
        // Each side combines its own secret key with the other's public key and derives a pair of
        // keys; first carries client-to-server messages and second the replies.
        val clientKeys = client.deriveSessionKeys(client.computeSharedSecret(c.secretKey.asBytes, s.publicKey.asBytes))
        val serverKeys = server.deriveSessionKeys(server.computeSharedSecret(s.secretKey.asBytes, c.publicKey.asBytes))
        assertArrayEquals(clientKeys.first, serverKeys.first)

        val sealed = client.encrypt("ping".toByteArray(), clientKeys.first)
        assertEquals("ping", String(server.decrypt(sealed, serverKeys.first)))
        val reply = server.encrypt("pong".toByteArray(), serverKeys.second)
        assertEquals("pong", String(client.decrypt(reply, clientKeys.second)))

        // Adding one to the last byte of the sealed message must make decryption fail.
        sealed[sealed.size - 1] = (sealed.last() + 1).toByte()
        assertThrows(CryptoException::class.java) { server.decrypt(sealed, serverKeys.first) }
        // A reply sealed under the second key does not open under the first, so the two keys are
        // not interchangeable.
        assertThrows(CryptoException::class.java) { server.decrypt(reply, serverKeys.first) }
        assertThrows(CryptoException::class.java) { client.computeSharedSecret(c.secretKey.asBytes, ByteArray(32)) }
    }

    @Test
    fun framesHellosAndPaddingRoundTrip() {
        val payload = ByteArray(300) { it.toByte() }
        // The sequence number 0x1_0000_0005 is expected back as 5 just below, so only its low 32
        // bits survive the frame.
        val encoded = RenrivanFramer.encodeFrame(RenrivanFramer.FrameType.TUNNEL_C2S, 0x1_0000_0005L, payload)
        // The stream holds two copies of the frame, and decodeFrame must return the first.
        val frame = RenrivanFramer.decodeFrame(ByteArrayInputStream(encoded + encoded))
        assertEquals(RenrivanFramer.Frame(RenrivanFramer.FrameType.TUNNEL_C2S, 5, payload), frame)
        assertArrayEquals(payload, RenrivanFramer.unpadPayload(RenrivanFramer.padPayload(payload)))

        val key = ByteArray(32) { 7 }
        val hello = RenrivanFramer.encodeClientHello(UUID, key, RenrivanFramer.FLAG_PLAIN_MODE)
        // The hello is 76 bytes: the 36-character UUID read from offset 8 and the 32-byte key make
        // up 68 of them, leaving 8 more.
        assertEquals(76, hello.size)
        assertEquals(UUID, String(hello, 8, 36))
        // A server hello is the magic, then four zero bytes, then the 32-byte public key.
        val serverHello = RenrivanFramer.decodeServerHello(RenrivanFramer.MAGIC + byteArrayOf(0, 0, 0, 0) + key)
        assertArrayEquals(key, serverHello.publicKey)
        // The twelve bytes are three IPv4 addresses in order, and the signed byte -1 reads as 255.
        assertEquals(RenrivanFramer.TunnelConfig("10.8.0.2", "255.255.255.0", "1.1.1.1"),
            RenrivanFramer.decodeTunnelConfig(byteArrayOf(10, 8, 0, 2, -1, -1, -1, 0, 1, 1, 1, 1)))

        assertThrows(ProtocolException::class.java) { RenrivanFramer.decodeFrame(ByteArrayInputStream(byteArrayOf(9, 0, 0, 0, 0, 0, 0, 0, 0))) }
        assertThrows(ProtocolException::class.java) { RenrivanFramer.decodeServerHello(ByteArray(40)) }
        // Cutting the frame with its 300-byte payload to 20 bytes ends the stream partway through
        // the frame.
        assertThrows(java.io.EOFException::class.java) { RenrivanFramer.decodeFrame(ByteArrayInputStream(encoded.copyOf(20))) }
    }
}
