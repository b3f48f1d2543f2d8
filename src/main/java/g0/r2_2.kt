/*
 * Draws a Material3 Icon from the ImageVector inside an e_2.
 */
package g0

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composer
import q0.b_2

/** Material3 Icon for an ImageVector; mask bit 3 defaults the tint. */
object r2_2 {
    @JvmStatic
    fun b(icon: e1.e_2, description: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) =
        b_2.compose(composer) {
            // Bit 4 of defaults keeps the default Modifier, and bit 8 takes the tint from
            // LocalContentColor; with bit 4 clear, modifier must be non-null.
            Icon(
                icon.a,
                description,
                if (defaults and 4 != 0) Modifier else modifier!!,
                if (defaults and 8 != 0) LocalContentColor.current else Color(tint.toULong()),
            )
        }
}
