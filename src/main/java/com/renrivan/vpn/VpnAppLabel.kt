/*
 * Formats a VPN app for display as its label, then its package name in parentheses.
 */
package com.renrivan.vpn

internal object VpnAppLabel : (VpnConflictDetector.VpnApp) -> CharSequence {
    override fun invoke(app: VpnConflictDetector.VpnApp): CharSequence =
        "${app.label} (${app.packageName})"
}
