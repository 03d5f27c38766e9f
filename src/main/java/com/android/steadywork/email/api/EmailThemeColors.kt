package com.android.steadywork.email.api

/** The host app's theme colours for the e-mail screens, as ARGB values. */
data class EmailThemeColors(
    val accent: Int,
    val primaryButton: Int,
    val background: Int,
    val cardBackground: Int,
    val error: Int,
    val border: Int,
    val separator: Int,
    val textPrimary: Int,
    val textSecondary: Int,
    val textWeak: Int,
    val surface: Int,
    val titleBar: Int,
    val selectedBackground: Int,
)
