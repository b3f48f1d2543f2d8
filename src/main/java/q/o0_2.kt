package q

import androidx.compose.animation.core.InfiniteTransition

/** androidx.compose.animation.core.InfiniteTransition. */
class o0_2(@JvmField val a: InfiniteTransition)
