package com.renrivan.vpn.ui

import h2.a_2

import m1.i0_2
import m1.k0_2
import m1.l0_2

import p3.s_2

import y3.f_2

import z3.i_2

/**
 * Measures the child and reports it with width and height swapped,
 * offsetting its placement so that it stays centred.
 */
internal object VerticalCenterMeasure : i_2(3), f_2 {
    override fun invoke(scope: Any?, measurable: Any?, constraints: Any?): Any =
        measure(scope as l0_2, measurable as i0_2, (constraints as a_2).a)

    fun measure(scope: l0_2, measurable: i0_2, constraints: Long): k0_2 {
        val placeable = measurable.b(constraints)
        // The reported size passes the placeable's i and h in swapped order, and the layout block
        // offsets placement to compensate.
        return scope.S(placeable.i, placeable.h, s_2.h, VerticalCenterLayout(placeable))
    }
}
