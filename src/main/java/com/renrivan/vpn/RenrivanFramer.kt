package com.renrivan.vpn

import java.io.EOFException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.random.Random

/**
 * RenrivanFramer - Binary protocol framing.
 * 
 * Frame format: [1 Type][4 Length][4 Timestamp][Payload...]
 * All multi-byte integers are Big Endian.
 * Header size: 9 bytes (fixed)
 * 
 * The timestamp is a synthetic 32-bit value representing a 90kHz clock (like video RTP).
 * It wraps around every ~13 hours.
 */
object RenrivanFramer {
    
    const val VERSION: Byte = 0x02
    const val FLAG_PLAIN_MODE: Byte = 0x01
    val MAGIC = byteArrayOf('M'.code.toByte(), 'E'.code.toByte(), 'L'.code.toByte(), 'N'.code.toByte())
    
    const val MAX_PAYLOAD_SIZE = 65535  
    const val FRAME_HEADER_SIZE = 9  

    /**
     * Prefixes the data with its 4-byte big-endian length and appends random padding.
     * Structure: [Length 4b][RealData][RandomData]
     */

    fun padPayload(data: ByteArray): ByteArray {
        val headerSize = 4 
        val currentTotal = headerSize + data.size
        // Block size is drawn from 64..256 inclusive, so padded lengths do not fall on one fixed
        // grid.
        val blockSize = Random.nextInt(193) + 64
        // Rounds up to whole blocks; e.g. 100 data bytes plus the 4-byte prefix is 104, which with
        // block 64 becomes 128.
        var targetSize = ((currentTotal + blockSize - 1) / blockSize) * blockSize
        // Adds 0..3 extra blocks, so the same input can produce different sizes on each call.
        targetSize += Random.nextInt(4) * blockSize
        // Floor of 200 bytes; the 128 above becomes 200, leaving 96 random padding bytes.
        if (targetSize < 200) targetSize = 200
        if (targetSize < currentTotal) targetSize = currentTotal
        if (targetSize > 50000) targetSize = 50000

        val paddedBuf = ByteArray(targetSize)
        // The big-endian prefix counts only the real data, which is how unpadPayload finds where
        // the padding starts.
        paddedBuf[0] = (data.size ushr 24).toByte()
        paddedBuf[1] = (data.size ushr 16).toByte()
        paddedBuf[2] = (data.size ushr 8).toByte()
        paddedBuf[3] = data.size.toByte()
        System.arraycopy(data, 0, paddedBuf, headerSize, data.size)
        // Padding runs from the end of the real data to targetSize, and is zero when the two are
        // equal.
        val paddingSize = targetSize - currentTotal
        if (paddingSize > 0) {
            val padding = ByteArray(paddingSize)
            Random.nextBytes(padding)
            System.arraycopy(padding, 0, paddedBuf, currentTotal, paddingSize)
        }
        return paddedBuf
    }

    fun unpadPayload(padded: ByteArray): ByteArray {
        require(padded.size >= 4) { "Padded data too short" }
        // Reads the 4-byte big-endian prefix written by padPayload; everything after the counted
        // data is discarded.
        val originalSize = ((padded[0].toInt() and 0xFF) shl 24) or
                          ((padded[1].toInt() and 0xFF) shl 16) or
                          ((padded[2].toInt() and 0xFF) shl 8) or
                          (padded[3].toInt() and 0xFF)
        val endIndex = 4 + originalSize
        // Rejects a prefix that claims more bytes than the buffer holds.
        require(endIndex <= padded.size) { 
            "Padded data truncated: claims $originalSize bytes but only ${padded.size - 4} available" 
        }
        return padded.copyOfRange(4, endIndex)
    }
    
    /**
     * Frame types.
     */
    enum class FrameType(val code: Byte) {
        TUNNEL_C2S(0x01),  // Tunnel Packet (Client -> Server)
        TUNNEL_S2C(0x02),  // Tunnel Packet (Server -> Client)
        HEARTBEAT(0x03),   // Keepalive
        CONTROL(0x04);     // Control Frame
        
        companion object {
            /**
             * Any byte outside the four codes raises a ProtocolException rather than returning
             * null.
             */
            fun fromCode(code: Byte): FrameType {
                return entries.find { it.code == code }
                    ?: throw ProtocolException("Unknown frame type: 0x${code.toInt().and(0xFF).toString(16)}")
            }
        }
    }
    
