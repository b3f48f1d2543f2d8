package a1

import android.graphics.RectF
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Path

/**
 * androidx.compose.ui.graphics.AndroidPath, with its private fields: the platform path `a` and
 * the RectF `b` that addArc reuses.
 */
class j_2 : e0 {
    override val path: Path = AndroidPath()

    @JvmField
    val a: android.graphics.Path = (path as AndroidPath).internalPath

    @JvmField
    var b: RectF? = null

    fun d(x: Float, y: Float) = path.moveTo(x, y)

    fun c(x: Float, y: Float) = path.lineTo(x, y)

    fun b(roundRect: z0.e_2) = path.addRoundRect(roundRect.a)

    companion object {
        /** AndroidPath's check that a rect to add an arc for holds no NaN. */
        @JvmStatic
        fun a(rect: z0.d_2) {
            check(!rect.a.isNaN() && !rect.b.isNaN() && !rect.c.isNaN() && !rect.d.isNaN()) {
                "Invalid rectangle, make sure no value is NaN"
            }
        }
    }
}
