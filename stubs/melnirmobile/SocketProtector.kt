/*
 * Stand-in for the native tunnel core's gomobile binding (melnirmobile), which is not published:
 * see Melnirmobile.kt.
 */
package melnirmobile

/** Lets a core socket, given by its file descriptor, bypass the VPN. */
interface SocketProtector {
    fun protect(socketFd: Long): Boolean
}
