package com.android.steadywork.app.util

import android.content.Context
import com.android.steadywork.R
import java.time.LocalDate
import java.time.format.DateTimeFormatter

object LeaveScheduleDisplayUtil {

    /** A leave is a schedule of the leave type (5). */
    @JvmStatic
    fun isLeave(calendarFestivalType: Int, calendarFestivalTypeId: Int, name: String?): Boolean =
        ScheduleLeaveRecognitionUtil.isLeave(calendarFestivalType, calendarFestivalTypeId, name)

    enum class DayDisplayKind { ALL_DAY, MORNING, AFTERNOON, TIMED }

    /** How a leave shows on one day; [timeRange] is "HH:mm-HH:mm" for TIMED. */
    class DayDisplay(val kind: DayDisplayKind, val timeRange: String = "")

    /**
     * How a leave shows on [day], null when it does not fall on it. By half days (timeShowType 1; marks 1 morning,
     * 2 afternoon): the first day whole from a morning start else the afternoon, the last day whole to an afternoon
     * end else the morning. By the hour: the days between whole, the first and last from / until their times.
     */
    @JvmStatic
    fun dayDisplay(
        startTime: String, endTime: String, timeShowType: Int, startTimeMark: Int, endTimeMark: Int, day: LocalDate,
    ): DayDisplay? {
        if (startTime.isBlank() || endTime.isBlank()) return null
        val start = ScheduleTimeZoneUtil.serverTimeToLocalDateTime(startTime, ScheduleLeaveRecognitionUtil.TYPE_LEAVE, timeShowType)
        val end = ScheduleTimeZoneUtil.serverTimeToLocalDateTime(endTime, ScheduleLeaveRecognitionUtil.TYPE_LEAVE, timeShowType)
        val startDay = start.toLocalDate()
        val endDay = end.toLocalDate()
        if (day.isBefore(startDay) || day.isAfter(endDay)) return null
        if (timeShowType == 1) {
            val fromMorning = day != startDay || startTimeMark != 2
            val toEvening = day != endDay || endTimeMark != 1
            return DayDisplay(
                when {
                    fromMorning && toEvening -> DayDisplayKind.ALL_DAY
                    fromMorning -> DayDisplayKind.MORNING
                    else -> DayDisplayKind.AFTERNOON
                }
            )
        }
        if (day != startDay && day != endDay) return DayDisplay(DayDisplayKind.ALL_DAY)
        val format = DateTimeFormatter.ofPattern("HH:mm")
        val from = if (day == startDay) start.format(format) else "00:00"
        val to = if (day == endDay) end.format(format) else "23:59"
        return DayDisplay(DayDisplayKind.TIMED, "$from-$to")
    }

    /** A leave's text for one day: all day, morning, afternoon or its hours; null when it is not on [day]. */
    @JvmStatic
    fun formatLeaveDayText(
        context: Context, startTime: String, endTime: String, timeShowType: Int, startTimeMark: Int, endTimeMark: Int,
        day: LocalDate,
    ): String? {
        val display = dayDisplay(startTime, endTime, timeShowType, startTimeMark, endTimeMark, day) ?: return null
        return when (display.kind) {
            DayDisplayKind.ALL_DAY -> context.getString(R.string.whole_day)
            DayDisplayKind.MORNING -> context.getString(R.string.am)
            DayDisplayKind.AFTERNOON -> context.getString(R.string.pm)
            DayDisplayKind.TIMED -> display.timeRange
        }
    }

    /**
     * A leave's time: by half days (timeShowType 1: the date and morning / afternoon marks 1 / 2) or by the hour
     * ("MM-dd HH:mm"), from start to end.
     */
    @JvmStatic
    fun formatLeaveDetailTime(
        context: Context, startTime: String, endTime: String, timeShowType: Int, startTimeMark: Int, endTimeMark: Int,
    ): CharSequence {
        val start = DatetimeUtil.stringToCalendar(startTime)
        val end = DatetimeUtil.stringToCalendar(endTime)
        return if (timeShowType == 1) {
            DatetimeUtil.formatDate(start.time, "MM-dd") + " " + mark(context, startTimeMark) + " - " +
                DatetimeUtil.formatDate(end.time, "MM-dd") + " " + mark(context, endTimeMark)
        } else {
            DatetimeUtil.formatDate(start.time, "MM-dd HH:mm") + " - " + DatetimeUtil.formatDate(end.time, "MM-dd HH:mm")
        }
    }

    private fun mark(context: Context, mark: Int): String =
        context.getString(if (mark == 2) R.string.schedule_mark_afternoon else R.string.schedule_mark_morning)
}
