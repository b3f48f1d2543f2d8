package p3

/** kotlin.collections array functions. */
object m_2 {
    @JvmStatic
    fun p1(bytes: ByteArray, fromIndex: Int, toIndex: Int): ByteArray = bytes.copyOfRange(fromIndex, toIndex)
}
