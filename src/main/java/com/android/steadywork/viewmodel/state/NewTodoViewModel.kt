/*
 * Creates an all-day to-do for today on the server. save fetches the calendar list, picks the
 * calendar for tenantId or else the first one, builds the schedule with today's span in server
 * time, and posts the outcome to saved. Set tenantId, remindTime and members before calling save.
 */
package com.android.steadywork.viewmodel.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.steadywork.app.network.apiService
import com.android.steadywork.app.util.ScheduleTimeZoneUtil
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
import java.time.LocalDate
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The simple new to-do: its text, the tenant it is made in, a reminder and members; due by the end of today. */
class NewTodoViewModel : BaseViewModel() {

    var tenantId = 0
    /**
     * A negative value means no reminder, which remindText in ScheduleDetailViewModel shows as
     * none.
     */
    var remindTime = -1
    var members: MutableList<ScheduleEventBean.Member> = mutableListOf()
    /** What the last save did: true when saved, else the server's message. */
    val saved = MutableLiveData<Pair<Boolean, String>?>()

    fun save(content: String) {
        viewModelScope.launch {
            val calendars = runCatching { apiService.getCalendarList() }.getOrNull()?.data.orEmpty()
            // If no calendar belongs to tenantId, the first calendar is used; if the list is empty
            // or the fetch fails, calendarId becomes 0.
            val calendar = calendars.firstOrNull { it.tenantId == tenantId } ?: calendars.firstOrNull()
            val today = LocalDate.now()
            val todo = ScheduleEventBean.Schedule().apply {
                name = content
                calendarFestivalType = 3
                calendarId = calendar?.calendarId ?: 0
                this.tenantId = calendar?.tenantId ?: this@NewTodoViewModel.tenantId
                isAllDay = true
                startTime = ScheduleTimeZoneUtil.localToServerTime(today.atStartOfDay())
                endTime = ScheduleTimeZoneUtil.localToServerTime(today.atTime(23, 59, 59))
                remindTime = this@NewTodoViewModel.remindTime
                // The list is copied, so later edits to members do not change the request being
                // sent.
                members = this@NewTodoViewModel.members.toMutableList()
            }
            val response = runCatching { apiService.createSchedule(todo) }.getOrNull()
            // A thrown call gives a null response, so the result is false with an empty message.
            saved.value = if (response?.isSuccess() == true) true to "" else false to (response?.msg.orEmpty())
        }
    }
}
