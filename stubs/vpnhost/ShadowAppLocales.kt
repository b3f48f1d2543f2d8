/*
 * Stand-in for the host's per-app language: Robolectric's LocaleManager only stores the app's
 * locales. Like the system, this one then changes the app's configuration to them (an empty list
 * goes back to the device's language), after the current message.
 */
package vpnhost

import android.app.LocaleManager
import android.os.Handler
import android.os.LocaleList
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLocaleManager

@Implements(LocaleManager::class, minSdk = 33)
class ShadowAppLocales : ShadowLocaleManager() {
    @Implementation
    override fun setApplicationLocales(packageName: String, locales: LocaleList) {
        super.setApplicationLocales(packageName, locales)
        val tag = if (locales.isEmpty) DEVICE_LANGUAGE else locales[0].toLanguageTag()
        Handler(Looper.getMainLooper()).post { RuntimeEnvironment.setQualifiers("+" + qualifier(tag)) }
    }

    /** "pt-BR" as the resource qualifier "pt-rBR". */
    private fun qualifier(tag: String): String = tag.split('-').let { parts ->
        if (parts.size > 1) "${parts[0]}-r${parts[1]}" else parts[0]
    }

    private companion object {
        const val DEVICE_LANGUAGE = "en-US"
    }
}
