package i0

import androidx.compose.runtime.CompositionLocalMap

/** androidx.compose.runtime.CompositionLocalMap, set on a node by w2.i_2.M1. */
class r1_2(@JvmField val map: CompositionLocalMap)
