package com.android.steadywork.app.util

import com.base.baselib.theme.ThemeColor
import theme.ThemeColorProvider

/** Colours of the new-schedule forms. */
object NewScheduleFormThemeUi {
    /** The background of a form card: the theme's card colour (the current theme's while none is bound yet). */
    @JvmStatic
    fun formCardBgColor(themeColor: ThemeColor?): Int =
        (themeColor ?: ThemeColorProvider.getInstance().getThemeColor()).cardBackgroundColor
}
