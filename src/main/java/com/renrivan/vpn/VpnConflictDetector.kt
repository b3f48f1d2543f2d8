package com.renrivan.vpn

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.VpnService
import android.provider.Settings

/** Detects when another VPN holds the tunnel, or when a revoke was recorded
 *  recently.
 *
 *  Null = show nothing (no conflict). Non-null = show banner/card. */
object VpnConflictDetector {
    /** Grace period after Renrivan stopped itself, during which a lingering
     *  VPN-type network isn't reported as a conflict. */
    private const val SELF_STOP_GRACE_MS = 6_000L

    /** How long a recorded revoke keeps being reported. */
    private const val RECENT_REVOKE_WINDOW_MS = 30 * 60 * 1000L

    private fun recentlySelfStopped(ctx: Context): Boolean {
        val last = ctx.getSharedPreferences("renrivan_vpn_conflict", Context.MODE_PRIVATE)
            .getLong("last_self_stop_at", 0L)
        // 0 is the default for a missing key, meaning no self-stop was recorded.
        if (last == 0L) return false
        return System.currentTimeMillis() - last < SELF_STOP_GRACE_MS
    }

    /** Forgets the recorded revoke. */
    fun clearRevokeFlag(ctx: Context) {
        ctx.getSharedPreferences("renrivan_vpn_conflict", Context.MODE_PRIVATE)
            .edit().remove("last_revoke_at").apply()
    }

    /** true when a revoke was recorded within the last 30 min. */
    private fun wasRecentlyRevoked(ctx: Context): Boolean {
        val last = ctx.getSharedPreferences("renrivan_vpn_conflict", Context.MODE_PRIVATE)
            .getLong("last_revoke_at", 0L)
        // 0 means no revoke is stored, for example after clearRevokeFlag.
        if (last == 0L) return false
        return System.currentTimeMillis() - last < RECENT_REVOKE_WINDOW_MS
    }

    /** Null = no conflict. Non-null = another VPN blocks the connection. */
    fun detect(ctx: Context): Conflict? {
        val state = RenrivanVpnService.state.value
        // Conflicts are reported only while disconnected, because Renrivan's own tunnel would
        // otherwise show up as a VPN-type network.
        if (state != RenrivanVpnService.VpnState.DISCONNECTED) return null
        // The grace period hides only the live check. A recorded revoke is still reported during
        // those 6 seconds.
        val liveConflict = isAnotherVpnActive(ctx) && !recentlySelfStopped(ctx)
        val historicalRevoke = wasRecentlyRevoked(ctx)
        if (!liveConflict && !historicalRevoke) return null
        // activeVpn is false when only the recorded revoke triggered the result.
        return Conflict(
            activeVpn = liveConflict,
            otherVpnApps = listOtherVpnApps(ctx),
        )
    }

    data class Conflict(val activeVpn: Boolean, val otherVpnApps: List<VpnApp>)

    data class VpnApp(val packageName: String, val label: String)

    /** Whether any network has the VPN transport. */
    fun isAnotherVpnActive(ctx: Context): Boolean {
        val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return cm.allNetworks.any { network ->
            cm.getNetworkCapabilities(network)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
        }
    }

    /** Apps registered as VPN services, excluding this one, sorted by label. */
    fun listOtherVpnApps(ctx: Context): List<VpnApp> {
        val pm = ctx.packageManager
        val intent = Intent(VpnService.SERVICE_INTERFACE)
        val resolved = try {
            // If the query is refused, the result is treated as no other VPN apps.
            pm.queryIntentServices(intent, 0)
        } catch (e: SecurityException) {
            return emptyList()
        }
        val self = ctx.packageName
        return resolved
            .mapNotNull { it.serviceInfo }
            .filter { it.permission == Manifest.permission.BIND_VPN_SERVICE && it.packageName != self }
            .map {
                VpnApp(
                    packageName = it.packageName,
                    label = try {
                        pm.getApplicationLabel(pm.getApplicationInfo(it.packageName, 0)).toString()
                    } catch (e: PackageManager.NameNotFoundException) {
                        it.packageName
                    },
                )
            }
            .distinctBy { it.packageName }
            .sortedBy { it.label.lowercase() }
    }

    /** Opens system VPN settings. Fallback to settings. */
    fun openVpnSettings(ctx: Context): Boolean {
        // NEW_TASK lets a non-Activity context start the screen.
        val vpn = Intent(Settings.ACTION_VPN_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            ctx.startActivity(vpn)
            true
        } catch (e: Exception) {
            // The general settings screen is opened if the VPN screen fails. The result is false
            // only when both attempts throw.
            try {
                ctx.startActivity(Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                true
            } catch (e2: Exception) {
                false
            }
        }
    }

}
