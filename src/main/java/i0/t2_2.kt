package i0

import androidx.compose.runtime.MutableIntState

/** SnapshotMutableIntStateImpl, read and written through its R8 names. */
class t2_2(private val state: MutableIntState) : MutableIntState by state {
    fun i(): Int = state.intValue

    fun j(value: Int) {
        state.intValue = value
    }

    override fun equals(other: Any?) = other is t2_2 && other.state == state
    override fun hashCode() = state.hashCode()
}
