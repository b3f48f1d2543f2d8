package m1

import androidx.compose.ui.layout.Placeable

/** androidx.compose.ui.layout.Placeable, with its width `h` and height `i`. */
class w0_2(@JvmField val placeable: Placeable) {
    @JvmField
    val h = placeable.width

    @JvmField
    val i = placeable.height
}
