package com.android.steadywork.app.util

object ScheduleTimeZoneUtil {

    /** Holidays (1), birthdays (4) and anniversaries (7) are whole days whatever their time says. */
    private val wholeDayTypes = setOf(1, 4, 7)

    /**
     * Whether a schedule is shown as all-day: one of the whole-day types, or marked all-day and starting at
     * midnight (an all-day mark on a timed start is not trusted).
     */
    @JvmStatic
    fun isTrustedAllDay(isAllDay: Boolean, startDate: String?, calendarFestivalType: Int): Boolean {
        if (calendarFestivalType in wholeDayTypes) return true
        if (!isAllDay) return false
        val time = startDate.orEmpty().substringAfter(' ', "")
        return time.isEmpty() || time.startsWith("00:00")
    }
}
