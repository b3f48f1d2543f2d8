/*
 * Supplies Material3's colour-scheme composition local, found by reflection, and builds a light
 * colour scheme from raw Long colours wrapped in p1_2.
 */
package g0

import androidx.compose.runtime.CompositionLocal
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import i0.k3_2

/** ColorSchemeKt: LocalColorScheme (internal to material3, so looked up by name) and lightColorScheme with the fourteen roles the app sets. */
object r1_2 {
    /**
     * The static getter is looked up and called once, when r1_2 is first initialised; if the class
     * or method can't be found, that initialisation throws.
     */
    @JvmField
    val a = k3_2(Class.forName("androidx.compose.material3.ColorSchemeKt").getMethod("getLocalColorScheme").invoke(null) as CompositionLocal<*>)

    /**
     * Roles not passed keep lightColorScheme's defaults; each Long goes through color, which keeps
     * its 64 bits as Compose's packed value.
     */
    @JvmStatic
    fun e(
        primary: Long, onPrimary: Long, primaryContainer: Long, secondary: Long, onSecondary: Long,
        background: Long, onBackground: Long, surface: Long, onSurface: Long, surfaceVariant: Long,
        onSurfaceVariant: Long, error: Long, errorContainer: Long, onErrorContainer: Long, defaults: Int,
    ) = p1_2(
        lightColorScheme(
            primary = color(primary), onPrimary = color(onPrimary), primaryContainer = color(primaryContainer),
            secondary = color(secondary), onSecondary = color(onSecondary), background = color(background),
            onBackground = color(onBackground), surface = color(surface), onSurface = color(onSurface),
            surfaceVariant = color(surfaceVariant), onSurfaceVariant = color(onSurfaceVariant), error = color(error),
            errorContainer = color(errorContainer), onErrorContainer = color(onErrorContainer),
        ),
    )

    private fun color(value: Long) = Color(value.toULong())
}
