package i0

import g0.b6

/** Composer.Empty, the marker of an empty slot, as q_2.K() reports it. */
object l_2 {
    @JvmField
    val h: b6 = b6()
}
