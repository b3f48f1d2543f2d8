package v

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

/** LazyListIntervalContent: the LazyColumn content scope, with its interval list `n`. */
@Suppress("UNCHECKED_CAST")
class i_2(private val scope: LazyListScope) : a0_2, LazyListScope by scope {
    @JvmField
    val n = Intervals()

    /** MutableIntervalList: adding an interval adds its items to the list. */
    inner class Intervals {
        fun a(count: Int, interval: f_2) {
            scope.items(
                count,
                interval.key as ((Int) -> Any)?,
                interval.type as (Int) -> Any?,
                q0.b_2.content<@Composable LazyItemScope.(Int) -> Unit>(interval.item),
            )
        }
    }
}
