package h4

import java.nio.charset.Charset

/** kotlin.text.Charsets. */
object a_2 {
    @JvmField
    val a: Charset = Charsets.UTF_8
}
