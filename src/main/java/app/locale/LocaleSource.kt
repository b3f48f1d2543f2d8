package app.locale

/** The platform locale behind a LocaleItem (Compose's PlatformLocale). */
interface LocaleSource
