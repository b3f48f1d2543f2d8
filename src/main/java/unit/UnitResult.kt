package unit

/** kotlin.Unit as the Java callers name it. */
object UnitResult
