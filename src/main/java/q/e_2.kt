/*
 * Builds infinite animations in steps: n remembers an InfiniteTransition, p makes a tween, l
 * repeats it forever, and d animates a float on the transition with that spec. Each step takes and
 * returns small wrappers (o0_2, b0_2, i0_2, j0_2) around the library types.
 */
package q

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.State
import androidx.compose.runtime.Composer
import q0.b_2

/** InfiniteTransitionKt and AnimationSpecKt; a repeat mode arrives as its ordinal plus one. */
object e_2 {
    /**
     * b_2.compose runs the library composable inside the caller's composer, and the lateinit local
     * receives the result there.
     */
    @JvmStatic
    fun n(label: String, composer: Composer, changed: Int): o0_2 {
        lateinit var transition: o0_2
        b_2.compose(composer) { transition = o0_2(rememberInfiniteTransition(label)) }
        return transition
    }

    /**
     * The animated float comes back wrapped in j0_2, whose value is read unwrapped.
     */
    @JvmStatic
    fun d(
        transition: o0_2, initial: Float, target: Float, spec: i0_2, label: String,
        composer: Composer, changed: Int, defaults: Int,
    ): j0_2 {
        lateinit var state: State<Float>
        b_2.compose(composer) { state = transition.a.animateFloat(initial, target, spec.a, label) }
        return j0_2(state)
    }

    /**
     * repeatMode is the ordinal plus one, so 1 selects Restart and 2 selects Reverse, and any
     * other value throws.
     */
    @JvmStatic
    fun l(animation: TweenSpec<Float>, repeatMode: Int, defaults: Int) =
        i0_2(infiniteRepeatable(animation, RepeatMode.entries[repeatMode - 1]))

    /**
     * easing.a is the library Easing, and tween's default delay of zero applies.
     */
    @JvmStatic
    fun p(durationMillis: Int, easing: b0_2, defaults: Int): TweenSpec<Float> = tween(durationMillis, easing = easing.a)
}
