package h4

import g4.f_2

/** kotlin.text string functions (StringsKt). */
object h_2 {
    @JvmStatic
    fun L2(text: CharSequence): CharSequence = text.trim()

    @JvmStatic
    fun G2(text: String, prefix: String): Boolean = text.startsWith(prefix)

    @JvmStatic
    fun D2(text: String, prefix: String): String = text.removePrefix(prefix)

    @JvmStatic
    fun y2(text: CharSequence): f_2 = f_2(text.lineSequence()) { it }

    @JvmStatic
    fun w2(text: CharSequence): Boolean = text.isBlank()

    @JvmStatic
    fun p2(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)
}
