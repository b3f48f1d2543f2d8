package a0

import i0.k2_2
import q0.b_2

/** Code that R8 outlined from the inlined remember and Layout calls. */
object q_2 {
    /** Ends the open group, starts the next remember group and reads its slot. */
    @JvmStatic
    fun f(composer: i0.q_2, isNode: Boolean, key: Int): Any? {
        composer.t(isNode)
        composer.U(key)
        return composer.K()
    }

    /** The tail of Updater.set(compositeKeyHash, SetCompositeKeyHash): store, then apply to the node. */
    @JvmStatic
    fun r(hash: Int, composer: i0.q_2, value: Int, block: o1.i_2) {
        composer.g0(hash)
        composer.apply(value, block.a)
    }

    /** Runs the modifier materializer on the new node, then opens the content group. */
    @JvmStatic
    fun s(changed: Int, materializer: b_2, updater: k2_2, composer: i0.q_2, key: Int) {
        materializer.invoke(updater, composer, changed)
        composer.U(key)
    }
}
