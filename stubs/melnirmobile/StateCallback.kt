/*
 * Stand-in for the native tunnel core's gomobile binding (melnirmobile), which is not published:
 * see Melnirmobile.kt.
 */
package melnirmobile

/** Receives the core's state: 0 disconnected, 1 connecting, 2 connected, anything else an error. */
interface StateCallback {
    fun onStateChanged(code: Long, message: String?)
}
