/*
 * Stand-in for the host's VPN interface (see TunHost.kt): the descriptors that TunHost hands out
 * are real sockets, which Robolectric's file-backed ParcelFileDescriptor does not know.
 */
package vpnhost

import android.os.ParcelFileDescriptor
import java.io.FileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowParcelFileDescriptor

@Implements(ParcelFileDescriptor::class)
class ShadowTunDescriptor : ShadowParcelFileDescriptor() {
    @RealObject
    private lateinit var descriptor: ParcelFileDescriptor

    private val tun get() = TunHost.descriptors[descriptor]

    @Implementation
    override fun getFileDescriptor(): FileDescriptor = tun?.let { TunHost.fileDescriptor(it.own) } ?: super.getFileDescriptor()

    @Implementation
    override fun getFd(): Int = tun?.let { TunHost.fdValue(it.own) } ?: super.getFd()

    @Implementation
    override fun close() {
        val tun = TunHost.descriptors.remove(descriptor) ?: return super.close()
        tun.own.close()
    }
}
