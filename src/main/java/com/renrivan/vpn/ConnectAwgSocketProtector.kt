/*
 * Implements the native library's socket protector by narrowing the descriptor to Int for the
 * service's protect.
 */
package com.renrivan.vpn

import melnirmobile.SocketProtector

internal class ConnectAwgSocketProtector(
    private val service: RenrivanVpnService,
) : SocketProtector {
    override fun protect(socketFd: Long): Boolean {
        return service.protect(socketFd.toInt())
    }
}
