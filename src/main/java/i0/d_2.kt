package i0

import androidx.compose.runtime.Applier

/** androidx.compose.runtime.Applier: the composer's applier, which the inlined layouts test for. */
@Suppress("UNCHECKED_CAST")
class d_2(applier: Applier<*>) : Applier<Any?> by applier as Applier<Any?>
