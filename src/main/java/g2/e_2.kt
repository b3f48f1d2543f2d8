package g2

import androidx.compose.ui.res.stringResource
import androidx.compose.ui.util.packFloats
import androidx.compose.runtime.Composer
import q0.b_2

/**
 * Static members that R8 merged into one class: kotlin.collections (CollectionsKt), Compose's
 * stringResource, and the Offset and CornerRadius factories, whose values are packed floats.
 */
object e_2 {
    @JvmStatic
    fun <T> C0(vararg elements: T): List<T> = listOf(*elements)

    /** CollectionsKt.throwIndexOverflow. */
    @JvmStatic
    fun e1(): Nothing = throw ArithmeticException("Index overflow has happened.")

    @JvmStatic
    fun c1(id: Int, composer: Composer): String {
        lateinit var text: String
        b_2.compose(composer) { text = stringResource(id) }
        return text
    }

    /** OffsetKt.Offset(x, y). */
    @JvmStatic
    fun f(x: Float, y: Float): Long = packFloats(x, y)

    /** CornerRadiusKt.CornerRadius(x, y). */
    @JvmStatic
    fun a(x: Float, y: Float): Long = packFloats(x, y)
}
