/*
 * Draws a Material3 navigation bar and its items from untyped arguments; an item uses selected,
 * onClick, icon and label.
 */
package g0

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import q0.b_2

/** Material3 NavigationBar and NavigationBarItem. */
object o4_2 {
    @JvmStatic
    fun a(
        modifier: Any?, containerColor: Long, contentColor: Long, tonalElevation: Float, windowInsets: Any?,
        content: Any, composer: Composer, changed: Int, defaults: Int,
    ) = b_2.compose(composer) {
        NavigationBar(content = b_2.content<@Composable RowScope.() -> Unit>(content))
    }

    @JvmStatic
    fun b(
        scope: RowScope, selected: Boolean, onClick: () -> Any?, icon: Any, modifier: Any?, enabled: Boolean,
        label: Any?, alwaysShowLabel: Boolean, colors: Any?, interactionSource: Any?,
        composer: Composer, changed: Int, defaults: Int,
    ) = b_2.compose(composer) {
        with(scope) {
            // with(scope) supplies the RowScope receiver NavigationBarItem needs. The onClick
            // wrapper drops the callback's result to fit () -> Unit, and a null label draws no
            // label.
            NavigationBarItem(
                selected = selected,
                onClick = { onClick() },
                icon = b_2.content(icon),
                label = label?.let { b_2.content<@Composable () -> Unit>(it) },
            )
        }
    }
}
