package g

import androidx.appcompat.app.AppCompatDelegate
import s2.g_2

/** AppCompatDelegate's static members. */
object b_2 {
    @JvmStatic
    fun a(locales: g_2) = AppCompatDelegate.setApplicationLocales(locales.list)
}
