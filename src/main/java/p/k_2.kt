/*
 * Animates toward a target color given as a packed Long and returns the animated state with its
 * value wrapped.
 */
package p

import androidx.compose.animation.animateColorAsState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import i0.j3_2
import androidx.compose.runtime.Composer
import q0.b_2

/** SingleValueAnimationKt.animateColorAsState with the default spec. */
object k_2 {
    @JvmStatic
    fun a(target: Long, spec: Any?, label: String, composer: Composer, changed: Int, defaults: Int): j3_2 {
        lateinit var state: State<Color>
        // target.toULong() restores the packed bits, reversing Color.value.toLong(), and the
        // library's default animation spec applies.
        b_2.compose(composer) { state = animateColorAsState(Color(target.toULong()), label = label) }
        // Reads of the returned state come out as a1.t_2 through b_2.wrap.
        return b_2.state(state)
    }
}
