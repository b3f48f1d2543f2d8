/*
 * Stand-in for the host's Quick Settings panel: Robolectric's StatusBarManager has no
 * requestAddTileService. The request is recorded and the user's answer is "added".
 */
package vpnhost

import android.app.StatusBarManager
import android.content.ComponentName
import android.graphics.drawable.Icon
import java.util.concurrent.Executor
import java.util.function.Consumer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowStatusBarManager

@Implements(StatusBarManager::class)
class ShadowTileRequests : ShadowStatusBarManager() {
    @Implementation(minSdk = 33)
    fun requestAddTileService(component: ComponentName, label: CharSequence, icon: Icon, executor: Executor, callback: Consumer<Int>) {
        requests += component
        executor.execute { callback.accept(StatusBarManager.TILE_ADD_REQUEST_RESULT_TILE_ADDED) }
    }

    companion object {
        /** The tile services that asked to be added. */
        val requests: MutableList<ComponentName> = mutableListOf()
    }
}
