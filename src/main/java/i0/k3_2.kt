package i0

import androidx.compose.runtime.CompositionLocal

/** A ProvidableCompositionLocal, consumed through q_2.m. */
class k3_2(@JvmField val a: CompositionLocal<*>)
