package sync

/** kotlinx.atomicfu's SynchronizedObject, a plain monitor on the JVM. */
class SyncLock(@Suppress("unused") private val index: Int)
