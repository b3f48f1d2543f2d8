/*
 * Closes one connection's references through the service, as a suspending step.
 */
package com.renrivan.vpn

internal class CleanupConnectionBlocking(
    private val service: RenrivanVpnService,
    private val refs: RenrivanVpnService.ConnRefs,
) {
    suspend fun execute() {
        service.closeConnectionRefs(refs)
    }
}
