package h4

import g4.f_2

/** kotlin.text's lineSequence (StringsKt), typed as the TransformingSequence it returns. */
object h_2 {
    @JvmStatic
    fun y2(text: CharSequence): f_2 = f_2(text.lineSequence()) { it }
}
