package e1

import androidx.compose.ui.graphics.vector.ImageVector

/** androidx.compose.ui.graphics.vector.ImageVector. */
class e_2(@JvmField val a: ImageVector)
