package com.android.steadywork.ui.adapter.calendar

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.graphics.ColorUtils
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.ShapeViewUtil
import theme.ThemeColorProvider

/** The look of the calendar's schedule cards: the card, and the strip of the calendar's colour on its left. */
object ScheduleCardStyleHelper {

    fun applyCardRootStyle(view: View, context: Context) {
        ShapeViewUtil.applySolid(view, ThemeColorProvider.getInstance().getThemeColor().cardBackgroundColor, 8f)
    }

    /** The strip in the colour the calendar shows in; faded for an ended (or done) schedule. */
    fun applyColorStrip(view: View, calendarId: Long, color: String?, expired: Boolean) {
        val fallback = ThemeColorProvider.getInstance().getThemeColor().primaryColor
        ShapeViewUtil.applySolid(view, parseStripColor(CacheUtil.getCalendarColorHex(calendarId, color), !expired, fallback), 2f)
    }

    /** The colour [hex] names ([fallback] when it names none), at 35% when not [active]. */
    fun parseStripColor(hex: String?, active: Boolean, fallback: Int): Int {
        val color = runCatching { Color.parseColor(hex) }.getOrDefault(fallback)
        return if (active) color else ColorUtils.setAlphaComponent(color, minOf(Color.alpha(color), 89))
    }
}
