package h2

/** A boxed androidx.compose.ui.unit.Constraints; `a` is its packed value. */
class a_2(@JvmField val a: Long)
