package m1

import androidx.compose.ui.layout.MeasurePolicy

/** androidx.compose.ui.layout.MeasurePolicy. */
class j0_2(@JvmField val a: MeasurePolicy)
