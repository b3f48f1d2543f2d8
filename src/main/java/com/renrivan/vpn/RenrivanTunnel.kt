package com.renrivan.vpn

import android.os.ParcelFileDescriptor
import android.util.Log
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * VPN data plane. This class:
 *   1. Reads IP packets from the TUN file descriptor (outbound loop)
 *   2. Encrypts each packet with crypto.encrypt(), pads with padPayload(),
 *      and sends it as a TUNNEL_C2S frame over the connection.
 *   3. Concurrently reads incoming frames from the connection (inbound loop),
 *      strips padding, decrypts with crypto.decrypt(), and writes plaintext
 *      IP packets to the TUN fd.
 *   4. Runs a heartbeat coroutine that sends HEARTBEAT frames; the inbound
 *      loop uses HEARTBEAT responses to update lastHeartbeatRttMs.
 */
class RenrivanTunnel(
    private val vpnInterface: ParcelFileDescriptor,
    private val connection: RenrivanConnection,
    private val crypto: RenrivanCrypto,
    /** Key for client->server (TX) direction. */
    private val txKey: ByteArray,
    /** Key for server->client (RX) direction. */
    private val rxKey: ByteArray,
    private val timestampGenerator: RenrivanFramer.TimestampGenerator,
    private val plainMode: Boolean = false
) {
    companion object {
        private const val TAG = "RenrivanTunnel"
        private const val MTU = 1400
        private const val HEARTBEAT_MIN_MS = 7_000L
        private const val HEARTBEAT_MAX_MS = 13_000L
    }

    private val scope = CoroutineScope(Dispatchers.IO)
    private var outboundJob: Job? = null
    private var inboundJob: Job? = null
    private var heartbeatJob: Job? = null

    /** Total bytes sent through the TUN -> connection path. */
    val bytesSent = AtomicLong(0)

    /** Total bytes received from connection -> TUN fd path. */
    val bytesReceived = AtomicLong(0)

    /** Last measured round-trip time from a heartbeat response. */
    val lastHeartbeatRttMs = AtomicLong(-1)

    /** Timestamp when the last heartbeat was sent, used to compute RTT on response. */
    private val heartbeatSentAt = AtomicLong(0)

    /** Called when a tunnel loop encounters an error. */
    var onError: ((Throwable) -> Unit)? = null

    /** Start all tunnel loops. */
    fun start() {
        Log.i(TAG, "Starting tunnel loops")
        outboundJob = scope.launch { outboundLoop() }
        inboundJob = scope.launch { inboundLoop() }
        heartbeatJob = scope.launch { heartbeatLoop() }
    }

    /** Stop all tunnel loops. */
    fun stop() {
        Log.i(TAG, "Stopping tunnel loops")
        outboundJob?.cancel()
        inboundJob?.cancel()
        heartbeatJob?.cancel()
        outboundJob = null
        inboundJob = null
        heartbeatJob = null
    }

    /**
     * Outbound loop: read IP packets from the TUN fd, encrypt and send.
     */
    private suspend fun outboundLoop() {
        val buf = ByteArray(MTU)
        try {
            FileInputStream(vpnInterface.fileDescriptor).use { inputStream ->
                while (currentCoroutineContext().isActive) {
                    val n = inputStream.read(buf)
                    // A zero-length read is skipped and read again; only a negative result (EOF)
                    // ends the loop.
                    if (n <= 0) {
                        if (n < 0) break // EOF
                        continue
                    }

                    // Only handle IPv4 packets (version nibble == 4)
                    val version = (buf[0].toInt() shr 4) and 0xF
                    if (version != 4) continue

                    // The copy is needed because buf is reused and overwritten by the next read,
                    // while the packet is still being encrypted and sent.
                    val packet = buf.copyOf(n)
                    // This counts plaintext IP bytes, not the larger encrypted and padded frame.
                    bytesSent.addAndGet(n.toLong())

                    val frameData = if (plainMode) {
                        packet  // Plain mode: skip encryption + padding
                    } else {
                        // The packet is encrypted first and then padded, with the client-to-server
                        // key, which differs from rxKey.
                        val encrypted = crypto.encrypt(packet, txKey)
                        RenrivanFramer.padPayload(encrypted)
                    }
                    val timestampMs = timestampGenerator.now()
                    connection.sendFrame(RenrivanFramer.FrameType.TUNNEL_C2S, timestampMs, frameData)
                }
            }
        } catch (e: CancellationException) {
            // Normal shutdown
        } catch (e: IOException) {
            Log.e(TAG, "Outbound loop error", e)
            // onError runs on a Dispatchers.IO thread and may be called by more than one loop.
            onError?.invoke(e)
        } catch (e: Exception) {
            Log.e(TAG, "Outbound loop unexpected error", e)
            onError?.invoke(e)
        }
        Log.d(TAG, "Outbound loop exited")
    }

    /**
     * Inbound loop: read frames from the connection, decrypt, write to TUN fd.
     */
    private suspend fun inboundLoop() {
        try {
            FileOutputStream(vpnInterface.fileDescriptor).use { outputStream ->
                while (currentCoroutineContext().isActive) {
                    val frame = connection.receiveFrame()
                    val type = frame.type
                    val payload = frame.payload

                    when (type) {
                        RenrivanFramer.FrameType.TUNNEL_S2C -> {
                            val packet = if (plainMode) {
                                payload  // Plain mode: payload is raw IP packet
                            } else {
                                // This undoes the outbound steps in reverse order: padding is
                                // stripped first, then the packet is decrypted with the
                                // server-to-client key. The peer must use the same plainMode
                                // setting.
                                val unpadded = RenrivanFramer.unpadPayload(payload)
                                crypto.decrypt(unpadded, rxKey)
                            }
                            // This counts decrypted packet bytes, matching how bytesSent counts.
                            bytesReceived.addAndGet(packet.size.toLong())
                            outputStream.write(packet)
                            outputStream.flush()
                        }

                        RenrivanFramer.FrameType.HEARTBEAT -> {
                            val sent = heartbeatSentAt.get()
                            // Zero means no heartbeat has been sent yet, so a HEARTBEAT frame
                            // arriving before the first send is ignored. Only the latest send time
                            // is kept, so each response is measured against the most recent
                            // heartbeat.
                            if (sent > 0) {
                                val rtt = System.currentTimeMillis() - sent
                                lastHeartbeatRttMs.set(rtt)
                                Log.d(TAG, "Heartbeat RTT: ${rtt}ms")
                            }
                        }

                        RenrivanFramer.FrameType.CONTROL -> {
                            val ctrl = String(payload, Charsets.UTF_8)
                            Log.d(TAG, "Received control frame: $ctrl")
                        }

                        else -> {
                            Log.w(TAG, "Unexpected frame type: $type")
                        }
                    }
                }
            }
        } catch (e: CancellationException) {
            // Normal shutdown
        } catch (e: IOException) {
            Log.e(TAG, "Inbound loop error", e)
            onError?.invoke(e)
        } catch (e: Exception) {
            Log.e(TAG, "Inbound loop unexpected error", e)
            onError?.invoke(e)
        }
        Log.d(TAG, "Inbound loop exited")
    }

    /**
     * Heartbeat loop: send HEARTBEAT frames at randomized intervals.
     */
    private suspend fun heartbeatLoop() {
        try {
            while (currentCoroutineContext().isActive) {
                // Math.random() is in [0, 1), so the wait runs from 7000 up to just under 13000
                // ms; for example 0.5 gives 3000 + 7000 = 10000 ms.
                val intervalMs = (Math.random() * (HEARTBEAT_MAX_MS - HEARTBEAT_MIN_MS)).toLong() + HEARTBEAT_MIN_MS
                delay(intervalMs)

                // This is recorded before sending, so a fast response can never be measured
                // against an older or zero timestamp.
                heartbeatSentAt.set(System.currentTimeMillis())
                val timestampMs = timestampGenerator.now()
                connection.sendFrame(
                    RenrivanFramer.FrameType.HEARTBEAT,
                    timestampMs,
                    ByteArray(0)
                )
                Log.d(TAG, "Sent heartbeat")
            }
        } catch (e: CancellationException) {
            // Normal shutdown
        } catch (e: IOException) {
            Log.e(TAG, "Heartbeat loop error", e)
            onError?.invoke(e)
        }
        Log.d(TAG, "Heartbeat loop exited")
    }
}
