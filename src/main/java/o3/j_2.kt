package o3

/** Holds kotlin.Unit. */
object j_2 {
    @JvmField
    val a: Unit = Unit
}
