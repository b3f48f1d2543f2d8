package androidx.compose.ui.graphics

/** ColorKt.Color(long) and Path(). */
object a_2 {
    @JvmStatic
    fun b(argb: Long): Long = Color(argb).value.toLong()

    @JvmStatic
    fun f(): a1.j_2 = a1.j_2()
}
