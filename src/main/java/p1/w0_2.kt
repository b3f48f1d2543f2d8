/*
 * Wraps the configuration and context composition locals as k3_2 keys, which q_2.m reads.
 */
package p1

import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import i0.k3_2

/** AndroidCompositionLocals: LocalConfiguration and LocalContext. */
object w0_2 {
    @JvmField
    val a = k3_2(LocalConfiguration)

    @JvmField
    val b = k3_2(LocalContext)
}
