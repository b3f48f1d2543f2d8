package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composer
import q0.b_2
import u0.o_2

/** PaddingKt and SpacerKt. */
object c_2 {
    @JvmStatic
    fun j(modifier: Modifier, padding: PaddingValues): o_2 = o_2.of(modifier.padding(padding))

    @JvmStatic
    fun k(modifier: Modifier, all: Float): o_2 = o_2.of(modifier.padding(all.dp))

    @JvmStatic
    fun l(modifier: Modifier, horizontal: Float, vertical: Float): o_2 =
        o_2.of(modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp))

    @JvmStatic
    fun c(modifier: Modifier, composer: Composer) = b_2.compose(composer) { Spacer(modifier) }
}
