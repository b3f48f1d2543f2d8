/*
 * Opens one client stream to a tunnel server and runs the session setup over it. connect makes a
 * TCP socket, wraps it in TLS when asked, and buffers its streams. performHandshake then exchanges
 * keys and reads the tunnel config. After that, sendFrame and receiveFrame carry framed traffic
 * over the same streams. Writes from any thread are serialized on sendLock, reads take no lock,
 * and disconnect clears every field so connect can run again.
 */
package com.renrivan.vpn

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.InetSocketAddress
import java.net.Socket
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

class RenrivanConnection {

    /**
     * Holds the TLS socket when TLS is on, otherwise the plain socket; null before connect and
     * after disconnect.
     */
    var socket: Socket? = null
        private set

    private var outputStream: OutputStream? = null
    private var inputStream: InputStream? = null
    /**
     * Shared by sendFrame and sendRaw so bytes from two writers never interleave on the buffered
     * stream.
     */
    private val sendLock = Object()

    /**
     * Volatile so a disconnect on one thread is seen by other threads that read this flag.
     */
    @Volatile
    var isConnected = false
        private set

    companion object {
        /**
         * Bounds only the TCP connect; the TLS handshake afterwards runs under READ_TIMEOUT_MS.
         */
        private const val CONNECT_TIMEOUT_MS = 10_000
        private const val READ_TIMEOUT_MS = 0 // No timeout — wait forever on reads
    }

    fun connect(
        host: String,
        port: Int,
        tlsEnabled: Boolean = true,
        sni: String = "",
        onSocket: ((Socket) -> Boolean)? = null
    ) {
        require(!isConnected) { "Already connected" }

        val rawSocket = Socket()
        // Called before connect so the callback can adjust the socket before any packet leaves;
        // with TLS it is called a second time on the wrapping socket.
        onSocket?.invoke(rawSocket)
        rawSocket.connect(InetSocketAddress(host, port), CONNECT_TIMEOUT_MS)

        if (tlsEnabled) {
            // An empty sni falls back to host, so the server name sent and checked is then the
            // connect host.
            val effectiveSni = sni.ifEmpty { host }
            val sslFactory = SSLSocketFactory.getDefault() as SSLSocketFactory
            // Layers TLS over the already connected socket; autoClose true makes closing the TLS
            // socket close the raw one too.
            val sslSocket = sslFactory.createSocket(
                rawSocket, effectiveSni, port, true
            ) as SSLSocket

            onSocket?.invoke(sslSocket)

            // Configure TLS to match Chrome browser fingerprint
            configureChromeFingerprint(sslSocket)

            sslSocket.tcpNoDelay = true
            sslSocket.keepAlive = true
            sslSocket.soTimeout = READ_TIMEOUT_MS
            // The certificate must be issued for the SNI name; without this only the chain is checked.
            sslSocket.sslParameters = sslSocket.sslParameters.apply { endpointIdentificationAlgorithm = "HTTPS" }
            // Blocks until TLS completes; if it throws, socket stays null and isConnected stays
            // false.
            sslSocket.startHandshake()
            socket = sslSocket
        } else {
            rawSocket.tcpNoDelay = true
            rawSocket.keepAlive = true
            rawSocket.soTimeout = READ_TIMEOUT_MS
            socket = rawSocket
        }

        // Buffered output holds bytes until flush, which each send method calls.
        outputStream = BufferedOutputStream(socket!!.getOutputStream())
        inputStream = BufferedInputStream(socket!!.getInputStream())

        // Set last so performHandshake and the send methods only run once both streams exist.
        isConnected = true
    }

    /**
     * The steps must run in this order: hello, fixed server hello, key agreement, encrypted auth,
     * then the encrypted config frame. One TimestampGenerator stamps the auth and its frame and is
     * returned for later frames.
     */
    fun performHandshake(uuid: String, crypto: RenrivanCrypto, isUdp: Boolean = false): HandshakeResult {
        require(isConnected) { "Not connected" }

        val keyPair = crypto.generateKeyPair()
        val ts = RenrivanFramer.TimestampGenerator()

        // The final flag byte is 1 for a UDP session and 0 otherwise.
        val hello = RenrivanFramer.encodeClientHello(uuid, keyPair.publicKey.asBytes, if (isUdp) 1.toByte() else 0.toByte())
        sendRaw(hello)

        // Server hello is a fixed 40-byte message
        val serverHelloData = readExact(40)
        val serverHello = RenrivanFramer.decodeServerHello(serverHelloData)
        if (!serverHello.isSuccess) {
            // Masks the status to 0..255 before hex, so a status byte of -1 prints as 0xff and not
            // as a negative value.
            throw ProtocolException("Server rejected handshake with status: 0x${serverHello.status.toInt().and(0xFF).toString(16)}")
        }

        val sharedSecret = crypto.computeSharedSecret(keyPair.secretKey.asBytes, serverHello.publicKey)
        val keys = crypto.deriveSessionKeys(sharedSecret)
        // The first key encrypts outgoing data and the second decrypts incoming data, as used
        // below.
        val clientSessionKey = keys.first
        val serverSessionKey = keys.second

        val authData = RenrivanFramer.encodeAuthConfirmation(uuid, ts.now())
        val encryptedAuth = crypto.encrypt(authData, clientSessionKey)
        sendFrame(RenrivanFramer.FrameType.CONTROL, ts.now(), encryptedAuth)

        val configFrame = receiveFrame()
        if (configFrame.type != RenrivanFramer.FrameType.CONTROL) {
            throw ProtocolException("Expected CONTROL frame with tunnel config, got ${configFrame.type}")
        }
        val decryptedConfig = crypto.decrypt(configFrame.payload, serverSessionKey)
        val tunnelConfig = RenrivanFramer.decodeTunnelConfig(decryptedConfig)

        return HandshakeResult(clientSessionKey, serverSessionKey, tunnelConfig, ts)
    }

