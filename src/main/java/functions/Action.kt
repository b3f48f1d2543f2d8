package functions

/** A `() -> Unit` that Java calls and Kotlin passes as a lambda. */
fun interface Action {
    operator fun invoke()
}
