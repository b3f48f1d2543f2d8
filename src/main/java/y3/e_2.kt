package y3

/** kotlin.jvm.functions.Function2. */
interface e_2 : (Any?, Any?) -> Any?
