package r

import i0.q_2

/** Code that R8 outlined from the end of an inlined Layout: four group ends in a row. */
object q1_2 {
    @JvmStatic
    fun c(composer: q_2, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
        composer.t(first)
        composer.t(second)
        composer.t(third)
        composer.t(fourth)
    }
}
