package z0

import androidx.compose.ui.geometry.Rect

/** androidx.compose.ui.geometry.Rect, with its fields left, top, right and bottom. */
class d_2(@JvmField val a: Float, @JvmField val b: Float, @JvmField val c: Float, @JvmField val d: Float) {
    fun c(): Float = Rect(a, b, c, d).width
}
