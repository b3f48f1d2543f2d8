package app.locale

import java.util.Locale

/** A java.util.Locale as a LocaleSource (Compose's AndroidLocale). */
class LocaleWrapper(@JvmField val locale: Locale) : LocaleSource
