package z3

/** kotlin.jvm.internal.DefaultConstructorMarker: the last argument of a default-argument constructor, never read. */
class e_2 private constructor()
