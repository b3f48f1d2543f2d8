/*
 * Stand-in for the host's VPN interface (see TunHost.kt): the builder records what it is given
 * (Android's own parsing needs its libcore) and establish() returns the descriptor of a socket pair.
 */
package vpnhost

import android.content.pm.PackageManager
import android.net.VpnService
import android.os.ParcelFileDescriptor
import java.net.InetAddress
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

@Implements(VpnService.Builder::class)
class ShadowVpnServiceBuilder {
    @RealObject
    private lateinit var builder: VpnService.Builder

    private val addresses = mutableListOf<String>()
    private val routes = mutableListOf<String>()
    private val dnsServers = mutableListOf<String>()
    private val allowed = mutableListOf<String>()
    private val disallowed = mutableListOf<String>()
    private var mtu = 0

    @Implementation
    fun addAddress(address: String, prefixLength: Int): VpnService.Builder = record(addresses, "${numeric(address)}/$prefixLength")

    @Implementation
    fun addRoute(address: String, prefixLength: Int): VpnService.Builder = record(routes, "${numeric(address)}/$prefixLength")

    @Implementation
    fun addDnsServer(address: String): VpnService.Builder = record(dnsServers, numeric(address))

    /**
     * Any MTU is kept here, unlike Android, which throws IllegalArgumentException for zero or
     * less.
     */
    @Implementation
    fun setMtu(mtu: Int): VpnService.Builder = builder.also { this.mtu = mtu }

    /**
     * The session name is dropped here; Android shows it in system dialogs and notifications.
     */
    @Implementation
    fun setSession(session: String): VpnService.Builder = builder

    /**
     * Allowed and disallowed apps may both be added here, unlike Android, which throws
     * UnsupportedOperationException.
     */
    @Implementation
    fun addAllowedApplication(packageName: String): VpnService.Builder = record(allowed, installed(packageName))

    @Implementation
    fun addDisallowedApplication(packageName: String): VpnService.Builder = record(disallowed, installed(packageName))

    @Implementation
    fun establish(): ParcelFileDescriptor? {
        if (VpnService.prepare(RuntimeEnvironment.getApplication()) != null) return null
        return TunHost.open(addresses.toList(), routes.toList(), dnsServers.toList(), mtu, allowed.toList(), disallowed.toList())
    }

    private fun record(list: MutableList<String>, value: String): VpnService.Builder = builder.also { list += value }

    /** A numeric address, checked as the platform checks it. */
    private fun numeric(address: String): String {
        require(address.isNotEmpty() && address.all { it.isDigit() || it in "abcdefABCDEF.:" }) { "Bad address: $address" }
        return InetAddress.getByName(address).hostAddress!!
    }

    /** The platform refuses apps that are not installed. */
    private fun installed(packageName: String): String {
        RuntimeEnvironment.getApplication().packageManager.getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(0))
        return packageName
    }
}
