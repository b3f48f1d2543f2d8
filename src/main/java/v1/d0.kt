package v1

import androidx.compose.ui.text.TextStyle

/** androidx.compose.ui.text.TextStyle. */
class d0(@JvmField val a: TextStyle)
