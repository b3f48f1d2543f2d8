package com.renrivan.vpn.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

import kotlin.jvm.internal.Lambda

/**
 * Measures the child and reports it with width and height swapped,
 * offsetting its placement so that it stays centred.
 */
internal object VerticalCenterMeasure : Lambda<Any>(3), (Any?, Any?, Any?) -> Any {
    override fun invoke(scope: Any?, measurable: Any?, constraints: Any?): Any =
        measure(scope as MeasureScope, measurable as Measurable, constraints as Constraints)

    @Suppress("UNCHECKED_CAST")
    fun measure(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable = measurable.measure(constraints)
        // The reported size passes the placeable's height and width swapped, and the layout block
        // offsets placement to compensate.
        return scope.layout(placeable.height, placeable.width, emptyMap(), VerticalCenterLayout(placeable) as Placeable.PlacementScope.() -> Unit)
    }
}
