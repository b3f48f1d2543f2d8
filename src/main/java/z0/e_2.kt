/*
 * Builds a Compose RoundRect from four edges and four corner radii; each radius arrives as a
 * packed long that radius unpacks into x and y.
 */
package z0

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2

/** androidx.compose.ui.geometry.RoundRect, with its corner radii as packed longs. */
class e_2(
    left: Float, top: Float, right: Float, bottom: Float,
    topLeft: Long, topRight: Long, bottomRight: Long, bottomLeft: Long,
) {
    /**
     * Corner order follows RoundRect's constructor: top-left, top-right, bottom-right,
     * bottom-left.
     */
    @JvmField
    val a = RoundRect(left, top, right, bottom, radius(topLeft), radius(topRight), radius(bottomRight), radius(bottomLeft))

    private fun radius(packed: Long) = CornerRadius(unpackFloat1(packed), unpackFloat2(packed))
}
