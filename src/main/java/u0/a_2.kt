/*
 * Holds two Compose alignment constants ready for Java callers.
 */
package u0

import androidx.compose.ui.Alignment

/** Alignment.Companion's constants. */
object a_2 {
    @JvmField
    val n = f_2(Alignment.CenterVertically)

    @JvmField
    val o: Alignment.Horizontal = Alignment.Start
}
