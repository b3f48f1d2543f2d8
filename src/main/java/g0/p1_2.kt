/*
 * Wraps a Material3 ColorScheme and exposes three of its colours as raw Long fields. It can be
 * built from an existing scheme or from one Long per role, each turned into a Color by the private
 * helper; equality and hashing go through the wrapped scheme.
 */
package g0

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/** androidx.compose.material3.ColorScheme, with the roles the code reads as fields. */
class p1_2(@JvmField val scheme: ColorScheme) {
    /**
     * value is Color's packed ULong, and toLong keeps the same 64 bits, so Color(a.toULong())
     * gives back the primary colour unchanged. All three fields are computed once, at
     * construction.
     */
    @JvmField
    val a = scheme.primary.value.toLong()

    @JvmField
    val s = scheme.onSurfaceVariant.value.toLong()

    @JvmField
    val w = scheme.error.value.toLong()

    /** The full constructor, in material3 1.2's order of the 36 roles. */
    constructor(
        primary: Long, onPrimary: Long, primaryContainer: Long, onPrimaryContainer: Long, inversePrimary: Long,
        secondary: Long, onSecondary: Long, secondaryContainer: Long, onSecondaryContainer: Long,
        tertiary: Long, onTertiary: Long, tertiaryContainer: Long, onTertiaryContainer: Long,
        background: Long, onBackground: Long, surface: Long, onSurface: Long, surfaceVariant: Long,
        onSurfaceVariant: Long, surfaceTint: Long, inverseSurface: Long, inverseOnSurface: Long,
        error: Long, onError: Long, errorContainer: Long, onErrorContainer: Long, outline: Long,
        outlineVariant: Long, scrim: Long, surfaceBright: Long, surfaceDim: Long, surfaceContainer: Long,
        surfaceContainerHigh: Long, surfaceContainerHighest: Long, surfaceContainerLow: Long,
        surfaceContainerLowest: Long,
    ) : this(
        ColorScheme(
            primary = c(primary), onPrimary = c(onPrimary), primaryContainer = c(primaryContainer),
            onPrimaryContainer = c(onPrimaryContainer), inversePrimary = c(inversePrimary),
            secondary = c(secondary), onSecondary = c(onSecondary), secondaryContainer = c(secondaryContainer),
            onSecondaryContainer = c(onSecondaryContainer), tertiary = c(tertiary), onTertiary = c(onTertiary),
            tertiaryContainer = c(tertiaryContainer), onTertiaryContainer = c(onTertiaryContainer),
            background = c(background), onBackground = c(onBackground), surface = c(surface),
            onSurface = c(onSurface), surfaceVariant = c(surfaceVariant), onSurfaceVariant = c(onSurfaceVariant),
            surfaceTint = c(surfaceTint), inverseSurface = c(inverseSurface), inverseOnSurface = c(inverseOnSurface),
            error = c(error), onError = c(onError), errorContainer = c(errorContainer),
            onErrorContainer = c(onErrorContainer), outline = c(outline), outlineVariant = c(outlineVariant),
            scrim = c(scrim), surfaceBright = c(surfaceBright), surfaceDim = c(surfaceDim),
            surfaceContainer = c(surfaceContainer), surfaceContainerHigh = c(surfaceContainerHigh),
            surfaceContainerHighest = c(surfaceContainerHighest), surfaceContainerLow = c(surfaceContainerLow),
            surfaceContainerLowest = c(surfaceContainerLowest),
        ),
    )

    /**
     * Two wrappers are equal exactly when their schemes are equal by ColorScheme's own equals, so
     * wrapping one scheme instance twice gives equal values; hashCode follows the same scheme,
     * keeping the two consistent.
     */
    override fun equals(other: Any?) = other is p1_2 && other.scheme == scheme
    override fun hashCode() = scheme.hashCode()

    private companion object {
        // toULong keeps the bits, so the value-class constructor gets the packed colour as is; the
        // Color(Long) factory would instead read the low 32 bits as ARGB.
        fun c(value: Long) = Color(value.toULong())
    }
}
