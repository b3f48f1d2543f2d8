package com.renrivan.vpn

private object VpnAppLabel : (VpnConflictDetector.VpnApp) -> CharSequence {
    /**
     * Example: label "Foo", package "com.foo" gives "Foo (com.foo)".
     */
    override fun invoke(app: VpnConflictDetector.VpnApp): CharSequence =
        "${app.label} (${app.packageName})"
}
