package w2

import kotlin.jvm.internal.Intrinsics

/** Kotlin runtime helpers that R8 merged into one class: Intrinsics and StringsKt.appendElement. */
object i_2 {
    @JvmStatic
    fun b0(name: String, value: Any?) = Intrinsics.checkNotNullParameter(value, name)

    @JvmStatic
    fun a0(expression: String, value: Any?) = Intrinsics.checkNotNullExpressionValue(value, expression)

    /** appendElement as joinToString uses it, with no transform. */
    @JvmStatic
    fun R(builder: Appendable, element: Any?, transform: ((Any?) -> CharSequence)?) {
        when {
            transform != null -> builder.append(transform(element))
            element is CharSequence? -> builder.append(element)
            element is Char -> builder.append(element)
            else -> builder.append(element.toString())
        }
    }
}
