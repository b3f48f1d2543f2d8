/*
 * Stores mode flags and auto-connect choices in the private SharedPreferences file
 * renrivan_vpn_settings, one key per setting. Each getter reads its key with a fixed default, and
 * each setter writes its key with apply. apply updates the in-memory copy at once and saves to
 * disk in the background, so a read right after a write sees the new value. autoConnectByNetwork
 * is the only getter that combines keys.
 */
package com.renrivan.vpn;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

/** Флаги режимов поверх SharedPreferences. */
public final class RenrivanSettings {
    public static final RenrivanSettings INSTANCE = new RenrivanSettings();
    public static final int $stable = 0;

    private static final String PREFS = "renrivan_vpn_settings";
    private static final String KEY_EXPERT = "expert_mode";
    private static final String KEY_LAN_BYPASS = "lan_bypass";
    private static final String KEY_AUTO_ON_START = "auto_connect_on_start";
    private static final String KEY_AUTO_WIFI = "auto_connect_wifi";
    private static final String KEY_AUTO_MOBILE = "auto_connect_mobile";
    private static final String KEY_AUTO_SSID_ONLY = "auto_connect_ssid_only";
    private static final String KEY_AUTO_SSIDS = "auto_connect_ssids";

    private RenrivanSettings() {}

    /**
     * getSharedPreferences returns one cached instance per name within a process, so calling this
     * on every access does not reload the file.
     */
    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // ── LAN-bypass (по умолчанию ВКЛ) ──

    public boolean lanBypass(Context context) {
        // Defaults to true, unlike every other flag here, so bypass stays on until a setter stores
        // false.
        return prefs(context).getBoolean(KEY_LAN_BYPASS, true);
    }

    public void setLanBypass(Context context, boolean on) {
        prefs(context).edit().putBoolean(KEY_LAN_BYPASS, on).apply();
    }

    // ── Экспертный режим ──

    public boolean expertMode(Context context) {
        return prefs(context).getBoolean(KEY_EXPERT, false);
    }

    public void setExpertMode(Context context, boolean on) {
        prefs(context).edit().putBoolean(KEY_EXPERT, on).apply();
    }

    // ── Автоподключение ──

    public boolean autoConnectOnStart(Context context) {
        return prefs(context).getBoolean(KEY_AUTO_ON_START, false);
    }

    public void setAutoConnectOnStart(Context context, boolean on) {
        prefs(context).edit().putBoolean(KEY_AUTO_ON_START, on).apply();
    }

    public boolean autoConnectWifi(Context context) {
        return prefs(context).getBoolean(KEY_AUTO_WIFI, false);
    }

    public void setAutoConnectWifi(Context context, boolean on) {
        prefs(context).edit().putBoolean(KEY_AUTO_WIFI, on).apply();
    }

    public boolean autoConnectMobile(Context context) {
        return prefs(context).getBoolean(KEY_AUTO_MOBILE, false);
    }

    public void setAutoConnectMobile(Context context, boolean on) {
        prefs(context).edit().putBoolean(KEY_AUTO_MOBILE, on).apply();
    }

    /**
     * Stored apart from the SSID set; neither this getter nor autoConnectSsids reads the other's
     * key.
     */
    public boolean autoConnectOnlySelectedSsids(Context context) {
        return prefs(context).getBoolean(KEY_AUTO_SSID_ONLY, false);
    }

    public void setAutoConnectOnlySelectedSsids(Context context, boolean on) {
        prefs(context).edit().putBoolean(KEY_AUTO_SSID_ONLY, on).apply();
    }

    public Set<String> autoConnectSsids(Context context) {
        // Falls back to an empty set when nothing is stored. A set returned by getStringSet must not be
        // modified in place.
        Set<String> value = prefs(context).getStringSet(KEY_AUTO_SSIDS, SetsKt.emptySet());
        return value != null ? value : SetsKt.emptySet();
    }

    public void setAutoConnectSsids(Context context, Set<String> value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // An empty set is stored as given and reads back the same as having no stored set.
        prefs(context).edit().putStringSet(KEY_AUTO_SSIDS, value).apply();
    }

    /** Включено ли автоподключение хотя бы для одного типа сети (Wi-Fi или мобильная). */
    public boolean autoConnectByNetwork(Context context) {
        // Returns false only when both the Wi-Fi flag and the mobile flag are off; the on-start
        // and SSID-only flags play no part.
        return autoConnectWifi(context) || autoConnectMobile(context);
    }
}
