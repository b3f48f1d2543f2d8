/*
 * Stand-in for the host's Quick Settings panel: Robolectric's TileService handles only the Intent
 * form of startActivityAndCollapse, which Android 14 refuses; the PendingIntent form is sent here.
 */
package vpnhost

import android.app.PendingIntent
import android.service.quicksettings.TileService
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowTileService

@Implements(TileService::class)
class ShadowQsTileService : ShadowTileService() {
    @Implementation(minSdk = 34)
    fun startActivityAndCollapse(pendingIntent: PendingIntent) = pendingIntent.send()
}
