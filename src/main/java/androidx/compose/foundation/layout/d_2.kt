package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import u0.o_2

/** SizeKt. */
object d_2 {
    @JvmField
    val a: o_2 = o_2.of(Modifier.fillMaxWidth())

    @JvmField
    val b: o_2 = o_2.of(Modifier.fillMaxSize())

    @JvmStatic
    fun g(modifier: Modifier, size: Float): o_2 = o_2.of(modifier.size(size.dp))

    @JvmStatic
    fun j(modifier: Modifier, width: Float): o_2 = o_2.of(modifier.width(width.dp))
}
