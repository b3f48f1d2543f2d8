package u0

import androidx.compose.ui.Alignment

/** Alignment.Vertical. */
class f_2(@JvmField val a: Alignment.Vertical)
