package com.renrivan.vpn.ui

import androidx.compose.ui.layout.Placeable

import kotlin.jvm.internal.Lambda

internal class VerticalCenterLayout(
    private val placeable: Placeable,
) : Lambda<Any>(1), (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        // Halving uses integer division, so width 100 and height 40 give offsets -30 and 30.
        with(value as Placeable.PlacementScope) {
            placeable.place(-((placeable.width / 2) - (placeable.height / 2)), -((placeable.height / 2) - (placeable.width / 2)))
        }
        return Unit
    }
}
