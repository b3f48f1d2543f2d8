package c1

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.util.packFloats
import z0.c_2

/** androidx.compose.ui.graphics.drawscope.DrawScope, with its sizes as packed longs and the draw calls. */
interface g_2 : DrawScope {
    fun e(): Long = size.let { packFloats(it.width, it.height) }

    fun u(): Long = center.let { packFloats(it.x, it.y) }

    fun b0(): b_2 = b_2(drawContext)

    private class Of(private val scope: DrawScope) : g_2, DrawScope by scope

    companion object {
        @JvmStatic
        fun of(scope: DrawScope): g_2 = scope as? g_2 ?: Of(scope)

        /** drawCircle; mask bit 2 defaults the centre, bit 4 the style. */
        @JvmStatic
        fun w(scope: g_2, color: Long, radius: Float, center: Long, style: k_2?, defaults: Int) {
            scope.drawCircle(
                Color(color.toULong()),
                radius,
                if (defaults and 4 != 0) scope.center else c_2.of(center),
                style = if (defaults and 16 != 0) Fill else style!!.a,
            )
        }

        /** drawPath; mask bit 3 defaults the style. */
        @JvmStatic
        fun s(scope: g_2, path: a1.e0, color: Long, style: k_2?, defaults: Int) {
            scope.drawPath(path.path, Color(color.toULong()), style = if (defaults and 8 != 0) Fill else style!!.a)
        }

        /** drawLine; mask bit 4 defaults the cap. */
        @JvmStatic
        fun e0(scope: g_2, color: Long, start: Long, end: Long, width: Float, cap: Int, defaults: Int) {
            scope.drawLine(
                Color(color.toULong()),
                c_2.of(start),
                c_2.of(end),
                width,
                if (defaults and 16 != 0) StrokeCap.Butt else k_2.cap(cap),
            )
        }
    }
}
