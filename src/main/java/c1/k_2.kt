package c1

import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke

/** Stroke(width, miter, cap, join) with its default mask; caps and joins as their int values. */
class k_2(width: Float, miter: Float, cap: Int, join: Int, defaults: Int) {
    @JvmField
    val a = Stroke(
        width = width,
        miter = if (defaults and 2 != 0) Stroke.DefaultMiter else miter,
        cap = if (defaults and 4 != 0) Stroke.DefaultCap else cap(cap),
        join = if (defaults and 8 != 0) Stroke.DefaultJoin else listOf(StrokeJoin.Miter, StrokeJoin.Round, StrokeJoin.Bevel)[join],
    )

    companion object {
        fun cap(value: Int) = listOf(StrokeCap.Butt, StrokeCap.Round, StrokeCap.Square)[value]
    }
}
