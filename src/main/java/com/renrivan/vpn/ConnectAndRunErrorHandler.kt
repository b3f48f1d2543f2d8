/*
 * Records a tunnel failure into a shared reference for later reading, then stops the tunnel.
 */
package com.renrivan.vpn

import kotlin.jvm.internal.Ref

internal class ConnectAndRunErrorHandler(
    private val tunnelError: Ref.ObjectRef<Throwable?>,
    private val tun: RenrivanTunnel,
) : Function1<Throwable, Unit> {
    override fun invoke(err: Throwable) {
        tunnelError.element = err
        tun.stop()
    }
}
