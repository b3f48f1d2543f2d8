package q

import androidx.compose.animation.core.Easing

/** androidx.compose.animation.core.Easing. */
class b0_2(@JvmField val a: Easing)
