package p1

import androidx.compose.ui.platform.ClipboardManager

/** AndroidClipboardManager: a() is getText(), whose text is `h`. */
class l_2(private val manager: ClipboardManager) : k1_2 {
    fun a(): Text? = manager.getText()?.let { Text(it.text) }

    /** An AnnotatedString, read for its text. */
    class Text(@JvmField val h: String?)
}
