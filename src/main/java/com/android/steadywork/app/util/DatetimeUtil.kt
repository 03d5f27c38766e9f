package com.android.steadywork.app.util

import android.content.Context
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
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

    /** The month and year of a calendar page's title: "March 2026", or "2026年3月" in Chinese. */
    @JvmStatic
    @JvmOverloads
    fun formatLocalDateToMonthYear(date: LocalDate, context: Context? = null): String = when (CacheUtil.getLanguage()) {
        "zh-Hans", "zh-Hant" -> "${date.year}年${date.monthValue}月"
        else -> date.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH))
    }

    /** A day heading of the agenda list: "MM-dd EEE" ("yyyy-MM-dd EEE" outside this year). */
    @JvmStatic
    fun formatLocalDateToDoLocalDate(date: LocalDate): String {
        val pattern = if (date.year == LocalDate.now().year) "MM-dd EEE" else "yyyy-MM-dd EEE"
        return date.format(DateTimeFormatter.ofPattern(pattern, Locale.getDefault()))
    }

    @JvmStatic
    fun isSameDay(first: Calendar, second: Calendar): Boolean =
        first.get(Calendar.YEAR) == second.get(Calendar.YEAR) &&
            first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR)
}
