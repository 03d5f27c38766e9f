package com.android.steadywork.email.api

/** What the host app hands the e-mail screens: its theme colours, when it has its own. */
class EmailFeatureDependencies(
    val themeColors: EmailThemeColors? = null,
)
