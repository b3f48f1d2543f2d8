package y3

/** kotlin.jvm.functions.Function3. */
interface f_2 : (Any?, Any?, Any?) -> Any?
