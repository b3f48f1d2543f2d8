package com.renrivan.vpn

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.ParcelFileDescriptor
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import melnirmobile.Melnirmobile
import kotlin.jvm.internal.Ref

/**
 * The VPN service. It connects the active server with the engine its link needs (the Renrivan
 * protocol in Kotlin; AmneziaWG, VLESS and Hysteria2 on the native core), publishes the session's
 * state and statistics as flows, keeps a status notification, reconnects after network changes
 * and fails over to the next server when an engine dies.
 */
class RenrivanVpnService : android.net.VpnService() {

    enum class VpnState { DISCONNECTED, CONNECTING, CONNECTED, RECONNECTING, ERROR }

    /** One connection's handles, closed together. */
    internal class ConnRefs(
        val connection: RenrivanConnection? = null,
        val tunnel: RenrivanTunnel? = null,
        val vpnInterface: ParcelFileDescriptor? = null,
        val core: Boolean = false,
        val jobs: List<Job> = emptyList(),
    )

    companion object {
        private const val ACTION_CONNECT = "com.renrivan.vpn.ACTION_CONNECT"
        private const val ACTION_DISCONNECT = "com.renrivan.vpn.ACTION_DISCONNECT"
        private const val EXTRA_BY_RULE = "com.renrivan.vpn.EXTRA_BY_RULE"
        private const val EXTRA_STABLE_ID = "com.renrivan.vpn.EXTRA_STABLE_ID"
        private const val EXTRA_STATS_PANEL = "com.renrivan.vpn.EXTRA_STATS_PANEL"
        private const val NOTIFICATION_ID = 1
        private const val MAX_RETRIES = 3

        internal val _state = MutableStateFlow(VpnState.DISCONNECTED)
        val state: StateFlow<VpnState> = _state
        internal val _bytesSent = MutableStateFlow(0L)
        val bytesSent: StateFlow<Long> = _bytesSent
        internal val _bytesReceived = MutableStateFlow(0L)
        val bytesReceived: StateFlow<Long> = _bytesReceived
        internal val _uptimeMs = MutableStateFlow(0L)
        val uptimeMs: StateFlow<Long> = _uptimeMs
        internal val _latencyMs = MutableStateFlow(-1L)
        val latencyMs: StateFlow<Long> = _latencyMs
        internal val _downloadSpeed = MutableStateFlow(0L)
        val downloadSpeed: StateFlow<Long> = _downloadSpeed
        internal val _uploadSpeed = MutableStateFlow(0L)
        val uploadSpeed: StateFlow<Long> = _uploadSpeed
        internal val _speedHistory = MutableStateFlow<List<Pair<Long, Long>>>(emptyList())
        val speedHistory: StateFlow<List<Pair<Long, Long>>> = _speedHistory
        internal val _currentIp = MutableStateFlow("")
        val currentIp: StateFlow<String> = _currentIp

        /** Probed through the tunnel; a 2xx or 3xx answer means it carries traffic. */
        internal var HEALTH_PROBE_URLS = listOf("https://www.gstatic.com/generate_204", "https://cp.cloudflare.com/generate_204")

        /** Raw-IP addresses, probed when names no longer resolve; any HTTP answer counts. */
        internal var HEALTH_PROBE_IP_URLS = listOf("http://1.1.1.1/", "http://8.8.8.8/")

        /** Connects [sub] in the foreground service; statsPanel marks an automatic start. */
        internal fun startConnect(context: Context, sub: Subscription, statsPanel: Boolean = false) {
            val intent = Intent(context, RenrivanVpnService::class.java)
                .setAction(ACTION_CONNECT)
                .putExtra(EXTRA_STABLE_ID, sub.stableId)
                .putExtra(EXTRA_STATS_PANEL, statsPanel)
            ApiCompat.startForegroundService(context, intent)
        }
    }

