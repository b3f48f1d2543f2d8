/*
 * Adapts a Compose ColumnScope to u_2: of returns a scope that already is a u_2 as it is, and
 * wraps any other by delegation.
 */
package u

import androidx.compose.foundation.layout.ColumnScope

/** androidx.compose.foundation.layout.ColumnScope. */
interface u_2 : ColumnScope {
    private class Of(private val scope: ColumnScope) : u_2, ColumnScope by scope {
        /**
         * Two wrappers are equal when their wrapped scopes are equal.
         */
        override fun equals(other: Any?) = other is Of && other.scope == scope
        override fun hashCode() = scope.hashCode()
    }

    companion object {
        @JvmStatic
        fun of(scope: ColumnScope): u_2 = scope as? u_2 ?: Of(scope)
    }
}
