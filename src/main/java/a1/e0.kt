package a1

import androidx.compose.ui.graphics.Path

/** androidx.compose.ui.graphics.Path. */
interface e0 {
    val path: Path
}
