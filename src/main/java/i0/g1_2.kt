package i0

import androidx.compose.runtime.MutableState

/** androidx.compose.runtime.MutableState. */
interface g1_2 : MutableState<Any?>
