/*
 * Exposes a float animation state as j3_2 and returns its value unwrapped, as a boxed Float.
 */
package q

import androidx.compose.runtime.State

/** InfiniteTransition.TransitionAnimationState, a State<Float>. */
class j0_2(private val state: State<Float>) : i0.j3_2 {
    override val value: Any? get() = state.value
    /**
     * Equality follows the wrapped state, so two wrappers of one state are equal.
     */
    override fun equals(other: Any?) = other is j0_2 && other.state == state
    override fun hashCode() = state.hashCode()
}
