package com.android.steadywork.app.util

import java.time.LocalDate

/** Which part of a day a holiday takes (marks: 1 from / until the morning, 2 the afternoon). */
object HolidayScheduleDisplayUtil {

    enum class DayPart { MORNING, AFTERNOON, ALL_DAY }

    /**
     * The holiday's part of [date], null when the holiday does not fall on it. One day: whole when exactly one mark
     * is 1, the morning when both are, else the afternoon. Over days: the first day whole from a morning start else
     * the afternoon, the last day the morning when its mark is 1 else whole, the days between whole.
     */
    @JvmStatic
    fun dayPart(startTime: String, endTime: String, startTimeMark: Int, endTimeMark: Int, date: LocalDate): DayPart? {
        if (startTime.isBlank() || endTime.isBlank()) return null
        val start = ScheduleTimeZoneUtil.serverTimeToLocalDate(startTime, 1)
        val end = ScheduleTimeZoneUtil.serverTimeToLocalDate(endTime, 1)
        if (date.isBefore(start) || date.isAfter(end)) return null
        return when {
            date == start && date == end -> when {
                (startTimeMark == 1) != (endTimeMark == 1) -> DayPart.ALL_DAY
                startTimeMark == 1 -> DayPart.MORNING
                else -> DayPart.AFTERNOON
            }
            date == start -> if (startTimeMark == 1) DayPart.ALL_DAY else DayPart.AFTERNOON
            date == end -> if (endTimeMark == 1) DayPart.MORNING else DayPart.ALL_DAY
            else -> DayPart.ALL_DAY
        }
    }
}
