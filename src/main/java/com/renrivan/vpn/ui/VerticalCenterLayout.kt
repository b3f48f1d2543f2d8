package com.renrivan.vpn.ui

import m1.v0_2
import m1.w0_2

import o3.j_2

import y3.c_2

import z3.i_2

internal class VerticalCenterLayout(
    private val placeable: w0_2,
) : i_2(1), c_2 {
    override fun invoke(value: Any?): Any {
        // Halving uses integer division, so h=100 and i=40 give offsets -30 and 30.
        v0_2.c(value as v0_2, placeable, -((placeable.h / 2) - (placeable.i / 2)), -((placeable.i / 2) - (placeable.h / 2)))
        return j_2.a
    }
}
