/*
 * Reads the width, the height or the smaller of the two from a size packed as two floats in one
 * long, through a Compose Size.
 */
package z0

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2

/** Size read from its packed long. */
object f_2 {
    @JvmStatic
    fun b(size: Long): Float = of(size).height

    @JvmStatic
    fun c(size: Long): Float = of(size).minDimension

    @JvmStatic
    fun d(size: Long): Float = of(size).width

    @JvmStatic
    fun of(size: Long) = Size(unpackFloat1(size), unpackFloat2(size))
}
