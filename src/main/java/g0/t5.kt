/*
 * Draws a Material3 Scaffold from untyped slot arguments and a mask of defaulted ones.
 */
package g0

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import q0.b_2

/** Material3 Scaffold with the modifier, top bar, bottom bar and content the mask leaves given. */
object t5 {
    /**
     * Used as the empty slot when the mask defaults a bar, so Scaffold still gets a lambda.
     */
    private val none: @Composable () -> Unit = {}

    @JvmStatic
    fun b(
        modifier: Modifier?, topBar: Any?, bottomBar: Any?, snackbarHost: Any?, floatingActionButton: Any?,
        floatingActionButtonPosition: Int, containerColor: Long, contentColor: Long, contentWindowInsets: Any?,
        content: Any, composer: Composer, changed: Int, defaults: Int,
    ) = b_2.compose(composer) {
        // Bits 1, 2 and 4 default the modifier, top bar and bottom bar, and a clear bit needs that
        // argument non-null. With defaults = 6, the caller's modifier is used and both bars are
        // empty.
        Scaffold(
            modifier = if (defaults and 1 != 0) Modifier else modifier!!,
            topBar = if (defaults and 2 != 0) none else b_2.content(topBar!!),
            bottomBar = if (defaults and 4 != 0) none else b_2.content(bottomBar!!),
            content = b_2.content<@Composable (PaddingValues) -> Unit>(content),
        )
    }
}
