/*
 * Draws a Material3 TopAppBar with a title and a navigation icon taken from untyped arguments.
 */
package g0

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import q0.b_2

/** Material3 TopAppBar with a title and a navigation icon. */
object u0_2 {
    /**
     * The OptIn covers TopAppBar's experimental Material3 API marker.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    fun b(
        title: Any, modifier: Any?, navigationIcon: Any, actions: Any?, windowInsets: Any?, colors: Any?,
        composer: Composer, changed: Int, defaults: Int,
    ) = b_2.compose(composer) {
        TopAppBar(
            title = b_2.content<@Composable () -> Unit>(title),
            navigationIcon = b_2.content<@Composable () -> Unit>(navigationIcon),
        )
    }
}
