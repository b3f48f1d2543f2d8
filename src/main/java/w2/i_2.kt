package w2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import e1.e_2
import androidx.compose.runtime.Composer
import i0.r1_2
import m1.j0_2
import q0.b_2

/**
 * Static members that R8 merged into one class: Kotlin's StringsKt.appendElement, Compose's
 * composableLambda, Updater.set and IconButton, and the caches of the material icons the code
 * builds.
 */
object i_2 {
    @JvmField var r_3: e_2? = null
    @JvmField var f: e_2? = null
    @JvmField var s_3: e_2? = null
    @JvmField var i: e_2? = null
    @JvmField var h: e_2? = null
    @JvmField var p: e_2? = null
    @JvmField var o: e_2? = null
    @JvmField var g: e_2? = null
    @JvmField var m: e_2? = null
    @JvmField var l_3: e_2? = null

    /** A tracked composable lambda remembered in the composition under key. */
    @JvmStatic
    fun m0(composer: Composer, key: Int, block: Any): b_2 = b_2.of(composableLambda(composer, key, true, b_2.adapt(block)))

    /** Updater.set: the node property is applied when inserting or when the value changed. */
    @JvmStatic
    fun M1(composer: Composer, value: Any?, setter: o1.i_2) {
        val real = when (value) {
            is j0_2 -> value.a
            is r1_2 -> value.map
            else -> value
        }
        Updater<Any?>(composer).set(real, setter.a)
    }

    /** Material3 IconButton with its content. */
    @JvmStatic
    fun m(
        onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, colors: Any?, interactionSource: Any?,
        content: Any, composer: Composer, changed: Int, defaults: Int,
    ) = b_2.compose(composer) {
        IconButton(onClick = { onClick() }, content = b_2.content<@Composable () -> Unit>(content))
    }

    /** Icons.Filled.Delete. */
    @JvmStatic
    fun S0(): e_2 = e_2(Icons.Filled.Delete)

    /** appendElement as joinToString uses it, with no transform. */
    @JvmStatic
    fun R(builder: Appendable, element: Any?, transform: ((Any?) -> CharSequence)?) {
        when {
            transform != null -> builder.append(transform(element))
            element is CharSequence? -> builder.append(element)
            element is Char -> builder.append(element)
            else -> builder.append(element.toString())
        }
    }
}
