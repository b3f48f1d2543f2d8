package m1

import androidx.compose.ui.layout.MeasureResult

/** androidx.compose.ui.layout.MeasureResult. */
class k0_2(@JvmField val a: MeasureResult)
