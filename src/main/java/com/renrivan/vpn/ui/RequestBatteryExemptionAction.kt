/*
 * Opens the system prompt that exempts this package from battery optimizations, addressing the
 * package through a package: URI built from its name.
 */
package com.renrivan.vpn.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

internal class RequestBatteryExemptionAction(
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        val request = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            .setData(Uri.parse("package:${context.packageName}"))
        try {
            context.startActivity(request)
        } catch (_: Exception) {
            // If the direct request throws for any reason, this falls back to the general battery
            // optimization settings screen; a failure there is ignored.
            try {
                context.startActivity(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
            } catch (_: Exception) {}
        }
    }
}
