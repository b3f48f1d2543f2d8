package e1

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/** ImageVector.Builder as material icons start one: 24dp on a 24x24 viewport. */
class d_2(name: String, autoMirror: Boolean) {
    private val builder = ImageVector.Builder(
        name = name,
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = autoMirror,
    )

    fun b(): e_2 = e_2(builder.build())

    companion object {
        /** A material icon path: the nodes filled with a SolidColor. */
        @JvmStatic
        fun a(builder: d_2, nodes: ArrayList<PathNode>, fill: a1.m0_2) {
            builder.builder.addPath(nodes, fill = fill.a)
        }
    }
}
