package m1

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints

/** androidx.compose.ui.layout.Measurable. */
class i0_2(private val measurable: Measurable) {
    fun b(constraints: Long) = w0_2(measurable.measure(Constraints(constraints)))
}
