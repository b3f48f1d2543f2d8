package a2

import androidx.compose.ui.text.font.FontWeight

/** FontWeight's constants. */
object m_2 {
    @JvmField
    val j = FontWeight.Normal

    @JvmField
    val k = FontWeight.Medium

    @JvmField
    val m = FontWeight.SemiBold
}
