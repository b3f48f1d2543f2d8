/*
 * Adapts a LazyItemScope to b_2: an existing b_2 is returned as it is, and other scopes are
 * wrapped by delegation and compared by their scope.
 */
package v

import androidx.compose.foundation.lazy.LazyItemScope

/** androidx.compose.foundation.lazy.LazyItemScope. */
interface b_2 : LazyItemScope {
    private class Of(private val scope: LazyItemScope) : b_2, LazyItemScope by scope {
        override fun equals(other: Any?) = other is Of && other.scope == scope
        override fun hashCode() = scope.hashCode()
    }

    companion object {
        @JvmStatic
        fun of(scope: LazyItemScope): b_2 = scope as? b_2 ?: Of(scope)
    }
}
