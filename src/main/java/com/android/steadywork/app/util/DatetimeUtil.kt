package com.android.steadywork.app.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DatetimeUtil {

    /** [timeSeconds] (seconds since the epoch, as messages carry it) in [pattern]. */
    @JvmStatic
    fun formatDate(timeSeconds: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timeSeconds * 1000))

    @JvmStatic
    fun formatDate(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    /** A server date-time ("yyyy-MM-dd HH:mm:ss", or "yyyy-MM-dd") as a Calendar; throws on other text. */
    @JvmStatic
    fun stringToCalendar(value: String): Calendar {
        val pattern = if (value.length > 10) "yyyy-MM-dd HH:mm:ss" else "yyyy-MM-dd"
        val date = SimpleDateFormat(pattern, Locale.getDefault()).parse(value)
            ?: throw IllegalArgumentException("not a date: $value")
        return Calendar.getInstance().apply { time = date }
    }

    /**
     * A schedule's date as shown on cards: "yyyy-MM-dd" or "MM-dd" (the year only when it is not this year, or
     * [alwaysShowYear]), then the weekday when [showWeek], then "HH:mm" when [showTime].
     */
    @JvmStatic
    fun formatCalendarToDo(calendar: Calendar, showWeek: Boolean, alwaysShowYear: Boolean, showTime: Boolean): String {
        val thisYear = Calendar.getInstance().get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
        val pattern = StringBuilder(if (alwaysShowYear || !thisYear) "yyyy-MM-dd" else "MM-dd")
        if (showWeek) pattern.append(" EEE")
        if (showTime) pattern.append(" HH:mm")
        return SimpleDateFormat(pattern.toString(), Locale.getDefault()).format(calendar.time)
    }
}
