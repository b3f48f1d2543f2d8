package q

import androidx.compose.animation.core.InfiniteRepeatableSpec

/** androidx.compose.animation.core.InfiniteRepeatableSpec. */
class i0_2(@JvmField val a: InfiniteRepeatableSpec<Float>)
