/*
 * Wraps the library's linear easing in b0_2 for use by tween specs.
 */
package q

import androidx.compose.animation.core.LinearEasing

/** EasingKt's easings. */
object c0_2 {
    @JvmField
    val c = b0_2(LinearEasing)
}
