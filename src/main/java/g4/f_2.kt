/*
 * Maps each element through transformer lazily, building a fresh mapped iterator per call.
 */
package g4

/** kotlin.sequences.TransformingSequence: Sequence.map. */
class f_2(private val sequence: Sequence<Any?>, private val transformer: (Any?) -> Any?) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> = sequence.map(transformer).iterator()
}
