package com.android.steadywork.viewmodel.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.steadywork.app.network.apiService
import com.android.steadywork.app.util.ScheduleTimeZoneUtil
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
import java.time.LocalDate
import java.time.YearMonth
import java.util.Calendar
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

/** How the calendar home shows its schedules. */
enum class CalendarViewMode { Month, Day, List }

/** What the calendar home lists: everything, or only to-dos. */
enum class CalendarPrimaryFilter { All, Todo }

/** Which to-dos the to-do filter lists. */
enum class CalendarTodoTab { Pending, Completed }

data class CalendarHomeFilterState(
    val viewMode: CalendarViewMode = CalendarViewMode.Month,
    val primary: CalendarPrimaryFilter = CalendarPrimaryFilter.All,
    val todoTab: CalendarTodoTab = CalendarTodoTab.Pending,
)

/**
 * The calendar home's shared state, held by the home page and read by its month grid, day timeline and agenda:
 * the selected date, the schedules by day (loaded a month at a time from the server), the filter and the title.
 */
class CalendarHomeViewModel : BaseViewModel() {

    val selectedLocalDate = MutableLiveData<LocalDate?>(LocalDate.now())
    val selectCalendar = MutableLiveData<Calendar>()
    val eventsMap = MutableLiveData<Map<LocalDate, List<ScheduleEventBean.Schedule>>>(emptyMap())
    /** Goes up each time the visibility of calendars changes, so the pages filter again. */
    val visibilityFilterRevision = MutableLiveData<Int?>(0)
    /** Each value asks the page in front to go to today. */
    val jumpToTodayEvent = MutableLiveData<Long>()
    val filterState = MutableLiveData(CalendarHomeFilterState())
    val dateTitle = StringObservableField()

    /** Months whose schedules are loaded, and those being loaded. */
    private val loadedMonths = mutableSetOf<YearMonth>()
    private val loadingMonths = mutableSetOf<YearMonth>()
    /** The schedules of each loaded month, by schedule id and start (a repeating schedule occurs more than once). */
    private val monthSchedules = mutableMapOf<YearMonth, List<ScheduleEventBean.Schedule>>()

    /** Loads each of [months] not loaded or loading yet. */
    fun requestEnsureYearMonths(months: Set<YearMonth>) {
        months.filter { it !in loadedMonths && it !in loadingMonths }.forEach { load(it) }
    }

    /** Loads every loaded month again (after a schedule was made, changed or deleted). */
    fun refreshLoadedMonths() {
        val months = loadedMonths.toSet()
        loadedMonths.clear()
        months.filter { it !in loadingMonths }.forEach { load(it) }
    }

    private fun load(month: YearMonth) {
        loadingMonths += month
        viewModelScope.launch {
            val response = runCatching {
                apiService.getScheduleList(month.atDay(1).toString(), month.atEndOfMonth().toString())
            }.getOrNull()
            loadingMonths -= month
            if (response?.isSuccess() == true) {
                loadedMonths += month
                monthSchedules[month] = response.data?.list.orEmpty()
                eventsMap.value = groupByDay()
            }
        }
    }

    /** Each schedule under every local day it covers (within the loaded months). */
    private fun groupByDay(): Map<LocalDate, List<ScheduleEventBean.Schedule>> {
        val result = sortedMapOf<LocalDate, MutableList<ScheduleEventBean.Schedule>>()
        monthSchedules.forEach { (month, list) ->
            for (s in list) {
                val start = runCatching {
                    ScheduleTimeZoneUtil.serverTimeToLocalDateTime(s.startTime, s.calendarFestivalType, s.timeShowType, s.calendarFestivalTypeId, s.name)
                }.getOrNull() ?: continue
                val end = runCatching {
                    ScheduleTimeZoneUtil.serverTimeToLocalDateTime(s.endTime, s.calendarFestivalType, s.timeShowType, s.calendarFestivalTypeId, s.name)
                }.getOrNull() ?: start
                var day = maxOf(start.toLocalDate(), month.atDay(1))
                // An end at midnight closes the day before it.
                val lastDay = if (end.toLocalTime().toSecondOfDay() == 0 && end.isAfter(start)) end.toLocalDate().minusDays(1) else end.toLocalDate()
                val last = minOf(lastDay, month.atEndOfMonth())
                while (!day.isAfter(last)) {
                    val dayList = result.getOrPut(day) { mutableListOf() }
                    if (dayList.none { it.scheduleId == s.scheduleId && it.startTime == s.startTime }) dayList += s
                    day = day.plusDays(1)
                }
            }
        }
        result.values.forEach { dayList -> dayList.sortBy { it.startTime } }
        return result
    }
}
