/*
 * A single empty modifier that is also an o_2, delegating Modifier members to the Modifier
 * companion.
 */
package u0

import androidx.compose.ui.Modifier

/** Modifier.Companion, the empty modifier. */
class l_2 private constructor() : o_2, Modifier by Modifier {
    override fun equals(other: Any?) = other is l_2
    override fun hashCode() = Modifier.hashCode()

    companion object {
        @JvmField
        val b = l_2()
    }
}
