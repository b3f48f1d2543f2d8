/*
 * Draws Material3 Text from the text plus modifier, colour, weight and style, given a bit mask
 * that marks which of those were left to default.
 */
package g0

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.runtime.Composer
import q0.b_2
import v1.d0

/** Material3 Text; the default mask picks which of modifier, colour, weight and style were given. */
object d7 {
    @JvmStatic
    fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: Any?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: d0?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = b_2.compose(composer) {
        // A set bit takes the library default and ignores the argument, and a clear bit uses it,
        // so modifier and style must then be non-null. With defaults = 6, modifier and colour
        // default while weight and style come from the caller.
        Text(
            text,
            modifier = if (defaults and 2 != 0) Modifier else modifier!!,
            color = if (defaults and 4 != 0) Color.Unspecified else Color(color.toULong()),
            fontWeight = if (defaults and 32 != 0) null else fontWeight,
            style = if (defaults and 65536 != 0) LocalTextStyle.current else style!!.a,
        )
    }
}
