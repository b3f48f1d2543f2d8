/*
 * Adapts the service's protect call into a function taking a Socket.
 */
package com.renrivan.vpn

import java.net.Socket

internal class ConnectAndRunSocketProtector(
    private val service: RenrivanVpnService,
) : Function1<Socket, Boolean> {
    override fun invoke(socket: Socket): Boolean = service.protect(socket)
}
