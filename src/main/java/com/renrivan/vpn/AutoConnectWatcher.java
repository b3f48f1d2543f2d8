package com.renrivan.vpn;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Автоподключение по сети. Слушает смену сетей через системный
 * ConnectivityManager и решает, в какой сети поднять туннель, а в какой погасить.
 *
 * Действие отдаётся наружу через коллбэки [onShouldConnect] / [onShouldDisconnect];
 * если коллбэка отключения нет, туннель гасится командой сервису.
 *
 * Учитывает текущее состояние туннеля (не включать, если он не отключён),
 * ручное подключение (не перебивать его до смены сети) и паузу
 * до смены сети. Сеть различается по её handle.
 */
public final class AutoConnectWatcher {

    public static final int $stable = 8;

    /** Включить туннель, когда зашли в подходящую сеть. */
    private static volatile Function0<Unit> onShouldConnect;
    /** Погасить туннель, когда вышли из подходящей сети. */
    private static volatile Function0<Unit> onShouldDisconnect;

    /**
     * pausedOn and manualOn hold the network handle where the pause or manual connect happened;
     * null means none is active. connectedByUs marks a tunnel raised by evaluate().
     */
    private static volatile Long pausedOn;
    private static volatile Long manualOn;
    private static volatile boolean connectedByUs;
    /** Handle of the network where evaluate() last raised the tunnel. */
    private static volatile long connectedOn;

    public static final AutoConnectWatcher INSTANCE = new AutoConnectWatcher();

    public final Function0<Unit> getOnShouldConnect() {
        return onShouldConnect;
    }

    public final Function0<Unit> getOnShouldDisconnect() {
        return onShouldDisconnect;
    }

    public final void setOnShouldConnect(Function0<Unit> event) {
        onShouldConnect = event;
    }

    public final void setOnShouldDisconnect(Function0<Unit> event) {
        onShouldDisconnect = event;
    }

    /**
     * Первая сеть, которая не является VPN, имеет интернет и прошла проверку.
     */
    private Network activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(ConnectivityManager.class);
        if (cm == null) {
            return null;
        }

        // The first qualifying network in getAllNetworks order wins. VPN transports are skipped,
        // so the tunnel itself never counts as the underlying network.
        Network[] networks = cm.getAllNetworks();
        Intrinsics.checkNotNullExpressionValue(networks, "getAllNetworks(...)");

