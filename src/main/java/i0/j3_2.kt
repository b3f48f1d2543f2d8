package i0

import androidx.compose.runtime.State

/** androidx.compose.runtime.State; q0.b_2.wrap gives its value (a Color comes out as a1.t_2). */
interface j3_2 : State<Any?>
