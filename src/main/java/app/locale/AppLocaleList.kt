package app.locale

/** The list of locales that LocaleCache builds (Compose's intl.LocaleList). */
class AppLocaleList(val localeList: List<LocaleItem>)
