/*
 * Calls Compose's LazyColumn within the given composer and passes on the content lambda, which
 * b_2.content casts to a LazyListScope receiver.
 */
package z3

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import q0.b_2

/** LazyDslKt.LazyColumn with only its content given. */
object h_2 {
    @JvmStatic
    fun e(
        modifier: Any?, state: Any?, contentPadding: Any?, reverseLayout: Boolean, verticalArrangement: Any?,
        horizontalAlignment: Any?, flingBehavior: Any?, userScrollEnabled: Boolean, content: (Any?) -> Any?,
        composer: Composer, changed: Int, defaults: Int,
    ) = b_2.compose(composer) { LazyColumn(content = b_2.content<LazyListScope.() -> Unit>(content)) }
}