    fun sendFrame(type: RenrivanFramer.FrameType, timestampMs: Long, payload: ByteArray) {
        // Encoding happens outside the lock, so only write and flush are serialized.
        val encoded = RenrivanFramer.encodeFrame(type, timestampMs, payload)
        synchronized(sendLock) {
            val stream = outputStream ?: throw IOException("Connection closed")
            stream.write(encoded)
            stream.flush()
        }
    }

    /**
     * Writes without framing; used only for the client hello, which goes out before any frame.
     */
    private fun sendRaw(data: ByteArray) {
        synchronized(sendLock) {
            val stream = outputStream ?: throw IOException("Connection closed")
            stream.write(data)
            stream.flush()
        }
    }

    fun receiveFrame(): RenrivanFramer.Frame {
        val stream = inputStream ?: throw IOException("Connection closed")
        return RenrivanFramer.decodeFrame(stream)
    }

    /**
     * A single read may return fewer bytes than asked. For example, with n = 40, reads of 25 and
     * then 15 end the loop at offset 40. End of stream before that throws.
     */
    private fun readExact(n: Int): ByteArray {
        val stream = inputStream ?: throw IOException("Connection closed")
        val buffer = ByteArray(n)
        var offset = 0
        while (offset < n) {
            val read = stream.read(buffer, offset, n - offset)
            if (read < 0) throw IOException("Connection closed while reading (got $offset of $n bytes)")
            offset += read
        }
        return buffer
    }

    /**
     * Close errors are ignored and every field is nulled, so calling this twice, or before
     * connect, does no harm.
     */
    fun disconnect() {
        isConnected = false
        try { outputStream?.close() } catch (_: IOException) {}
        try { inputStream?.close() } catch (_: IOException) {}
        try { socket?.close() } catch (_: IOException) {}
        outputStream = null
        inputStream = null
        socket = null
    }

    private fun configureChromeFingerprint(sslSocket: SSLSocket) {
        try {
            val chromeCiphers = arrayOf(
                "TLS_AES_128_GCM_SHA256",
                "TLS_AES_256_GCM_SHA384",
                "TLS_CHACHA20_POLY1305_SHA256",
                "TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256",
                "TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256",
                "TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384",
                "TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384",
                "TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256",
                "TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256",
                "TLS_RSA_WITH_AES_128_GCM_SHA256",
                "TLS_RSA_WITH_AES_256_GCM_SHA384"
            )

            val supportedCiphers = sslSocket.supportedCipherSuites.toSet()
            // filter keeps the listed order; if nothing matches, the socket keeps its default
            // suites.
            val enabledCiphers = chromeCiphers.filter { it in supportedCiphers }
            if (enabledCiphers.isNotEmpty()) {
                sslSocket.enabledCipherSuites = enabledCiphers.toTypedArray()
            }

            val chromeProtocols = arrayOf("TLSv1.3", "TLSv1.2")
            val supportedProtocols = sslSocket.supportedProtocols.toSet()
            val enabledProtocols = chromeProtocols.filter { it in supportedProtocols }
            if (enabledProtocols.isNotEmpty()) {
                sslSocket.enabledProtocols = enabledProtocols.toTypedArray()
            }

            // Looked up by reflection, so where the method is absent the exception lands in the
            // catch below and ALPN stays unset. An earlier exception also skips any later steps.
            val setAlpnMethod = sslSocket.javaClass.getMethod(
                "setApplicationProtocols",
                Array<String>::class.java
            )
            setAlpnMethod.invoke(sslSocket, arrayOf("h2", "http/1.1"))

        } catch (_: Exception) {
            // TLS fingerprinting is best-effort
        }
    }
}