    private val errorHandler = CoroutineExceptionHandler { _, e -> onEngineFailure(e) }
    internal val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.IO + errorHandler)

    @Volatile internal var tunnelJob: Job? = null
    @Volatile private var refs = ConnRefs()
    private var healthJob: Job? = null
    private var networkCallback: NetworkChangeCallback? = null
    private var retries = 0

    @Volatile internal var connectedSinceMs = 0L
    @Volatile internal var prevSpeedTimestamp = 0L
    @Volatile internal var prevBytesReceived = 0L
    @Volatile internal var prevBytesSent = 0L
    @Volatile internal var notifSubText: String? = null
    @Volatile internal var failoverHops = 0
    @Volatile internal var sessionWasConnected = false
    @Volatile internal var vlessUri = ""
    @Volatile internal var dnsFallbackTried = false
    @Volatile internal var vlessDnsOverTcp = false
    /** Set by a stop, so that an engine failing meanwhile does not start another. */
    @Volatile private var stopRequested = false

    override fun onCreate() {
        super.onCreate()
        RenrivanLogger.init(this)
        ServerPing.socketProtector = SocketProtector(this)
        // The auto-connect rules are watched while the service runs, with or without the app.
        AutoConnectWatcher.INSTANCE.refresh(applicationContext)
        getSystemService(NotificationManager::class.java)?.createNotificationChannel(ApiCompat.createStatusChannel())
        serviceScope.launch {
            // The widget redraws only when told; every state change tells it.
            _state.collect { VpnWidget.refreshAll(this@RenrivanVpnService) }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForeground(NOTIFICATION_ID, buildNotification(getString(R.string.status_connecting)))
        when (intent?.action) {
            ACTION_DISCONNECT -> {
                if (!intent.getBooleanExtra(EXTRA_BY_RULE, false)) AutoConnectWatcher.INSTANCE.pauseUntilNetworkChanges(this)
                stopTunnel()
            }
            ACTION_CONNECT -> {
                // statsPanel marks a start by the auto-connect rules; any other start is the user's.
                if (!intent.getBooleanExtra(EXTRA_STATS_PANEL, false)) AutoConnectWatcher.INSTANCE.markManualConnect(this)
                intent.getStringExtra(EXTRA_STABLE_ID)?.let { id ->
                    val store = SubscriptionStore(this)
                    if (store.getActive()?.stableId != id && store.getAll().any { it.stableId == id }) store.setActive(id)
                }
                connect()
            }
            // Started by the system (always-on VPN): run the active server as it is.
            android.net.VpnService.SERVICE_INTERFACE -> {
                startSession()
                tunnelJob = serviceScope.launch { runActiveEngineOnly() }
            }
            else -> stopSelf()
        }
        return START_NOT_STICKY
    }

    private fun connect() {
        val running = _state.value != VpnState.DISCONNECTED && _state.value != VpnState.ERROR
        startSession()
        dnsFallbackTried = false
        if (running) {
            // A new connect while a tunnel runs restarts it cleanly on the active server.
            tunnelJob?.cancel()
            tunnelJob = serviceScope.launch { cleanupAndRunEngineOnAvailable() }
        } else {
            tunnelJob = serviceScope.launch { autoSelectAndRunEngine() }
        }
    }

    private fun startSession() {
        stopRequested = false
        failoverHops = 0
        retries = 0
        sessionWasConnected = false
        _state.value = VpnState.CONNECTING
        if (networkCallback == null) {
            networkCallback = NetworkChangeCallback(System.currentTimeMillis(), this).also {
                runCatching { getSystemService(ConnectivityManager::class.java)?.registerDefaultNetworkCallback(it) }
            }
        }
    }

    /** Stops the tunnel and the service; the timestamp lets the conflict check skip our own VPN. */
    @Synchronized
    private fun stopTunnel() {
        stopRequested = true
        getSharedPreferences("renrivan_vpn_conflict", MODE_PRIVATE).edit()
            .putLong("last_self_stop_at", System.currentTimeMillis()).apply()
        tunnelJob?.cancel()
        tunnelJob = null
        serviceScope.launch {
            cleanupConnectionBlocking()
            resetStats()
            _state.value = VpnState.DISCONNECTED
            stopForeground(STOP_FOREGROUND_REMOVE)
            stopSelf()
        }
    }

    override fun onRevoke() {
        RenrivanLogger.w("VPN revoked by the system; VPN apps: " +
            VpnConflictDetector.listOtherVpnApps(this).joinToString(transform = VpnAppLabel))
        getSharedPreferences("renrivan_vpn_conflict", MODE_PRIVATE).edit()
            .putLong("last_revoke_at", System.currentTimeMillis()).apply()
        stopTunnel()
    }

    override fun onDestroy() {
        networkCallback?.let { runCatching { getSystemService(ConnectivityManager::class.java)?.unregisterNetworkCallback(it) } }
        networkCallback = null
        ServerPing.socketProtector = null
        closeConnectionRefs(refs)
        refs = ConnRefs()
        serviceScope.cancel()
        if (_state.value != VpnState.ERROR) _state.value = VpnState.DISCONNECTED
        super.onDestroy()
    }

    // ---- Engines ----------------------------------------------------------------------------

    /** Runs the active server with the engine its link needs; returns when the engine stops. */
    internal suspend fun runActiveEngine() {
        val sub = SubscriptionStore(this).getActive() ?: throw IllegalStateException("No active server")
        RenrivanLogger.i("Connecting to ${sub.displayName}")
        vlessUri = ""
        when (val link = sub.link) {
            is ConnectionLink.Meln -> connectAndRun(link.link)
            is ConnectionLink.Awg -> connectAwg(link.link)
            is ConnectionLink.Vless -> connectVlessAndRun(link.link.originalUri)
            is ConnectionLink.Hysteria2 -> connectCore(link.link.host, link.link.port, addresses = listOf("172.19.0.1/30"), dns = listOf("172.19.0.2"), mtu = 1400) { fd, protector, callback ->
                Melnirmobile.startHysteria2(link.link.originalUri, fd, protector, callback)
            }
        }
    }

    /** The Renrivan engine: handshake, interface, tunnel loops, then wait for the tunnel to fail. */
    private suspend fun connectAndRun(link: MelnLink) {
        if (_state.value != VpnState.RECONNECTING) _state.value = VpnState.CONNECTING
        updateNotification(getString(R.string.status_connecting))
        val conn = RenrivanConnection()
        val crypto = RenrivanCrypto()
        refs = ConnRefs(connection = conn)
        val hs = withContext(Dispatchers.IO) {
            conn.connect(link.host, link.port, link.tls, link.sni, ConnectAndRunSocketProtector(this@RenrivanVpnService))
            conn.performHandshake(link.uuid, crypto, link.plain)
        }
        val config = hs.tunnelConfig
        val pfd = establishInterface(listOf("${config.ip}/${prefixLength(config.mask)}"), listOf(config.dns), 1400, listOf("0.0.0.0/0"))
        val tun = RenrivanTunnel(pfd, conn, crypto, hs.txKey, hs.rxKey, hs.timestampGenerator, link.plain)
        val tunnelError = Ref.ObjectRef<Throwable?>()
        tun.onError = ConnectAndRunErrorHandler(tunnelError, tun)
        refs = ConnRefs(conn, tun, pfd)
        tun.start()
        markConnected("Connected")
        refs = ConnRefs(conn, tun, pfd, jobs = listOf(
            serviceScope.launch { ConnectAndRunCounterLoop(this@RenrivanVpnService, tun).execute() },
            serviceScope.launch { ConnectAndRunSpeedLoop(this@RenrivanVpnService).execute() },
            serviceScope.launch { ConnectAndRunIpLookup().execute() },
        ))
        while (tunnelError.element == null) delay(200)
        throw tunnelError.element!!
    }

    /** AmneziaWG / WireGuard on the native core. */
    private suspend fun connectAwg(link: AwgLink) {
        connectCore(link.endpointHost, link.endpointPort, link.addresses, link.dns, link.mtu, link.allowedIps) { fd, protector, callback ->
            Melnirmobile.startAwg(link.confText, fd, protector, callback)
        }
    }

    /** VLESS on the native core, entered by IPv4, with the health monitor. */
    internal suspend fun connectVlessAndRun(uri: String) {
        val link = VlessLink.parse(uri)
        vlessUri = uri
        val network = getSystemService(ConnectivityManager::class.java)?.activeNetwork
        val resolved = EntryResolver.withResolvedHost(uri, network)
        healthJob = serviceScope.launch { vlessHealthMonitor() }
        connectCore(link.host, link.port, addresses = listOf("172.19.0.1/30"), dns = listOf("172.19.0.2"), mtu = 1400) { fd, protector, callback ->
            Melnirmobile.startVless(resolved, fd, vlessDnsOverTcp, protector, callback)
        }
    }

    /**
     * Starts the native core on a new interface and stays until its state leaves CONNECTING and
     * CONNECTED; an error state ends it with an exception.
     */
    private suspend fun connectCore(
        host: String,
        port: Int,
        addresses: List<String>,
        dns: List<String>,
        mtu: Int,
        routes: List<String> = listOf("0.0.0.0/0"),
        start: (Long, melnirmobile.SocketProtector, melnirmobile.StateCallback) -> Unit,
    ) {
        if (_state.value != VpnState.RECONNECTING) _state.value = VpnState.CONNECTING
        updateNotification(getString(R.string.status_connecting))
        _latencyMs.value = -1
        val pfd = establishInterface(addresses, dns, mtu, routes)
        refs = ConnRefs(vpnInterface = pfd, core = true)
        RenrivanLogger.i("Starting the core for $host:$port")
        start(pfd.fd.toLong(), ConnectAwgSocketProtector(this), ConnectAwgStateCallback(this))
        while (_state.value == VpnState.CONNECTING || _state.value == VpnState.RECONNECTING) delay(100)
        // Cleaned up by another start (the health monitor's DNS fallback): that start goes on.
        if (refs.vpnInterface !== pfd) return
        if (_state.value != VpnState.CONNECTED) throw IllegalStateException("Core failed to connect to $host:$port")
        val running = ConnRefs(vpnInterface = pfd, core = true, jobs = listOf(
            serviceScope.launch { ConnectAwgCounterLoop(this@RenrivanVpnService).execute() },
            serviceScope.launch { ConnectAwgIpLookup().execute() },
        ))
        refs = running
        while (_state.value == VpnState.CONNECTED) delay(200)
        if (refs !== running) return
        if (_state.value == VpnState.ERROR) throw IllegalStateException("Core connection to $host:$port failed")
    }

    private fun establishInterface(addresses: List<String>, dns: List<String>, mtu: Int, routes: List<String>): ParcelFileDescriptor {
        val builder = Builder().setSession(getString(com.renrivan.vpn.app.R.string.app_name)).setMtu(mtu)
        addresses.forEach { builder.addAddress(it.substringBefore('/'), it.substringAfter('/', "32").toInt()) }
        dns.forEach { builder.addDnsServer(it) }
        if (RenrivanSettings.INSTANCE.lanBypass(this)) {
            LanRoutes.INSTANCE.getEXCLUDING_PRIVATE().forEach { builder.addRoute(it.first as String, it.second as Int) }
            // A private DNS server would be bypassed with the LAN; it stays in the tunnel.
            dns.filter { !it.contains(':') }.forEach { builder.addRoute(it, 32) }
        } else {
            routes.forEach { builder.addRoute(it.substringBefore('/'), it.substringAfter('/').toInt()) }
        }
        applySplitMode(builder)
        return builder.establish() ?: throw IllegalStateException("VPN permission not granted")
    }

    /** Split tunnelling as Settings stores it: 0 all apps, 1 all but the selected, 2 only the selected. */
    private fun applySplitMode(builder: Builder) {
        val prefs = getSharedPreferences("renrivan_vpn_settings", MODE_PRIVATE)
        val apps = prefs.getStringSet("split_apps", emptySet()).orEmpty() - packageName
        when (prefs.getInt("split_mode", 0)) {
            1 -> apps.forEach { runCatching { builder.addDisallowedApplication(it) } }
            2 -> (apps + packageName).forEach { runCatching { builder.addAllowedApplication(it) } }
        }
    }

    private fun markConnected(text: String) {
        connectedSinceMs = System.currentTimeMillis()
        prevSpeedTimestamp = connectedSinceMs
        prevBytesReceived = 0
        prevBytesSent = 0
        failoverHops = 0
        retries = 0
        sessionWasConnected = true
        _state.value = VpnState.CONNECTED
        updateNotification(text)
    }

    // ---- Failover and retry -----------------------------------------------------------------

    /** Picks the fastest pingable server before a connect when auto-select is on. */
    internal suspend fun maybeAutoSelectOnConnect() {
        val enabled = getSharedPreferences("renrivan_vpn_settings", MODE_PRIVATE).getBoolean("auto_select_server", false)
        if (!enabled || failoverHops > 0) return
        val store = SubscriptionStore(this)
        val pingable = store.getAll().filter { it.link.tcpPingable }
        if (pingable.size < 2) return
        updateNotification(getString(R.string.notif_selecting_server))
        val fastest = ServerPing.pingAll(pingable, 3_000).filter { it.second != null }.minByOrNull { it.second!! } ?: return
        if (fastest.first != store.getActive()?.stableId) {
            store.setActive(fastest.first)
            val name = store.getActive()?.displayName.orEmpty()
            RenrivanLogger.i("Auto-select: $name")
            updateNotification(getString(R.string.notif_switching_server, name))
        }
    }

    /** Connects the active server, retrying with backoff before giving up. */
    internal suspend fun connectWithRetry() {
        var attempt = 0
        while (true) {
            try {
                autoSelectAndRunEngineRetry()
                return
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                if (++attempt >= MAX_RETRIES) throw e
                RenrivanLogger.w("Connect attempt $attempt failed: ${e.message}")
                cleanupConnectionBlocking()
                _state.value = VpnState.RECONNECTING
                delay(1_000L shl attempt)
            }
        }
    }

    /** An engine died: fail over to the next server, reconnect the one that was up, or give up. */
    @Synchronized
    private fun onEngineFailure(error: Throwable) {
        if (error is CancellationException || stopRequested) return
        RenrivanLogger.e("Engine stopped: ${error.message}", error)
        val store = SubscriptionStore(this)
        val servers = store.getAll()
        val wasConnected = sessionWasConnected
        sessionWasConnected = false
        when {
            wasConnected && retries++ < MAX_RETRIES -> {
                _state.value = VpnState.RECONNECTING
                updateNotification(getString(R.string.status_reconnecting))
                tunnelJob = serviceScope.launch { if (vlessUri.isNotEmpty()) reconnectVless() else reconnectWithRetry() }
            }
            failoverHops < servers.size - 1 -> {
                failoverHops++
                val index = servers.indexOfFirst { it.isActive }
                val next = servers[(index + 1) % servers.size]
                store.setActive(next.stableId)
                RenrivanLogger.i("Failing over to ${next.displayName}")
                _state.value = VpnState.RECONNECTING
                updateNotification(getString(R.string.notif_switching_server, next.displayName))
                tunnelJob = serviceScope.launch {
                    cleanupConnectionBlocking()
                    autoSelectAndRunEngineFallback()
                }
            }
            else -> serviceScope.launch(NonCancellable) {
                cleanupConnectionBlocking()
                resetStats()
                _state.value = VpnState.ERROR
                updateNotification(getString(R.string.status_error))
            }
        }
    }

    // ---- Teardown ---------------------------------------------------------------------------

    internal suspend fun cleanupConnectionBlocking() {
        val old = refs
        refs = ConnRefs()
        // The health monitor may be the caller, restarting the same server.
        healthJob?.takeIf { it != currentCoroutineContext()[Job] }?.cancel()
        healthJob = null
        withContext(NonCancellable) { CleanupConnectionBlocking(this@RenrivanVpnService, old).execute() }
    }

    internal fun closeConnectionRefs(refs: ConnRefs) {
        refs.jobs.forEach { it.cancel() }
        refs.tunnel?.stop()
        refs.connection?.disconnect()
        if (refs.core) Melnirmobile.stop()
        runCatching { refs.vpnInterface?.close() }
    }

    private fun resetStats() {
        _bytesSent.value = 0
        _bytesReceived.value = 0
        _uptimeMs.value = 0
        _latencyMs.value = -1
        _downloadSpeed.value = 0
        _uploadSpeed.value = 0
        _speedHistory.value = emptyList()
        _currentIp.value = ""
        notifSubText = null
    }

    /** (received, sent) of this session: the tunnel's counters, or the core's. */
    internal fun readSessionByteCounters(): Pair<Long, Long> {
        val tun = refs.tunnel
        return if (tun != null) tun.bytesReceived.get() to tun.bytesSent.get()
        else Melnirmobile.rxBytes() to Melnirmobile.txBytes()
    }

    // ---- Notification and formatting --------------------------------------------------------

    internal fun updateNotification(text: String, silent: Boolean = false) {
        getSystemService(NotificationManager::class.java)?.notify(NOTIFICATION_ID, buildNotification(text, silent))
    }

    private fun buildNotification(text: String, silent: Boolean = false): Notification {
        val open = PendingIntent.getActivity(this, 0, packageManager.getLaunchIntentForPackage(packageName), PendingIntent.FLAG_IMMUTABLE)
        val stop = PendingIntent.getService(this, 1, Intent(this, RenrivanVpnService::class.java).setAction(ACTION_DISCONNECT),
            PendingIntent.FLAG_IMMUTABLE)
        return Notification.Builder(this, ApiCompat.createStatusChannel().id)
            .setSmallIcon(R.drawable.ic_vpn_on)
            .setContentTitle(getString(com.renrivan.vpn.app.R.string.app_name))
            .setContentText(text)
            .setSubText(notifSubText)
            .setContentIntent(open)
            .setOngoing(true)
            .setOnlyAlertOnce(silent)
            .addAction(Notification.Action.Builder(null, getString(R.string.notif_disconnect), stop).build())
            .build()
    }

    internal fun formatSpeed(bytesPerSec: Long): String = com.renrivan.vpn.ui.formatSpeed(bytesPerSec)

    internal fun formatTraffic(bytes: Long): String = com.renrivan.vpn.ui.formatBytes(bytes)

    internal fun formatUptimeShort(ms: Long): String {
        val total = (ms / 1000).coerceAtLeast(0)
        return if (total >= 3600) "%dh %02dm".format(total / 3600, total % 3600 / 60) else "%dm %02ds".format(total / 60, total % 60)
    }

    private fun prefixLength(mask: String): Int =
        mask.split('.').sumOf { Integer.bitCount(it.toInt()) }
}
