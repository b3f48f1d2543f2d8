package com.renrivan.vpn

import java.net.Socket

/** Bypass the tunnel for protocol sockets (prevents routing loop). */
internal class SocketProtector(private val service: RenrivanVpnService) : (Socket) -> Unit {
    /**
     * Protected sockets send traffic over the underlying network, not through this VPN.
     */
    override fun invoke(socket: Socket) {
        service.protect(socket)
    }
}
