package g4

/** The iterator of a FilteringSequence. */
class c_2(sequence: d_2) : Iterator<Any?> by sequence.iterator()
