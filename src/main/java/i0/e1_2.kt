package i0

import androidx.compose.runtime.MutableIntState

/** androidx.compose.runtime.MutableIntState. */
interface e1_2 : MutableIntState
