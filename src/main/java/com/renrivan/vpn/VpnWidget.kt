package com.renrivan.vpn

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews

class VpnWidget : AppWidgetProvider() {

    companion object {
        const val ACTION_TOGGLE = "com.renrivan.vpn.WIDGET_TOGGLE"

        /**
         * Sends the standard update broadcast to this provider with every placed widget id, which
         * ends up in onUpdate. With no widgets placed, nothing is sent.
         */
        fun refreshAll(context: Context) {
            val manager = AppWidgetManager.getInstance(context)
            val ids = manager.getAppWidgetIds(ComponentName(context, VpnWidget::class.java))
            if (ids.isNotEmpty()) {
                val intent = Intent(context, VpnWidget::class.java).apply {
                    action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                    putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
                }
                context.sendBroadcast(intent)
            }
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (id in appWidgetIds) {
            updateWidget(context, appWidgetManager, id)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The toggle is handled before super. super routes standard widget actions such as update
        // to onUpdate and ignores this custom action.
        if (intent.action == ACTION_TOGGLE) toggleVpn(context)
        super.onReceive(context, intent)
    }

    private fun toggleVpn(context: Context) {
        val state = RenrivanVpnService.state.value
        val isConnected = state == RenrivanVpnService.VpnState.CONNECTED
        val isConnecting = state == RenrivanVpnService.VpnState.CONNECTING || state == RenrivanVpnService.VpnState.RECONNECTING

        if (isConnected || isConnecting) {
            val intent = Intent(context, RenrivanVpnService::class.java).apply {
                action = "com.renrivan.vpn.ACTION_DISCONNECT"
            }
            context.startService(intent)
        } else {
            // With no active subscription a tap does nothing and opens no screen.
            val sub = SubscriptionStore(context).getActive() ?: return
            RenrivanVpnService.startConnect(context, sub)
        }
    }

    private fun updateWidget(context: Context, manager: AppWidgetManager, widgetId: Int) {
        val views = RemoteViews(context.packageName, R.layout.widget_vpn)
        // State is read once here, so the widget only changes when refreshAll or a system update
        // redraws it.
        val state = RenrivanVpnService.state.value
        val isConnected = state == RenrivanVpnService.VpnState.CONNECTED
        val isConnecting = state == RenrivanVpnService.VpnState.CONNECTING || state == RenrivanVpnService.VpnState.RECONNECTING

        when {
            isConnected -> {
                views.setImageViewResource(R.id.widget_icon, R.drawable.ic_vpn_on)
                views.setTextViewText(R.id.widget_status, context.getString(R.string.widget_connected))
            }
            isConnecting -> {
                views.setImageViewResource(R.id.widget_icon, R.drawable.ic_vpn_on)
                views.setTextViewText(R.id.widget_status, context.getString(R.string.widget_connecting))
            }
            else -> {
                views.setImageViewResource(R.id.widget_icon, R.drawable.ic_vpn_off)
                views.setTextViewText(R.id.widget_status, context.getString(R.string.widget_disconnected))
            }
        }

        val intent = Intent(context, VpnWidget::class.java).apply { action = ACTION_TOGGLE }
        // Request code 0 and an identical intent give one shared PendingIntent for every widget
        // instance. Immutable because nothing fills in extras later.
        val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // Both the icon and the status text act as the toggle.
        views.setOnClickPendingIntent(R.id.widget_icon, pendingIntent)
        views.setOnClickPendingIntent(R.id.widget_status, pendingIntent)

        manager.updateAppWidget(widgetId, views)
    }
}
