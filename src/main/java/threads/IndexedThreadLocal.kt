package threads

import java.util.Random

/** Thread locals that R8 merged into one class; index 1 (the only one used) holds a java.util.Random. */
class IndexedThreadLocal(@Suppress("unused") private val index: Int) : ThreadLocal<Any>() {
    override fun initialValue(): Any = Random()
}
