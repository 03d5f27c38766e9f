package com.android.steadywork.ui.adapter.calendar

import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
import java.time.LocalDate
import java.time.YearMonth

/** The rows of the calendar's agenda list with schedules or with to-dos. */
enum class MonthScheduleRowStyle { Schedule, Todo }

/** A row of the agenda list (CalendarMonthScheduleAdapter). */
sealed class MonthScheduleListItem {
    data class MonthHeaderRow(val month: YearMonth) : MonthScheduleListItem()
    data class DayHeaderRow(val date: LocalDate) : MonthScheduleListItem()
    data class ScheduleRow(val date: LocalDate, val schedule: ScheduleEventBean.Schedule, val isFirstInDay: Boolean) : MonthScheduleListItem()
    data class TodoRow(val date: LocalDate, val schedule: ScheduleEventBean.Schedule) : MonthScheduleListItem()
    data class EmptyDayRow(val date: LocalDate, val style: MonthScheduleRowStyle) : MonthScheduleListItem()
}
