/*
 * Lets library padding values be passed as r0_2; of wraps one, and every measurement is delegated
 * to it.
 */
package u

import androidx.compose.foundation.layout.PaddingValues

/** androidx.compose.foundation.layout.PaddingValues. */
interface r0_2 : PaddingValues {
    private class Of(private val padding: PaddingValues) : r0_2, PaddingValues by padding {
        /**
         * Wrappers around equal paddings are equal, so wrapping twice does not break comparisons.
         */
        override fun equals(other: Any?) = other is Of && other.padding == padding
        override fun hashCode() = padding.hashCode()
    }

    companion object {
        @JvmStatic
        fun of(padding: PaddingValues): r0_2 = Of(padding)
    }
}
