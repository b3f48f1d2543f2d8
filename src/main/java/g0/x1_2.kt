package g0

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import q0.b_2

/** MaterialTheme with a colour scheme and the default shapes and typography. */
object x1_2 {
    @JvmStatic
    fun a(colorScheme: p1_2, shapes: Any?, typography: Any?, content: Any, composer: Composer, changed: Int, defaults: Int) =
        b_2.compose(composer) {
            MaterialTheme(colorScheme = colorScheme.scheme, content = b_2.content<@Composable () -> Unit>(content))
        }
}
