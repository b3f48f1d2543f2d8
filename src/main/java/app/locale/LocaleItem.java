package app.locale;

import kotlin.jvm.internal.Intrinsics;

/*
 * Компактная обёртка над системной Locale для хранения в AppLocaleList.
 *
 * Поведение:
 *   - toString()    → languageTag напр. "en-US"
 *   - equals()      → сравнивает languageTag с другим LocaleItem
 *   - hashCode()    → hash от languageTag — согласован с equals
 */
public final class LocaleItem {

    public final LocaleSource locale;

    public LocaleItem(LocaleWrapper locale) {
        this.locale = locale;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof LocaleItem)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        // The constructor only accepts LocaleWrapper, so the casts hold. Items are equal when
        // their BCP 47 tags match, e.g. two separate Locale objects for en-US.
        return Intrinsics.areEqual(((LocaleWrapper) locale).locale.toLanguageTag(),
                ((LocaleWrapper) ((LocaleItem) obj).locale).locale.toLanguageTag());
    }

    @Override
    public final int hashCode() {
        // Hashes the same tag that equals() compares, so equal items always hash equally.
        return ((LocaleWrapper) locale).locale.toLanguageTag().hashCode();
    }

    @Override
    public final String toString() {
        return ((LocaleWrapper) locale).locale.toLanguageTag();
    }
}
