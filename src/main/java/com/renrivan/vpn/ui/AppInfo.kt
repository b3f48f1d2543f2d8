package com.renrivan.vpn.ui

import android.graphics.drawable.Drawable

/**
 * Модель приложения: имя пакета, название и иконка.
 */
data class AppInfo(
    val packageName: String,
    val label: String,
    val icon: Drawable?
)
