package com.android.steadywork.ui.fragment.calendar

import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
import com.android.steadywork.viewmodel.state.CalendarPrimaryFilter
import com.android.steadywork.viewmodel.state.CalendarTodoTab

/** Whether the to-do is done: marked done as a whole, or by the user's own member entry. */
fun ScheduleEventBean.Schedule.isCalendarTodoCompleted(): Boolean = todoStatus == 1 ||
    members.orEmpty().any { it.todoStatus == 1 && it.userId == appViewModel.getMyUserInfo(organizerTenantId)?.userId }

/** The calendars the user has hidden on the home, as cached when the filter was last read. */
class HomeVisibilityFilterSnapshot(val hiddenCalendarIds: Set<Long>) {
    companion object {
        fun fromCache(): HomeVisibilityFilterSnapshot = HomeVisibilityFilterSnapshot(CacheUtil.getHiddenCalendarIds())
    }
}

/**
 * The schedules the home shows: none of a hidden calendar; with the to-do filter only to-dos the user ([myUserIds])
 * organizes or takes part in, pending or done as [todoTab] asks.
 */
fun filterHomeSchedules(
    list: List<ScheduleEventBean.Schedule>,
    primary: CalendarPrimaryFilter,
    todoTab: CalendarTodoTab,
    myUserIds: Set<Long>,
    snapshot: HomeVisibilityFilterSnapshot,
): List<ScheduleEventBean.Schedule> = list.filter { s ->
    if (s.calendarId in snapshot.hiddenCalendarIds) return@filter false
    if (primary != CalendarPrimaryFilter.Todo) return@filter true
    if (s.calendarFestivalType != 3) return@filter false
    val mine = myUserIds.isEmpty() || s.organizer in myUserIds || s.members.orEmpty().any { it.userId in myUserIds }
    mine && (s.isCalendarTodoCompleted() == (todoTab == CalendarTodoTab.Completed))
}
