package checks

import kotlin.jvm.internal.Intrinsics

/** The Kotlin null checks (kotlin.jvm.internal.Intrinsics), taking the name first. */
object NullChecks {
    @JvmStatic
    fun checkParameterNotNull(name: String, value: Any?) = Intrinsics.checkNotNullParameter(value, name)

    @JvmStatic
    fun checkExpressionNotNull(expression: String, value: Any?) = Intrinsics.checkNotNullExpressionValue(value, expression)

    @JvmStatic
    fun checkNotNull(value: Any?) = Intrinsics.checkNotNull(value)

    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = Intrinsics.areEqual(first, second)
}
