package com.android.steadywork.app.util

import android.content.Context
import android.content.res.Configuration

object UiModeUtil {
    /** True when the context shows the night (dark) theme. */
    @JvmStatic
    fun isNightMode(context: Context): Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    @JvmStatic
    fun isDarkMode(context: Context): Boolean = isNightMode(context)
}
