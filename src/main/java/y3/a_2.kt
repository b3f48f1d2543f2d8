package y3

/** kotlin.jvm.functions.Function0. */
interface a_2 : () -> Any?
