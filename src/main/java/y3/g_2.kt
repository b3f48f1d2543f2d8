package y3

/** kotlin.jvm.functions.Function4. */
interface g_2 : (Any?, Any?, Any?, Any?) -> Any?
