/*
 * Lets any Compose Modifier be used where an o_2 is expected: of returns an o_2 unchanged and
 * wraps anything else by delegation.
 */
package u0

import androidx.compose.ui.Modifier

/** androidx.compose.ui.Modifier; the code's modifiers are real ones. */
interface o_2 : Modifier {
    private class Of(private val modifier: Modifier) : o_2, Modifier by modifier {
        /**
         * Equal wrappers wrap equal modifiers, and hash and text come from the wrapped modifier.
         */
        override fun equals(other: Any?) = other is Of && other.modifier == modifier
        override fun hashCode() = modifier.hashCode()
        override fun toString() = modifier.toString()
    }

    companion object {
        @JvmStatic
        fun of(modifier: Modifier): o_2 = modifier as? o_2 ?: Of(modifier)
    }
}
