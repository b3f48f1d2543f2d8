/*
 * Holds one MutableInteractionSource, created with each instance.
 */
package t

import androidx.compose.foundation.interaction.MutableInteractionSource

/** MutableInteractionSource. */
class m_2 {
    @JvmField
    val a = MutableInteractionSource()
}
