package q0

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import i0.q_2
import kotlin.jvm.internal.FunctionBase

/**
 * ComposableLambdaImpl: a composable lambda. Built from the code's own lambda (key, block, tracked)
 * it is a real ComposableLambda whose block receives its arguments wrapped; built from a real
 * lambda (of) it hands on the code's arguments unwrapped.
 */
@Suppress("UNCHECKED_CAST")
class b_2 private constructor(@JvmField val lambda: ComposableLambda) :
    (Any?, Any?) -> Any?, (Any?, Any?, Any?) -> Any?, (Any?, Any?, Any?, Any?) -> Any? {
    constructor(key: Int, block: Any, tracked: Boolean) : this(composableLambdaInstance(key, tracked, adapt(block)))

    override fun invoke(p1: Any?, p2: Any?): Any? = lambda.invoke(unwrap(p1) as Composer, (p2 as Number).toInt())

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
        lambda.invoke(unwrap(p1), unwrap(p2) as Composer, (p3 as Number).toInt())

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? =
        lambda.invoke(unwrap(p1), unwrap(p2), unwrap(p3) as Composer, (p4 as Number).toInt())

    override fun equals(other: Any?) = other is b_2 && other.lambda == lambda
    override fun hashCode() = lambda.hashCode()

    /**
     * A lambda of the code handed to the library: its arguments arrive wrapped. One class per
     * arity, since Kotlin's casts to a function type check the arity.
     */
    abstract class Adapted(private val block: Any) {
        protected fun call(vararg args: Any?): Any? {
            val wrapped = args.map(::wrap)
            val result = when (wrapped.size) {
                1 -> (block as (Any?) -> Any?)(wrapped[0])
                2 -> (block as (Any?, Any?) -> Any?)(wrapped[0], wrapped[1])
                3 -> (block as (Any?, Any?, Any?) -> Any?)(wrapped[0], wrapped[1], wrapped[2])
                else -> (block as (Any?, Any?, Any?, Any?) -> Any?)(wrapped[0], wrapped[1], wrapped[2], wrapped[3])
            }
            wrapped.forEach { (it as? q_2)?.flush() }
            return result
        }

        override fun equals(other: Any?) = other is Adapted && other.block == block
        override fun hashCode() = block.hashCode()
    }

    private class Adapted1(block: Any) : Adapted(block), (Any?) -> Any? {
        override fun invoke(p1: Any?) = call(p1)
    }

    private class Adapted2(block: Any) : Adapted(block), (Any?, Any?) -> Any? {
        override fun invoke(p1: Any?, p2: Any?) = call(p1, p2)
    }

    private class Adapted3(block: Any) : Adapted(block), (Any?, Any?, Any?) -> Any? {
        override fun invoke(p1: Any?, p2: Any?, p3: Any?) = call(p1, p2, p3)
    }

    private class Adapted4(block: Any) : Adapted(block), (Any?, Any?, Any?, Any?) -> Any? {
        override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) = call(p1, p2, p3, p4)
    }

    companion object {
        /** A real composable lambda (a materializer, composableLambda's result) for the code. */
        @JvmStatic
        fun of(lambda: Any) = b_2(lambda as ComposableLambda)

        @JvmStatic
        fun adapt(block: Any): Any = when {
            block is Adapted -> block
            block is FunctionBase<*> -> adapt(block, block.arity)
            else -> adapt(block, listOf(Function1::class, Function2::class, Function3::class, Function4::class)
                .indexOfFirst { it.isInstance(block) } + 1)
        }

        private fun adapt(block: Any, arity: Int): Any = when (arity) {
            1 -> Adapted1(block)
            2 -> Adapted2(block)
            3 -> Adapted3(block)
            4 -> Adapted4(block)
            else -> block
        }

        /** What the library should receive for a lambda the code hands on. */
        @JvmStatic
        fun <T> content(block: Any): T = (if (block is b_2) block.lambda else adapt(block)) as T

        /** Objects the runtime creates, as the code casts them. */
        @JvmStatic
        fun wrap(value: Any?): Any? = when (value) {
            is q_2 -> value
            is Composer -> q_2(value)
            is RowScope -> u.z0_2.of(value)
            is ColumnScope -> u.u_2.of(value)
            is PaddingValues -> u.r0_2.of(value)
            is LazyItemScope -> v.b_2.of(value)
            is LazyListScope -> v.i_2(value)
            is DrawScope -> c1.g_2.of(value)
            is ColorScheme -> g0.p1_2(value)
            is Typography -> g0.f7(value)
            is Color -> a1.t_2(value.value.toLong())
            else -> value
        }

        @JvmStatic
        fun unwrap(value: Any?): Any? = when (value) {
            is q_2 -> value.c
            is i0.k2_2 -> SkippableUpdater<Any?>(value.composer.c)
            is b_2 -> value.lambda
            else -> value
        }

        /** A State whose value the code reads wrapped. */
        @JvmStatic
        fun state(state: State<*>): i0.j3_2 = StateOf(state)

        /**
         * Runs library composables from the code's composer, inside a composable lambda of its own
         * (a restart group).
         */
        @JvmStatic
        fun compose(composer: Composer, body: @Composable () -> Unit) {
            (body as (Composer, Int) -> Unit)(composer, 0)
        }
    }

    private class StateOf(private val state: State<*>) : i0.j3_2 {
        override val value: Any? get() = wrap(state.value)
        override fun equals(other: Any?) = other is StateOf && other.state == state
        override fun hashCode() = state.hashCode()
    }
}
