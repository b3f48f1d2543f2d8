/*
 * Exposes the start horizontal and top vertical arrangements as static fields.
 */
package u

import androidx.compose.foundation.layout.Arrangement

/** Arrangement's constants. */
object i_2 {
    @JvmField
    val a: Arrangement.Horizontal = Arrangement.Start

    @JvmField
    val c: Arrangement.Vertical = Arrangement.Top
}
