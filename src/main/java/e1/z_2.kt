package e1

/** PathFillType's constants as their int values (NonZero is 0). */
object z_2 {
    @JvmField
    val a: Int = 0
}
