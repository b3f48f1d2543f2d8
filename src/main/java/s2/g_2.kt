package s2

import androidx.core.os.LocaleListCompat

/** androidx.core.os.LocaleListCompat. */
class g_2(@JvmField val list: LocaleListCompat) {
    companion object {
        @JvmField
        val b = g_2(LocaleListCompat.getEmptyLocaleList())

        @JvmStatic
        fun a(tags: String) = g_2(LocaleListCompat.forLanguageTags(tags))
    }
}
