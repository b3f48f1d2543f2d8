/*
 * Carries the send and receive keys, together with the tunnel settings and timestamp source, that
 * a handshake produces.
 */
package com.renrivan.vpn

data class HandshakeResult(
    val txKey:              ByteArray,
    val rxKey:              ByteArray,
    val tunnelConfig:       RenrivanFramer.TunnelConfig,
    val timestampGenerator: RenrivanFramer.TimestampGenerator
) {
    /**
     * Arrays compare by content; timestampGenerator is left out of both equality and hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HandshakeResult) return false
        return txKey.contentEquals(other.txKey) &&
                rxKey.contentEquals(other.rxKey) &&
                tunnelConfig == other.tunnelConfig
    }
    override fun hashCode(): Int {
        var res = txKey.contentHashCode()
        res = 31 * res + rxKey.contentHashCode()
        res = 31 * res + tunnelConfig.hashCode()
        return res
    }
}
