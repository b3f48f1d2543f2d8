package m1

import androidx.compose.ui.layout.Placeable

/** Placeable.PlacementScope. */
class v0_2(@JvmField val a: Placeable.PlacementScope) {
    companion object {
        @JvmStatic
        fun c(scope: v0_2, placeable: w0_2, x: Int, y: Int) = with(scope.a) { placeable.placeable.place(x, y) }
    }
}
