/*
 * Yields lazily the elements whose predicate result equals sendWhen.
 */
package g4

/** kotlin.sequences.FilteringSequence: Sequence.filter (sendWhen true) or filterNot. */
class d_2(
    private val sequence: Sequence<Any?>,
    private val sendWhen: Boolean,
    private val predicate: (Any?) -> Any?,
) : Sequence<Any?> {
    /**
     * A predicate result of null matches neither true nor false.
     */
    override fun iterator(): Iterator<Any?> = sequence.filter { predicate(it) == sendWhen }.iterator()
}
