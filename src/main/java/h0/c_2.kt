/*
 * Exposes selected colors of Material 3's default dark color scheme as packed Long values,
 * computed once when the object is first initialized. Each field copies the 64-bit value of one
 * color role, so callers can compare or store colors as plain numbers.
 */
package h0

import androidx.compose.material3.darkColorScheme

/** ColorDarkTokens (internal to material3): the dark roles the app leaves at their defaults. */
object c_2 {
    /**
     * One default dark scheme is built at initialization, and every field below reads from this
     * same instance.
     */
    private val dark = darkColorScheme()

    /**
     * Color.value is the packed ULong, and toLong keeps the same 64 bits as a signed Long, so a
     * value with its top bit set comes out negative.
     */
    @JvmField val a = dark.inverseOnSurface.value.toLong()
    @JvmField val b = dark.inversePrimary.value.toLong()
    @JvmField val c = dark.inverseSurface.value.toLong()
    @JvmField val d = dark.onError.value.toLong()
    @JvmField val e = dark.onPrimaryContainer.value.toLong()
    @JvmField val f = dark.onSecondaryContainer.value.toLong()
    @JvmField val g = dark.onTertiary.value.toLong()
    @JvmField val h = dark.onTertiaryContainer.value.toLong()
    @JvmField val i = dark.outline.value.toLong()
    @JvmField val j = dark.outlineVariant.value.toLong()
    @JvmField val k = dark.scrim.value.toLong()
    @JvmField val l = dark.secondaryContainer.value.toLong()
    @JvmField val m = dark.surfaceBright.value.toLong()
    @JvmField val n = dark.surfaceContainer.value.toLong()
    @JvmField val o = dark.surfaceContainerHigh.value.toLong()
    @JvmField val p = dark.surfaceContainerHighest.value.toLong()
    @JvmField val q = dark.surfaceContainerLow.value.toLong()
    @JvmField val r = dark.surfaceContainerLowest.value.toLong()
    @JvmField val s = dark.surfaceDim.value.toLong()
    @JvmField val t = dark.tertiary.value.toLong()
    @JvmField val u = dark.tertiaryContainer.value.toLong()
}
