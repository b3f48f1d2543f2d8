/*
 * Builds an AppLocaleList from the system default LocaleList and reuses it until the default list
 * object changes; systemLocales and cachedLocales hold the last system list and the list made from
 * it, and are read and replaced together under cacheLock.
 */
package app.locale;

import android.os.LocaleList;

import java.util.ArrayList;
import java.util.Locale;

import sync.SyncLock;

/**
 * Кэширует список локалей приложения, пока системный LocaleList не сменился.
 */
public final class LocaleCache {

    public final SyncLock cacheLock = new SyncLock(0);
    public LocaleList systemLocales;
    public AppLocaleList cachedLocales;

    public final AppLocaleList resolveLocales() {
        LocaleList sysLocales = LocaleList.getDefault();
        AppLocaleList cached;
        synchronized (cacheLock) {
            cached = cachedLocales;
            // The check compares by reference, so a new but equal LocaleList object still causes a
            // rebuild; an empty system list yields an empty AppLocaleList.
            if (cached == null || sysLocales != systemLocales) {
                ArrayList arrayList = new ArrayList(sysLocales.size());
                int size = sysLocales.size();
                for (int i = 0; i < size; i++) {
                    Locale locale = sysLocales.get(i);
                    arrayList.add(new LocaleItem(new LocaleWrapper(locale)));
                }

                AppLocaleList newLocaleList = new AppLocaleList(arrayList);
                systemLocales = sysLocales;
                cachedLocales = newLocaleList;
                return newLocaleList;
            }
        }
        return cached;
    }

    public LocaleCache() {
    }
}
