package y3

/** kotlin.jvm.functions.Function1. */
interface c_2 : (Any?) -> Any?
