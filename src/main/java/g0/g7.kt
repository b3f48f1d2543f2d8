package g0

import androidx.compose.runtime.CompositionLocal
import i0.k3_2

/** TypographyKt.LocalTypography (internal to material3, so looked up by name). */
object g7 {
    @JvmField
    val a = k3_2(Class.forName("androidx.compose.material3.TypographyKt").getMethod("getLocalTypography").invoke(null) as CompositionLocal<*>)
}
