package m1

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.MeasureScope

/** androidx.compose.ui.layout.MeasureScope; S is layout(width, height, alignmentLines, placementBlock). */
class l0_2(private val scope: MeasureScope) {
    @Suppress("UNCHECKED_CAST")
    fun S(width: Int, height: Int, alignmentLines: Map<*, *>, placementBlock: y3.c_2) = k0_2(
        scope.layout(width, height, alignmentLines as Map<AlignmentLine, Int>) { placementBlock(v0_2(this)) },
    )
}
