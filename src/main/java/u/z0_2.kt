/*
 * Adapts a Compose RowScope to z0_2 in the same way, and gives a modifier weight 1 inside a given
 * row scope.
 */
package u

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier
import u0.o_2

/** androidx.compose.foundation.layout.RowScope. */
interface z0_2 : RowScope {
    private class Of(private val scope: RowScope) : z0_2, RowScope by scope {
        /**
         * Equality and hash follow the wrapped scope, so wrapping one scope twice gives equal
         * wrappers.
         */
        override fun equals(other: Any?) = other is Of && other.scope == scope
        override fun hashCode() = scope.hashCode()
    }

    companion object {
        @JvmStatic
        fun of(scope: RowScope): z0_2 = scope as? z0_2 ?: Of(scope)

        /** RowScope.weight(1f) on the given scope. */
        @JvmStatic
        fun a(scope: RowScope, modifier: Modifier): o_2 = o_2.of(with(scope) { modifier.weight(1f) })
    }
}
