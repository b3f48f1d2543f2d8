package g0

import androidx.compose.material3.Typography
import v1.d0

/** androidx.compose.material3.Typography, with the styles the code reads as fields. */
class f7(typography: Typography) {
    @JvmField
    val j = d0(typography.bodyLarge)

    @JvmField
    val l = d0(typography.bodySmall)

    @JvmField
    val n = d0(typography.labelMedium)
}
