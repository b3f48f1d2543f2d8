/*
 * Reads the x or y radius from a corner radius packed as two floats in one long, by unpacking both
 * halves into a CornerRadius.
 */
package z0

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2

/** CornerRadius read from its packed long. */
object a_2 {
    @JvmStatic
    fun b(radius: Long): Float = CornerRadius(unpackFloat1(radius), unpackFloat2(radius)).x

    @JvmStatic
    fun c(radius: Long): Float = CornerRadius(unpackFloat1(radius), unpackFloat2(radius)).y
}
