package p3

/** kotlin.collections.EmptyMap (emptyMap()). */
object s_2 {
    @JvmField
    val h: Map<Nothing, Nothing> = emptyMap()
}
