package com.renrivan.vpn.ui

/**
 * Info about a language.
 */
data class LanguageItem(
    val code: String,
    val displayName: String,
    val nativeName: String
)