        int j = 0;
        int length = networks.length;
        while (j < length) {
            Network network = networks[j];
            NetworkCapabilities caps = cm.getNetworkCapabilities(network);
            if (caps != null
                    && !caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                    && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                return network;
            }
            ++j;
        }
        return null;
    }

    private Long currentNetworkKey(Context context) {
        Network active = activeNetwork(context);
        // Null when no validated non-VPN network exists.
        return active != null ? active.getNetworkHandle() : null;
    }

    private void disconnectByRule(Context context) {
        try {
            // Used only when no onShouldDisconnect is set. EXTRA_BY_RULE marks the request as
            // coming from the rules.
            Intent intent = new Intent(context, RenrivanVpnService.class);
            intent.setAction("com.renrivan.vpn.ACTION_DISCONNECT");
            intent.putExtra("com.renrivan.vpn.EXTRA_BY_RULE", true);
            // startService can throw, e.g. under background start limits since Android 8.0. The
            // failure is only logged.
            context.startService(intent);
        } catch (Exception e) {
            RenrivanLogger.INSTANCE.w("Автоподключение: не вышло погасить туннель: " + e.getMessage());
        }
    }

    /**
     * Подходит ли сеть под правила. VPN-интерфейс никогда не подходит.
     */
    private boolean matches(Context context, NetworkCapabilities caps) {
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            return false;
        }
        // The SSID is read only when Wi-Fi auto-connect is on. Transports other than Wi-Fi and
        // cellular never match.
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return RenrivanSettings.INSTANCE.autoConnectWifi(context)
                    && ssidAllowed(context);
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return RenrivanSettings.INSTANCE.autoConnectMobile(context);
        }
        return false;
    }

    private boolean ssidAllowed(Context context) {
        RenrivanSettings settings = RenrivanSettings.INSTANCE;
        if (!settings.autoConnectOnlySelectedSsids(context)) {
            return true;
        }

        Set<String> allowed = settings.autoConnectSsids(context);
        // In allowlist mode an empty list matches no Wi-Fi network, not every network.
        if (allowed.isEmpty()) {
            return false;
        }

        String ssid = currentSsid(context);
        // An unreadable SSID counts as not allowed, so Wi-Fi never matches without one.
        if (ssid == null) {
            return false;
        }
        return allowed.contains(ssid);
    }

    /**
     * Non-null exactly while registered; start() relies on this to avoid registering twice.
     */
    private static ConnectivityManager.NetworkCallback callback;

    /**
     * Обрабатывает смену сети: решает, поднять ли туннель в текущей сети
     * или погасить поднятый автоматически.
     *
     *   - ручное решение действует, пока сеть не сменилась;
     *   - сеть перестала подходить, а туннель подняли мы — гасим его;
     *   - пауза действует, пока сеть не сменилась;
     *   - сеть подошла и туннель отключён — включаем один раз.
     * Её дёргают коллбэки сети.
     */
    public final void evaluate(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(ConnectivityManager.class);
        if (cm == null) {
            return;
        }

        // With no validated network nothing changes, so going offline neither raises nor drops the
        // tunnel.
        Network active = activeNetwork(context);
        if (active == null) {
            return;
        }

        NetworkCapabilities caps = cm.getNetworkCapabilities(active);
        boolean match = caps != null
                && matches(context, caps);

        long network = active.getNetworkHandle();

        // A manual hold is checked first, so on its network it overrides even the rule-driven
        // disconnect.
        Long manual = manualOn;
        if (manual != null) {
            // manual is unboxed here, so handles compare by value, not by Long identity.
            if (manual == network) {
                return;
            }
            manualOn = null;
            RenrivanLogger.INSTANCE.i("Автоподключение: сеть сменилась, ручное решение снято");
        }

        // On a non-matching network only a tunnel raised here is dropped. Tunnels started in other
        // ways stay up.
        if (!match) {
            if (connectedByUs) {
                // Cleared before the disconnect call, so a re-entrant evaluate() does not
                // disconnect twice.
                connectedByUs = false;
                RenrivanLogger.INSTANCE.i("Автоподключение: сеть больше не подходит, гасим туннель");

                // The volatile field is read once, so a concurrent setter cannot null it between
                // the check and the call.
                Function0<Unit> onShouldDisconnect = AutoConnectWatcher.onShouldDisconnect;
                Unit unit = null;
                if (onShouldDisconnect != null) {
                    onShouldDisconnect.invoke();
                    unit = Unit.INSTANCE;
                }
                // unit stays null only when no callback ran, which triggers the service-intent
                // fallback.
                if (unit == null) {
                    disconnectByRule(context);
                }
            }
            return;
        }

        // Leaving the paused network clears the pause. On the same network auto-connect is
        // skipped.
        Long paused2 = pausedOn;
        if (paused2 != null) {
            if (paused2 == network) {
                return;
            }
            pausedOn = null;
        }

        // Network callbacks fire often; this keeps a tunnel raised here from being requested again
        // on each one. Once that tunnel is down, this holds only on the network it was raised on.
        if (connectedByUs && (connectedOn == network
                || RenrivanVpnService.Companion.getState().getValue() != RenrivanVpnService.VpnState.DISCONNECTED)) {
            return;
        }

        // Only connects from DISCONNECTED. A tunnel that is already connecting or connected is
        // left alone.
        if (RenrivanVpnService.Companion.getState().getValue() != RenrivanVpnService.VpnState.DISCONNECTED) {
            return;
        }

        Function0<Unit> autoConnectTriggerDefaultEvent = AutoConnectWatcher.onShouldConnect;
        // Set before the callback, so a re-entrant evaluate() returns early instead of connecting
        // again. Without a callback nothing is raised, so nothing is marked.
        connectedByUs = autoConnectTriggerDefaultEvent != null;
        connectedOn = network;
        RenrivanLogger.INSTANCE.i("Автоподключение: сеть подошла, поднимаем туннель");

        if (autoConnectTriggerDefaultEvent != null) {
            autoConnectTriggerDefaultEvent.invoke();
        }
    }

    public final void refresh(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // Safe to call repeatedly, since start() and stop() both return early when already in the
        // target state.
        if (RenrivanSettings.INSTANCE.autoConnectByNetwork(context)) {
            start(context);
        } else {
            stop(context);
        }
    }

    public final boolean needsLocationForSsid() {
        // Callers use this to know that reading the SSID needs location access from API 26 on.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /** Возвращает SSID текущей Wi‑Fi сети, если он доступен. */
    public final String currentSsid(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Context appContext = context.getApplicationContext();
        WifiManager wifi = null;
        // WifiManager always comes from the application context, whatever context was passed.
        Object systemService = appContext.getSystemService("wifi");
        if (systemService instanceof WifiManager) {
            wifi = (WifiManager) systemService;
        }

        if (wifi == null) {
            return null;
        }

        String rawSsid;
        try {
            WifiInfo info = wifi.getConnectionInfo();
            rawSsid = info != null ? info.getSSID() : null;
        } catch (Exception e) {
            rawSsid = null;
        }

        if (rawSsid == null) {
            return null;
        }
        // getSSID() wraps UTF-8 names in quotes, e.g. "\"Home\"" becomes Home. "<unknown ssid>"
        // marks an unreadable name and maps to null.
        String ssid = StringsKt.trim(rawSsid, '"');
        if (ssid.length() == 0) {
            return null;
        } else if (Intrinsics.areEqual(ssid, "<unknown ssid>")) {
            return null;
        } else if (Intrinsics.areEqual(ssid, "<unknown ssid>")) {
            return null;
        }
        return ssid;
    }

    private void start(Context context) {
        if (callback != null) {
            return;
        }

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(ConnectivityManager.class);
        if (cm == null) {
            return;
        }

        // Only internet capability is required here. VPN, validation and transport filtering
        // happen in evaluate().
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();

        // The callbacks keep the context from this call. Later start() calls with other contexts
        // are ignored while registered.
        ConnectivityManager.NetworkCallback cb = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                Intrinsics.checkNotNullParameter(network, "network");
                // Every event re-evaluates from scratch, whatever network fired. After onLost this
                // picks up the remaining active network.
                AutoConnectWatcher.INSTANCE.evaluate(context);
            }

            @Override
            public void onCapabilitiesChanged(
                    Network network,
                    NetworkCapabilities caps
            ) {
                Intrinsics.checkNotNullParameter(network, "network");
                Intrinsics.checkNotNullParameter(caps, "caps");
                AutoConnectWatcher.INSTANCE.evaluate(context);
            }

            @Override
            public void onLost(Network network) {
                Intrinsics.checkNotNullParameter(network, "network");
                AutoConnectWatcher.INSTANCE.evaluate(context);
            }
        };

        try {
            cm.registerNetworkCallback(request, cb);
            // Stored only after a successful registration, so a failed attempt lets a later
            // start() retry.
            callback = cb;
            RenrivanLogger.INSTANCE.i("Автоподключение: наблюдатель за сетью запущен");
        } catch (Exception e) {
            RenrivanLogger.INSTANCE.w("Автоподключение: не вышло подписаться на сеть: " + e.getMessage());
        }
    }

    private void stop(Context context) {
        ConnectivityManager.NetworkCallback cb = callback;
        if (cb == null) {
            return;
        }
        // Cleared before unregistering, so start() can register again even if unregistering
        // throws.
        callback = null;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(ConnectivityManager.class);
            if (cm != null) {
                cm.unregisterNetworkCallback(cb);
            }
            RenrivanLogger.INSTANCE.i("Автоподключение: наблюдатель остановлен");
        } catch (Exception ignored) {
            // Уже отписан — не страшно.
        }
    }

    /**
     * Отмечает ручное включение: пока мы в этой же сети, правила его не трогают.
     * Когда сеть сменится, ручное решение снимается.
     */
    public final void markManualConnect(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A manual tunnel is not ours, so a later non-matching network will not drop it.
        connectedByUs = false;
        // Null when offline, in which case no manual hold applies.
        manualOn = currentNetworkKey(context);
        RenrivanLogger.INSTANCE.i("Автоподключение: включено вручную, правила не вмешиваются до смены сети");
    }

    /**
     * Ставит автоподключение на паузу до смены сети и сбрасывает ручное решение.
     */
    public final void pauseUntilNetworkChanges(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Null when offline, in which case no pause takes effect.
        pausedOn = currentNetworkKey(context);
        manualOn = null;
        // Once paused, leaving the network will not drop the current tunnel.
        connectedByUs = false;
        RenrivanLogger.INSTANCE.i("Автоподключение: пауза до смены сети");
    }

    private AutoConnectWatcher() {
    }
}
