package z3

import kotlin.jvm.internal.Lambda

/** kotlin.jvm.internal.Lambda: the base of compiled lambdas, with their arity. */
abstract class i_2(arity: Int) : Lambda<Any?>(arity)
