package g2

/** kotlin.collections functions (CollectionsKt). */
object e_2 {
    @JvmStatic
    fun <T> C0(vararg elements: T): List<T> = listOf(*elements)
}
