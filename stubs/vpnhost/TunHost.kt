/*
 * Stand-in for the host's VPN interface: Robolectric has no working VpnService.Builder.establish().
 * The shadows here record what the builder was given and return a descriptor whose other end the
 * run holds, a connected UDP socket pair on 127.0.0.1 that keeps packet boundaries as a TUN
 * device does. They need --add-opens java.base/sun.nio.ch to reach the socket's descriptor.
 */
package vpnhost

import android.os.ParcelFileDescriptor
import java.io.FileDescriptor
import java.net.InetSocketAddress
import java.nio.channels.DatagramChannel
import java.util.Collections
import java.util.IdentityHashMap

/** The interfaces the app has established, newest last, and the run's end of each. */
object TunHost {
    /** What one establish() was given; [peer] reads the packets the app sends and writes replies. */
    class Interface(
        val addresses: List<String>,
        val routes: List<String>,
        val dnsServers: List<String>,
        val mtu: Int,
        val allowedApplications: List<String>,
        val disallowedApplications: List<String>,
        val peer: DatagramChannel,
        internal val own: DatagramChannel,
    )

    val interfaces: MutableList<Interface> = Collections.synchronizedList(mutableListOf())
    internal val descriptors: MutableMap<ParcelFileDescriptor, Interface> = Collections.synchronizedMap(IdentityHashMap())

    val last: Interface? get() = interfaces.lastOrNull()

    internal fun open(
        addresses: List<String>, routes: List<String>, dnsServers: List<String>, mtu: Int,
        allowed: List<String>, disallowed: List<String>,
    ): ParcelFileDescriptor {
        val own = DatagramChannel.open().bind(InetSocketAddress("127.0.0.1", 0))
        val peer = DatagramChannel.open().bind(InetSocketAddress("127.0.0.1", 0))
        own.connect(peer.localAddress)
        peer.connect(own.localAddress)
        val record = Interface(addresses, routes, dnsServers, mtu, allowed, disallowed, peer, own)
        val descriptor = ParcelFileDescriptor(fileDescriptor(own))
        interfaces += record
        descriptors[descriptor] = record
        return descriptor
    }

    internal fun fileDescriptor(channel: DatagramChannel): FileDescriptor =
        Class.forName("sun.nio.ch.SelChImpl").getMethod("getFD").apply { isAccessible = true }.invoke(channel) as FileDescriptor

    internal fun fdValue(channel: DatagramChannel): Int =
        Class.forName("sun.nio.ch.SelChImpl").getMethod("getFDVal").apply { isAccessible = true }.invoke(channel) as Int

    /** Forgets every interface, for a new run. */
    fun reset() {
        interfaces.forEach { runCatching { it.peer.close() } }
        interfaces.clear()
        descriptors.clear()
    }
}
