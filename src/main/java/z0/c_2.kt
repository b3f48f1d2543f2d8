/*
 * Unpacks an offset stored as two floats in one long to read x or y, and adds two packed offsets,
 * packing the sum back into a long.
 */
package z0

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.util.packFloats
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2

/** Offset read from and written to its packed long. */
object c_2 {
    @JvmStatic
    fun d(offset: Long): Float = of(offset).x

    @JvmStatic
    fun e(offset: Long): Float = of(offset).y

    @JvmStatic
    fun g(offset: Long, other: Long): Long = (of(offset) + of(other)).let { packFloats(it.x, it.y) }

    @JvmStatic
    fun of(offset: Long) = Offset(unpackFloat1(offset), unpackFloat2(offset))
}
