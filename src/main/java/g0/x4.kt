/*
 * Draws a Material3 OutlinedTextField from a value, an untyped change callback, a modifier, a
 * placeholder and the singleLine flag.
 */
package g0

import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import q0.b_2

/** Material3 OutlinedTextField with a value, its change handler, a modifier, a placeholder and one line. */
object x4 {
    @JvmStatic
    fun a(
        value: String, onValueChange: (Any?) -> Any?, modifier: Modifier, enabled: Boolean, readOnly: Boolean,
        textStyle: Any?, label: Any?, placeholder: Any, leadingIcon: Any?, trailingIcon: Any?, prefix: Any?,
        suffix: Any?, supportingText: Any?, isError: Boolean, visualTransformation: Any?, keyboardOptions: Any?,
        keyboardActions: Any?, singleLine: Boolean, maxLines: Int, minLines: Int, interactionSource: Any?,
        shape: Any?, colors: Any?, composer: Composer, changed: Int, changed1: Int, changed2: Int, defaults: Int,
    ) = b_2.compose(composer) {
        // The onValueChange lambda passes each edited string through and drops the result to fit
        // (String) -> Unit. The field shows only value, so the callback must write the text back
        // to where value comes from, or typing won't appear.
        OutlinedTextField(
            value = value,
            onValueChange = { onValueChange(it) },
            modifier = modifier,
            placeholder = b_2.content<@Composable () -> Unit>(placeholder),
            singleLine = singleLine,
        )
    }
}