    /**
     * Decoded frame data.
     */
    data class Frame(
        val type: FrameType,
        val timestamp: Long,
        val payload: ByteArray
    ) {
        /**
         * Array fields compare by identity by default, so equality and hashing use the payload
         * contents instead.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Frame) return false
            return type == other.type && timestamp == other.timestamp && payload.contentEquals(other.payload)
        }
        
        override fun hashCode(): Int {
            var result = type.hashCode()
            result = 31 * result + timestamp.hashCode()
            result = 31 * result + payload.contentHashCode()
            return result
        }
    }
    
    /**
     * Server Hello response data.
     * Format: [1 Status][3 Reserved][32 PublicKey]
     */
    data class ServerHello(
        val status: Byte,
        val publicKey: ByteArray  // 32 bytes
    ) {
        /**
         * Only status 0 counts as success; every other value makes this false.
         */
        val isSuccess: Boolean get() = status == 0x00.toByte()
        
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ServerHello) return false
            return status == other.status && publicKey.contentEquals(other.publicKey)
        }
        
        override fun hashCode(): Int {
            var result = status.hashCode()
            result = 31 * result + publicKey.contentHashCode()
            return result
        }
    }
    
    /**
     * Tunnel configuration from server.
     */
    data class TunnelConfig(
        val ip: String,
        val mask: String,
        val dns: String
    )
    
    // -------------------------------------------------------------------------
    // Timestamp Generator (Client-side)
    // -------------------------------------------------------------------------

    /**
     * Generates 90kHz timestamps for outgoing frames.
     * 
     * Precision: ~11 microseconds per tick.
     * Wraps every ~13 hours.
     */
    class TimestampGenerator {
        private val startNanos = System.nanoTime()
        /**
         * 2700 ticks at 90 kHz is 30 ms, so each timestamp is shifted by up to ±30 ms.
         */
        private val jitterRange = 2700
        fun now(): Long {
            val nanos = System.nanoTime() - startNanos
            // 90,000 per 10^9 reduced to 9 per 10^5, so the product stays in range; one second
            // elapsed gives 90,000 ticks.
            var ticks = nanos * 9 / 100_000
            // Jitter can push early values below zero; the mask below maps them into range, e.g.
            // -5 becomes 4294967291.
            ticks += Random.nextInt(-jitterRange, jitterRange + 1)
            // Keeps the low 32 bits to fit the 4-byte frame field; 2^32 ticks at 90 kHz is about
            // 13.25 hours.
            return ticks and 0xFFFFFFFF
        }
    }
    
    // -------------------------------------------------------------------------
    // Client Hello
    // Format: [MAGIC "MELN" (4b)][VERSION 0x02 (1b)][FLAGS (1b)][UUID_LEN (2b)][UUID (36b)][PUB_KEY (32b)]
    // -------------------------------------------------------------------------
    fun encodeClientHello(uuid: String, publicKey: ByteArray, flags: Byte = 0): ByteArray {
        require(uuid.length == 36) { "UUID must be 36 characters (standard format)" }
        require(publicKey.size == 32) { "Public key must be 32 bytes" }
        
        // The length check counts chars; US-ASCII gives one byte per char, so the message is
        // 4+1+1+2+36+32 = 76 bytes.
        val uuidBytes = uuid.toByteArray(Charsets.US_ASCII)
        val uuidLen = uuidBytes.size.toShort()
        val totalSize = 4 + 1 + 1 + 2 + uuidLen + 32
        val buffer = ByteBuffer.allocate(totalSize).order(ByteOrder.BIG_ENDIAN)
        
        buffer.put(MAGIC)
        buffer.put(VERSION)
        buffer.put(flags)        
        buffer.putShort(uuidLen)
        buffer.put(uuidBytes)
        buffer.put(publicKey)
        
        // allocate sizes the backing array to exactly totalSize, so array() returns the whole
        // message.
        return buffer.array()
    }

    fun encodeAuthConfirmation(uuid: String, timestamp: Long): ByteArray {
        require(uuid.length == 36) { "UUID must be 36 characters" }
        // 36 UUID bytes followed by an 8-byte big-endian timestamp make 44.
        val buffer = ByteBuffer.allocate(44).order(ByteOrder.BIG_ENDIAN)
        val uuidBytes = uuid.toByteArray(Charsets.US_ASCII)
        buffer.put(uuidBytes)
        buffer.putLong(timestamp)
        return buffer.array()
    }
    
    /**
     * Parses Server Hello from response bytes.
     * Throws ProtocolException if magic bytes don't match.
     * 
     * Format: [MAGIC "MELN" (4b)][STATUS (1b)][RESERVED (3b)][PUB_KEY (32b)]
     */
    fun decodeServerHello(data: ByteArray): ServerHello {
        // 4 magic + 1 status + 3 reserved + 32 key = 40 bytes; any trailing bytes are ignored.
        if (data.size < 40) {
            throw ProtocolException("Server Hello too short: ${data.size} bytes, expected 40")
        }
        
        val buffer = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN)
        val magic = ByteArray(4)
        buffer.get(magic)
        
        if (!magic.contentEquals(MAGIC)) {
            throw ProtocolException("Invalid magic: expected MELN, got ${String(magic)}")
        }
        
        val status = buffer.get()
        // Reserved bytes are read only to advance the position, and their values are not checked.
        buffer.get()  // reserved byte 1
        buffer.get()  // reserved byte 2
        buffer.get()  // reserved byte 3
        
        val publicKey = ByteArray(32)
        buffer.get(publicKey)
        
        return ServerHello(status, publicKey)
    }
    
    // -------------------------------------------------------------------------
    // Tunnel Config
    // Format: [IP (4b)][MASK (4b)][DNS (4b)]
    // -------------------------------------------------------------------------
    fun decodeTunnelConfig(data: ByteArray): TunnelConfig {
        // Three IPv4 addresses of 4 bytes each; bytes after the 12th are ignored.
        if (data.size < 12) {
            throw ProtocolException("Tunnel config too short: ${data.size} bytes, expected 12")
        }
        
        fun bytesToIP(offset: Int): String {
            // Masking with 0xFF makes bytes above 127 print as 128..255 instead of as negative
            // numbers.
            return "${data[offset].toInt() and 0xFF}." +
                   "${data[offset + 1].toInt() and 0xFF}." +
                   "${data[offset + 2].toInt() and 0xFF}." +
                   "${data[offset + 3].toInt() and 0xFF}"
        }
        
        return TunnelConfig(
            ip = bytesToIP(0),
            mask = bytesToIP(4),
            dns = bytesToIP(8)
        )
    }
    
    // -------------------------------------------------------------------------
    // Frame Encoding
    // Frame: [Type (1b)][Length (4b)][Timestamp (4b)][Payload (N bytes)]
    // Header is exactly 9 bytes
    // -------------------------------------------------------------------------
    fun encodeFrame(type: FrameType, timestamp: Long, payload: ByteArray): ByteArray {
        // Uses the same limit that decodeFrame enforces, so any frame written here can be read
        // back.
        if (payload.size > MAX_PAYLOAD_SIZE) {
            throw IllegalArgumentException("Payload too large: ${payload.size} bytes (max $MAX_PAYLOAD_SIZE)")
        }
        
        val totalSize = FRAME_HEADER_SIZE + payload.size
        val buffer = ByteBuffer.allocate(totalSize).order(ByteOrder.BIG_ENDIAN)
        
        buffer.put(type.code)
        buffer.putInt(payload.size)
        // Only the low 32 bits are sent; decodeFrame widens them back as unsigned.
        buffer.putInt((timestamp and 0xFFFFFFFFL).toInt())
        buffer.put(payload)
        
        return buffer.array()
    }
    
    /**
     * Reads and decodes a single frame from input stream.
     * Handles partial reads to ensure correct parsing.
     */
    fun decodeFrame(input: InputStream): Frame {
        val headerBytes = readExact(input, FRAME_HEADER_SIZE)
        val buffer = ByteBuffer.wrap(headerBytes).order(ByteOrder.BIG_ENDIAN)
        
        val typeCode = buffer.get()
        val type = FrameType.fromCode(typeCode)
        
        val lengthInt = buffer.getInt()
        // The length is read as unsigned, so a value with the top bit set fails the size check
        // instead of turning negative.
        val length = lengthInt.toLong() and 0xFFFFFFFFL
        val timestampInt = buffer.getInt()
        val timestamp = timestampInt.toLong() and 0xFFFFFFFFL

        // The check runs before allocation, so a bad header cannot request a huge buffer.
        if (length > MAX_PAYLOAD_SIZE) {
            throw ProtocolException("Payload too large: $length bytes (max $MAX_PAYLOAD_SIZE)")
        }
        
        // A zero-length frame reads nothing more from the stream.
        val payload = if (length > 0) {
            readExact(input, length.toInt())
        } else {
            ByteArray(0)
        }
        
        return Frame(type, timestamp, payload)
    }
    
    /**
     * Reads exactly the specified number of bytes from an InputStream.
     * Blocks until all bytes are read or EOF is reached.
     * 
     * @throws EOFException if stream ends before all bytes are read
     */
    private fun readExact(stream: InputStream, count: Int): ByteArray {
        val buffer = ByteArray(count)
        var bytesRead = 0
        
        while (bytesRead < count) {
            // read may return fewer bytes than requested, so the loop continues until the buffer
            // is full.
            val n = stream.read(buffer, bytesRead, count - bytesRead)
            // A negative return means end of stream, and the bytes read so far are discarded with
            // the exception.
            if (n < 0) {
                throw EOFException("Expected $count bytes, got $bytesRead before EOF")
            }
            bytesRead += n
        }
        
        return buffer
    }
}
