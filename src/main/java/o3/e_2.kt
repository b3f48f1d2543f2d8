package o3

/** kotlin.Pair. */
class e_2<out A, out B>(val first: A, val second: B)
