package p3

/** kotlin.collections.EmptySet (emptySet()); Nothing makes the Java type a raw Set. */
object t_2 {
    @JvmField
    val h: Set<Nothing> = emptySet()
}
