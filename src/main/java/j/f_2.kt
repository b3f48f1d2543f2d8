/*
 * Records vector path commands into a PathBuilder and exposes the builder's nodes as h. Each
 * short-named method appends one move, line, curve or close command, in absolute or relative
 * coordinates.
 */
package j

import androidx.compose.ui.graphics.vector.PathBuilder

/** androidx.compose.ui.graphics.vector.PathBuilder, with its node list `h`. */
class f_2(@Suppress("unused") private val id: Int) {
    /**
     * Each instance has its own builder, so commands from separate instances never mix.
     */
    private val builder = PathBuilder()

    /**
     * This value is read once from the builder's nodes when the instance is constructed.
     */
    @JvmField
    val h = builder.nodes

    /**
     * Each method returns what the PathBuilder call returns, which is the builder itself, so calls
     * can be chained on it.
     */
    fun y(x: Float, y: Float) = builder.moveTo(x, y)
    fun w(x: Float, y: Float) = builder.lineTo(x, y)
    fun x(dx: Float, dy: Float) = builder.lineToRelative(dx, dy)
    fun u(x: Float) = builder.horizontalLineTo(x)
    fun v(dx: Float) = builder.horizontalLineToRelative(dx)
    fun E(y: Float) = builder.verticalLineTo(y)
    fun F(dy: Float) = builder.verticalLineToRelative(dy)
    fun p(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) = builder.curveTo(x1, y1, x2, y2, x3, y3)
    fun q(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) =
        builder.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3)
    /**
     * A reflective curve takes its first control point by mirroring the previous curve's second
     * control point.
     */
    fun B(x1: Float, y1: Float, x2: Float, y2: Float) = builder.reflectiveCurveTo(x1, y1, x2, y2)
    fun C(dx1: Float, dy1: Float, dx2: Float, dy2: Float) = builder.reflectiveCurveToRelative(dx1, dy1, dx2, dy2)
    /**
     * Ends the current subpath, joining it back to its start.
     */
    fun k() = builder.close()
}
