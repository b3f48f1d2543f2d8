package c1

import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.util.packFloats
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2
import androidx.compose.ui.geometry.Size

/** DrawContext: its size as a packed long, its canvas and its transform (field `a`). */
class b_2(private val context: DrawContext) {
    @JvmField
    val a = Transform()

    fun b(): Long = context.size.let { packFloats(it.width, it.height) }

    fun c(size: Long) {
        context.size = Size(unpackFloat1(size), unpackFloat2(size))
    }

    fun a(): Canvas = Canvas()

    /** The context's Canvas: save and restore. */
    inner class Canvas {
        fun i() = context.canvas.save()

        fun a() = context.canvas.restore()
    }

    /** The context's DrawTransform: translate, and rotate about a pivot. */
    inner class Transform {
        fun d(left: Float, top: Float) = context.transform.translate(left, top)

        fun b(pivot: Long, degrees: Float) = context.transform.rotate(degrees, z0.c_2.of(pivot))
    }
}
